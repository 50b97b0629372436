/*
 * Plain mutable holder for one record: a nullable Long id, a String uuid, a double fee, text
 * fields for times, remark, authCode and pactUUID, and long fields for the two user IDs,
 * subversion and isValid. It has no logic. Each getter returns its field as stored and each setter
 * overwrites it, with no validation.
 */
package com.sylatia.revenue.databaseEntity;

public class ExpendablesTable {
    /**主键id*/
    private Long id;
    /**uuid*/
    private String uuid;
    /**费用*/
    private double fee;
    /**待报销时间*/
    private String toexpendTime;
    /**备注*/
    private String remark;
    /**
     * Stored as given; nothing in this class reads or checks its content.
     */
    private String authCode;
    /**合同uuid*/
    private String pactUUID;
    /**创建时间*/
    private String createTime;
    /**最后修改时间*/
    private String lastModifyTime;
    /**
     * Set only through its setter or the full constructor, where it is the tenth argument.
     */
    private String businessTime;
    /**用户ID*/
    private long userID;
    /**operaUserId*/
    private long opUserID;
    /**子版本号*/
    private long subversion;
    /**
     * A primitive long, so an object from the no-argument constructor starts at 0, as do userID,
     * opUserID and subversion.
     */
    private long isValid;


    public String getAuthCode() {
        return this.authCode;
    }

    public String getBusinessTime() {
        return this.businessTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public double getFee() {
        return this.fee;
    }

    /**
     * id is a boxed Long, so it stays null until set, unlike the primitive fields that default to
     * 0.
     */
    public Long getId() {
        return this.id;
    }

    public long getIsValid() {
        return this.isValid;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public String getPactUUID() {
        return this.pactUUID;
    }

    public String getRemark() {
        return this.remark;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public String getToexpendTime() {
        return this.toexpendTime;
    }

    public long getUserID() {
        return this.userID;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setToexpendTime(String toexpendTime) {
        this.toexpendTime = toexpendTime;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves every reference field null and every numeric field zero, including fee at 0.0.
     */
    public ExpendablesTable() {
    }

    /**
     * Takes all fourteen fields in declaration order. Several neighbouring parameters are Strings,
     * and userID through isValid are all long, so swapping two of them still compiles.
     */
    public ExpendablesTable(Long id, String uuid, double fee, String toexpendTime, String remark, String authCode, String pactUUID, String createTime, String lastModifyTime, String businessTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.fee = fee;
        this.toexpendTime = toexpendTime;
        this.remark = remark;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.businessTime = businessTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

}
