/*
 * Holds one row of the expend plan table as plain mutable fields with a getter and setter for
 * each, and no checks or logic of its own. DaoSession registers this class against
 * ExpendPlanTableDao, which is the object that reads and writes it.
 */
package com.sylatia.revenue.databaseEntity;

public class ExpendPlanTable {
    private String uuid;
    private String authCode;
    /**
     * fee and feeExpend are binary doubles, so sums can pick up rounding; for example 0.1 + 0.2
     * gives 0.30000000000000004, not 0.3.
     */
    private double fee;
    private double feeExpend;
    /**
     * The time fields are stored as plain strings; nothing here parses or checks them, so their
     * format is whatever the caller supplies.
     */
    private String expendTime;
    private int status;
    private String extra;
    /**
     * id is the only boxed numeric field, so it alone can be null; every primitive field defaults
     * to 0 when unset.
     */
    private Long id;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    /**
     * Arguments start with id, which differs from the field order above; several neighbours share
     * a type (createTime and lastModifyTime, or userID and opUserID), so swapping them compiles
     * silently and stores the wrong values.
     */
    public ExpendPlanTable(Long id, String uuid, String authCode, double fee, double feeExpend, String expendTime, int status, String extra, String pactUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.fee = fee;
        this.feeExpend = feeExpend;
        this.expendTime = expendTime;
        this.status = status;
        this.extra = extra;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public String getExpendTime() {
        return this.expendTime;
    }

    public String getExtra() {
        return this.extra;
    }

    public double getFee() {
        return this.fee;
    }

    public double getFeeExpend() {
        return this.feeExpend;
    }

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

    public int getStatus() {
        return this.status;
    }

    public long getSubversion() {
        return this.subversion;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves every field at its Java default: id and all strings null, and every number 0.
     */
    public ExpendPlanTable() {
    }
}
