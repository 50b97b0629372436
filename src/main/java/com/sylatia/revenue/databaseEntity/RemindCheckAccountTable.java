/*
 * Holds one row of REMIND_CHECK_ACCOUNT_TABLE as plain fields with getters and setters. An object
 * is filled either through the all-arguments constructor or field by field after the no-argument
 * one, which is how the DAO's two readEntity methods build it.
 */
package com.sylatia.revenue.databaseEntity;

public class RemindCheckAccountTable {
    /**
     * id is a boxed Long so it can be null; the DAO binds it only when set and reads SQL NULL back
     * as null.
     */
    private  Long id;
    /**
     * uuid is the key the DAO uses, and it must be set before insert because its column is NOT
     * NULL.
     */
    private  String uuid;
    private  String remindTime ;//提醒时间
    private  String authCode ;
    private  String contractUUID ;
    private  String createTime;    //提醒创建时间
    private  String lastModifyTime;
    /**
     * These four long fields are primitives, so an object built with the no-argument constructor
     * holds 0 in each until it is set.
     */
    private long subversion;
    private long isValid;
    private long userID;
    private long opUserID;

    /**
     * Parameter order matches the order in which the DAO's readEntity passes cursor columns.
     * Reordering the parameters without changing that call would put values into the wrong fields,
     * and same-typed neighbours would do so silently.
     */
    public RemindCheckAccountTable(Long id, String uuid, String remindTime, String authCode,
            String contractUUID, String createTime, String lastModifyTime,
            long subversion, long isValid, long userID, long opUserID) {
        this.id = id;
        this.uuid = uuid;
        this.remindTime = remindTime;
        this.authCode = authCode;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
        this.userID = userID;
        this.opUserID = opUserID;
    }
    public RemindCheckAccountTable() {
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public long getOpUserID() {
        return opUserID;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public long getSubversion() {
        return subversion;
    }

    public long getUserID() {
        return userID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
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
}
