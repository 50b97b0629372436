/*
 * Holds one row of REMIND_CHECK_PACT_TABLE as plain fields with no behaviour of its own.
 * RemindCheckPactTableDao builds it through the full constructor when reading a cursor and reads
 * the getters back when binding statements. Unlike the plan and receiver records, it keeps no
 * cached link, so any lookup by pactUUID is left to callers.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * Reminder to check the account of a pact (the pact side of RemindCheckAccountTable). Field and
 * constructor order follow the column order of its DAO.
 */
public class RemindCheckPactTable {

    /**
     * Nullable and not the key. The DAO keys this record by uuid and never fills id from the
     * SQLite row id.
     */
    private Long id;
    /**
     * Must be set before insert, because its column is the NOT NULL primary key.
     */
    private String uuid;
    private String remindTime;
    private String authCode;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;
    /**
     * subversion, isValid, userID and opUserID are primitives stored in NOT NULL columns, so an
     * unset value is stored as 0.
     */
    private long subversion;
    private long isValid;
    private long userID;
    private long opUserID;

    public RemindCheckPactTable() {
    }

    /**
     * Here subversion and isValid come before userID and opUserID, the reverse of the plan and
     * receiver records. Positional calls must follow this order.
     */
    public RemindCheckPactTable(Long id, String uuid, String remindTime, String authCode, String pactUUID, String createTime, String lastModifyTime, long subversion, long isValid, long userID, long opUserID) {
        this.id = id;
        this.uuid = uuid;
        this.remindTime = remindTime;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
        this.userID = userID;
        this.opUserID = opUserID;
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

    public String getRemindTime() {
        return this.remindTime;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getPactUUID() {
        return this.pactUUID;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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

}
