/*
 * Holds one PROJECT_TABLE row in memory as plain mutable fields, with no logic of its own.
 * ProjectTableDao fills it through the full constructor or the setters when it reads a cursor. It
 * reads the object back through the getters when it binds insert and update statements. The row's
 * key is uuid, not id.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * One project. salesID is the user in charge of it. Field and constructor order follow the column
 * order of its DAO.
 */
public class ProjectTable {

    /**
     * Boxed so it can be null. The DAO leaves the ID column NULL when this is null and reads a
     * NULL column back as null. It is an ordinary column, not the table key.
     */
    private Long id;
    /**
     * The primary key: the DAO's getKey, hasKey and updateKeyAfterInsert all read it, so set it
     * before inserting. A null value leaves the NOT NULL key column unbound, and the insert is
     * rejected.
     */
    private String uuid;
    private String authCode;
    private String name;
    private String serialNumber;
    private String description;
    /**
     * Primitive fields such as this one map to NOT NULL columns and are always bound, so they
     * cannot hold a missing value. One that was never set is stored as 0.
     */
    private long companyID;
    private long salesID;
    /**
     * Kept as an int, but the DAO binds it with bindLong and reads it with getInt.
     */
    private int status;
    /**
     * Both time fields are stored as TEXT exactly as given, and nothing here enforces a format.
     */
    private String createTime;
    private String lastModifyTime;
    private long opUserID;
    private long subversion;
    private long isValid;

    /**
     * Leaves every reference field null and every primitive 0, so hasKey is false until setUuid is
     * called.
     */
    public ProjectTable() {
    }

    /**
     * readEntity passes cursor columns offset+0 through offset+13 straight into these arguments.
     * Swapping two arguments of the same type still compiles, but the data then lands in the wrong
     * fields.
     */
    public ProjectTable(Long id, String uuid, String authCode, String name, String serialNumber, String description, long companyID, long salesID, int status, String createTime, String lastModifyTime, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.name = name;
        this.serialNumber = serialNumber;
        this.description = description;
        this.companyID = companyID;
        this.salesID = salesID;
        this.status = status;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public long getSalesID() {
        return this.salesID;
    }

    public void setSalesID(long salesID) {
        this.salesID = salesID;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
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
