/*
 * Holds one row of the receivers table as plain fields, which its DAO fills through the full
 * constructor or the setters and reads back through the getters. Alongside the columns it keeps a
 * ContractsTable reference that is not persisted. getContractsTb(boolean) loads that reference
 * lazily from the application's DAO session by contractUUID, so the lookup needs AppContext's
 * session to be ready. Company and contract links appear both as ID strings and as UUID strings,
 * but only contractUUID drives the lookup.
 */
package com.sylatia.revenue.databaseEntity;

import com.sylatia.revenue.AppContext;

/**
 * One received payment of a contract. Field and constructor order follow the column order of
 * ReceiversTableDao. The contract row is not stored; it is looked up by contractUUID.
 */
public class ReceiversTable {

    /**
     * Boxed, so unlike the primitive fields it can be null.
     */
    private Long id;
    private String uuid;
    private String authCode;
    private String companyID;
    /**
     * A separate string from contractUUID. Changing it has no effect on which contract
     * getContractsTb loads.
     */
    private String contractID;
    /**
     * The primitive fields (fee, currency, receiveWay, status and the longs) start at 0 with the
     * no-arg constructor, while the object fields start as null.
     */
    private double fee;
    private int currency;
    private String receiveTime;
    private String createTime;
    private int receiveWay;
    private String receiveNumber;
    private String lastModifyTime;
    private int status;
    private String extra;
    /**
     * Changing it leaves contractsTb as it was. A held contract can then belong to an older value
     * until getContractsTb(true) or setContractsTb replaces it.
     */
    private String contractUUID;
    private String companyUUID;
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    /** Not persisted: the contract of this payment, filled by callers or by getContractsTb(true). */
    private ContractsTable contractsTb;

    public ReceiversTable() {
    }

    /**
     * Takes twenty arguments, with several Strings and ints next to each other, so a swapped pair
     * still compiles. Match each position to its parameter name. contractsTb is not a parameter
     * and stays null.
     */
    public ReceiversTable(Long id, String uuid, String authCode, String companyID, String contractID, double fee, int currency, String receiveTime, String createTime, int receiveWay, String receiveNumber, String lastModifyTime, int status, String extra, String contractUUID, String companyUUID, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.companyID = companyID;
        this.contractID = contractID;
        this.fee = fee;
        this.currency = currency;
        this.receiveTime = receiveTime;
        this.createTime = createTime;
        this.receiveWay = receiveWay;
        this.receiveNumber = receiveNumber;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.extra = extra;
        this.contractUUID = contractUUID;
        this.companyUUID = companyUUID;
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

    public String getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public String getContractID() {
        return this.contractID;
    }

    public void setContractID(String contractID) {
        this.contractID = contractID;
    }

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return this.currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getReceiveTime() {
        return this.receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getReceiveWay() {
        return this.receiveWay;
    }

    public void setReceiveWay(int receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getReceiveNumber() {
        return this.receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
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

    public String getCompanyUUID() {
        return this.companyUUID;
    }

    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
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
    public ContractsTable getContractsTb(boolean load) {
        // A held contract is reused with no database read. A null result is not kept, so later
        // calls retry the load. For instance, two calls with false and a matching row read once;
        // with no matching row, each call reads again.
        if (load || contractsTb == null) {
            contractsTb = AppContext.getInstance().getDaoSession().getContractsTableDao().load(contractUUID);
        }
        return contractsTb;
    }

    /**
     * No database read. The result is null until a caller or getContractsTb(boolean) fills it.
     */
    public ContractsTable getContractsTb() {
        return contractsTb;
    }

    /**
     * Leaves contractUUID unchanged, so the two can disagree until one is set to match.
     */
    public void setContractsTb(ContractsTable contractsTb) {
        this.contractsTb = contractsTb;
    }

}
