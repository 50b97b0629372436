/*
 * A plain mutable row object with a no-argument constructor and a full constructor. Its
 * constructor parameters run in the same order as the DAO's column indexes 0 to 13, so that
 * readEntity can build an entity in one call.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * One member of the company team, keyed by the server user id. Field and constructor order follow
 * the column order of its DAO.
 */
public class UserTable {

    /**
     * Null until the row is inserted. The DAO treats a null id as "no key" and lets SQLite assign
     * the row id.
     */
    private Long id;
    private String uuid;
    private String authCode;
    private String username;
    private String telephone;
    private String avatar;
    /**
     * Primitive, so it can never be null; it defaults to 0 and maps to a NOT NULL column.
     */
    private long companyID;
    private String companyName;
    /**
     * Like companyID, a primitive stored in a NOT NULL column and 0 until set.
     */
    private long level;
    private long userRole;
    /**
     * Stored as an int but bound to the statement as a long by the DAO.
     */
    private int status;
    /**
     * Kept as raw text, with no parsing or format check in this class; the same holds for the
     * other two time fields.
     */
    private String lastLoginTime;
    private String createTime;
    private String lastModifyTime;

    public UserTable() {
    }

    /**
     * Argument order must match column indexes 0 to 13 exactly. Adding a field means changing this
     * signature, the DAO's Properties, createTable, both bindValues and both readEntity together.
     */
    public UserTable(Long id, String uuid, String authCode, String username, String telephone, String avatar, long companyID, String companyName, long level, long userRole, int status, String lastLoginTime, String createTime, String lastModifyTime) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.username = username;
        this.telephone = telephone;
        this.avatar = avatar;
        this.companyID = companyID;
        this.companyName = companyName;
        this.level = level;
        this.userRole = userRole;
        this.status = status;
        this.lastLoginTime = lastLoginTime;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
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

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTelephone() {
        return this.telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public long getLevel() {
        return this.level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public long getUserRole() {
        return this.userRole;
    }

    public void setUserRole(long userRole) {
        this.userRole = userRole;
    }

    public int getStatus() {
        return this.status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLastLoginTime() {
        return this.lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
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

}
