/*
 * Holds one payable category record as plain mutable fields, with a getter and setter for each.
 * Nothing is validated, so any value a caller passes is stored as is. The two constructors differ
 * only in starting state: the full one sets all eleven fields from its arguments, while the
 * no-argument one leaves defaults except isValid, which it sets to 1.
 */
package com.sylatia.revenue.databaseEntity;

public class PayableCategoryTable {
    /**
     * Boxed Long, so an unset id stays null, unlike the primitive fields below, which start at 0.
     */
    private Long id;

    private String uuid;
    private String name;
    private int isSelected;
    private int isLocked;
    private String authCode;
    private String createTime;
    private String lastModifyTime;
    private int status;
    private long subversion;
    private long isValid;

    /**
     * Copies all eleven arguments in order. isValid is taken from the caller, so passing 0 stores
     * 0 rather than the 1 the no-argument constructor gives.
     */
    public PayableCategoryTable(Long id, String uuid, String name, int isSelected,
            int isLocked, String authCode, String createTime, String lastModifyTime,
            int status, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.name = name;
        this.isSelected = isSelected;
        this.isLocked = isLocked;
        this.authCode = authCode;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Every other field keeps its Java default: null for id and the strings, and 0 for the int and
     * long fields.
     */
    public PayableCategoryTable() {
        // 默认为有效
        isValid = 1L;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public long getSubversion() {
        return subversion;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }


}
