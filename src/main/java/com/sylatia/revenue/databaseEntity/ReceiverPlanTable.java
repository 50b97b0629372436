/*
 * Holds one row of RECEIVER_PLAN_TABLE as plain fields. ReceiverPlanTableDao fills it through the
 * full constructor or the setters and reads the getters back when binding statements. Beside the
 * column fields it keeps a ContractsTable reference that is not persisted. getContractTb(boolean)
 * fills that reference lazily from the application's DAO session by contractUUID, so the lookup
 * needs AppContext's session to be ready.
 */
package com.sylatia.revenue.databaseEntity;

import com.sylatia.revenue.AppContext;

/**
 * One planned payment of a contract and how much of it has come in (the receiving side of
 * ExpendPlanTable). Field and constructor order follow the column order of its DAO. The contract
 * row is not stored; it is looked up by contractUUID.
 */
public class ReceiverPlanTable {

    /**
     * Nullable and not the key. The DAO keys rows by uuid and never copies the SQLite row id back
     * here after an insert.
     */
    private Long id;
    /**
     * Must be non-null before insert. Its column is the NOT NULL primary key, and a null value is
     * left unbound.
     */
    private String uuid;
    private String authCode;
    /**
     * fee and feeReceived are primitives, so a new instance starts at 0.0, and their columns are
     * declared NOT NULL.
     */
    private double fee;
    private double feeReceived;
    private String receiveTime;
    private int status;
    private String extra;
    /**
     * The only link to the contract. Changing it does not clear contractTb, so a held contract
     * stays until getContractTb(true) or setContractTb replaces it.
     */
    private String contractUUID;
    private String createTime;
    private String lastModifyTime;
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    /** Not persisted: the contract of this plan, filled by callers or by getContractTb(true). */
    private ContractsTable contractTb;

    public ReceiverPlanTable() {
    }

    /**
     * Argument order matches the column order 0 to 14 that readEntity reads. contractTb is not a
     * parameter and stays null.
     */
    public ReceiverPlanTable(Long id, String uuid, String authCode, double fee, double feeReceived, String receiveTime, int status, String extra, String contractUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.fee = fee;
        this.feeReceived = feeReceived;
        this.receiveTime = receiveTime;
        this.status = status;
        this.extra = extra;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getFeeReceived() {
        return this.feeReceived;
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public String getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getContractUUID() {
        return this.contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public long getUserID() {
        return this.userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public long getSubversion() {
        return this.subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public long getIsValid() {
        return this.isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    /**
     * Returns the contract row this record points to by contractUUID. With load set, or when none
     * is held yet, it is read from the session's contract table (null when there is none).
     */
    public ContractsTable getContractTb(boolean load) {
        // A held contract is reused without touching the database. A null result is not
        // remembered, so each later call retries the load. For example, two calls to
        // getContractTb(false) with a matching contract read once; with no matching row, both
        // calls read.
        if (load || contractTb == null) {
            contractTb = AppContext.getInstance().getDaoSession().getContractsTableDao().load(contractUUID);
        }
        return contractTb;
    }

    /**
     * Returns only what is held, with no database read. It is null until a caller or
     * getContractTb(boolean) sets it.
     */
    public ContractsTable getContractTb() {
        return contractTb;
    }

    /**
     * Does not change contractUUID, so the two can disagree until one is set to match.
     */
    public void setContractTb(ContractsTable contractTb) {
        this.contractTb = contractTb;
    }

}
