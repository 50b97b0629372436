/*
 * Company record on top of BaseEntity with plain getters and setters for its name, address, area,
 * certificate, registration, audit and admin fields. Its review state is an int status, checked
 * against the constants below. The timing flag is stored as given rather than computed.
 */
package com.sylatia.revenue.entity;

import base.BaseEntity;

public class CompanyEntity extends BaseEntity {
    /**
     * STATUS_DEFAULT (-100) lies outside the 1 to 3 range of the other codes. A new instance's
     * status field starts at 0, not at STATUS_DEFAULT, so 0 matches none of these constants until
     * setStatus runs.
     */
    public static final int STATUS_DEFAULT = -100;
    public static final int STATUS_APPROVED = 1;
    public static final int STATUS_REFUSED = 2;
    public static final int STATUS_CHECKING = 3;

    private String name;
    private String address;
    private String areaMain;
    private String areaSecond;
    private String area_third;
    private String areaLocal;
    private String certificatePhoto;
    private String registerNum;
    private String registerTime;
    private String auditOpinion;

    private int adminUserId;

    /**
     * Any int is accepted by setStatus, so this may hold a value that none of the STATUS_
     * constants match.
     */
    private int status;

    /**
     * Explicitly false, which is also Java's default. It changes only through setTimeTooLong, and
     * nothing here derives it from registerTime or any other field.
     */
    private boolean isTimeTooLong = false;

    public String getAddress() {
        return address;
    }

    public int getAdminUserId() {
        return adminUserId;
    }

    public String getAreaLocal() {
        return areaLocal;
    }

    public String getAreaMain() {
        return areaMain;
    }

    public String getAreaSecond() {
        return areaSecond;
    }

    public String getArea_third() {
        return area_third;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public String getCertificatePhoto() {
        return certificatePhoto;
    }

    public String getName() {
        return name;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public int getStatus() {
        return status;
    }

    public boolean isTimeTooLong() {
        return isTimeTooLong;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdminUserId(int adminUserId) {
        this.adminUserId = adminUserId;
    }

    public void setAreaLocal(String areaLocal) {
        this.areaLocal = areaLocal;
    }

    public void setAreaMain(String areaMain) {
        this.areaMain = areaMain;
    }

    public void setAreaSecond(String areaSecond) {
        this.areaSecond = areaSecond;
    }

    public void setArea_third(String area_third) {
        this.area_third = area_third;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public void setCertificatePhoto(String certificatePhoto) {
        this.certificatePhoto = certificatePhoto;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeTooLong(boolean timeTooLong) {
        isTimeTooLong = timeTooLong;
    }
}
