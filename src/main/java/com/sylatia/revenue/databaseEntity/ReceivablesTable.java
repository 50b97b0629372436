/*
 * Holds one RECEIVABLES_TABLE row as plain mutable fields, with no logic of its own: an amount,
 * several times kept as text, a contractUUID string and user ids. ReceivablesTableDao builds it
 * through the full constructor or the setters when it reads a cursor. It reads the object back
 * through the getters when it binds statements. The row's key is uuid, not id.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * One amount a contract has still to receive (the receivable side of ExpendablesTable). Field and
 * constructor order follow the column order of its DAO.
 */
public class ReceivablesTable {

    /**
     * Boxed so it can be null, which becomes a NULL ID column. It is an ordinary column, not the
     * table key.
     */
    private Long id;
    /**
     * The primary key used by getKey, hasKey and updateKeyAfterInsert, so set it before inserting.
     * If it is null, the NOT NULL key column gets no value and the insert is rejected.
     */
    private String uuid;
    /**
     * Bound with bindDouble into a REAL NOT NULL column. As a primitive double it is never null,
     * and it is 0.0 until set.
     */
    private double fee;
    /**
     * Like the other time fields, this is free text stored as TEXT with no format enforced here.
     */
    private String toreceiveTime;
    private String remark;
    private String authCode;
    /**
     * Stored as plain nullable text. Nothing in this class or its table checks that it matches any
     * existing uuid.
     */
    private String contractUUID;
    private String createTime;
    private String lastModifyTime;
    private String businessTime;
    /**
     * The long fields map to NOT NULL columns and are always bound, so a value never set is stored
     * as 0.
     */
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    /**
     * Leaves every reference field null and every primitive 0, so hasKey is false until setUuid is
     * called.
     */
    public ReceivablesTable() {
    }

    /**
     * readEntity passes cursor columns offset+0 through offset+13 straight into these arguments.
     * Mixing up two same-typed String arguments, such as createTime and lastModifyTime, still
     * compiles but swaps the stored values.
     */
    public ReceivablesTable(Long id, String uuid, double fee, String toreceiveTime, String remark, String authCode, String contractUUID, String createTime, String lastModifyTime, String businessTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.fee = fee;
        this.toreceiveTime = toreceiveTime;
        this.remark = remark;
        this.authCode = authCode;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.businessTime = businessTime;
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

    public double getFee() {
        return this.fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getToreceiveTime() {
        return this.toreceiveTime;
    }

    public void setToreceiveTime(String toreceiveTime) {
        this.toreceiveTime = toreceiveTime;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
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

    public String getBusinessTime() {
        return this.businessTime;
    }

    public void setBusinessTime(String businessTime) {
        this.businessTime = businessTime;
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

}
