/*
 * Holds one row of the file-link table as plain mutable state. FileRelationshipTableDao builds
 * instances through the all-arguments constructor when it reads a cursor. It refreshes existing
 * instances through the setters and reads the getters when it binds insert and update statements.
 * The text fields and id may be null. The int and long fields always carry a value, 0 by default,
 * because the table declares those columns NOT NULL.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * Link between a stored file (by file name) and the record it belongs to (foreignUUID), with the
 * contract it concerns. Field and constructor order follow the column order of its DAO.
 */
public class FileRelationshipTable {

    /**
     * Boxed so it can be null. It is stored in a plain ID column and is not the key the DAO uses
     * for lookups or updates.
     */
    private Long id;
    /**
     * Primary key of the row: the DAO's getKey, hasKey and updateKeyAfterInsert all return or test
     * this value, so it must be set before insert.
     */
    private String uuid;
    private String authCode;
    private String userUUID;
    /**
     * Primitive, so an entity built with the empty constructor binds 0 rather than NULL into the
     * NOT NULL FILE_TYPE column.
     */
    private int fileType;
    private String foreignUUID;
    private String fileName;
    private String createTime;
    private String lastModifyTime;
    private String contractUUID;
    /**
     * The four long fields are likewise bound as they are, 0 when never set, which satisfies their
     * NOT NULL columns.
     */
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    public FileRelationshipTable() {
    }

    /**
     * Parameter order must match the column order the DAO's readEntity reads, from id at offset 0
     * to isValid at offset 13. Reordering either side silently shifts values between fields of the
     * same type, for example between the adjacent userID and opUserID longs.
     */
    public FileRelationshipTable(Long id, String uuid, String authCode, String userUUID, int fileType, String foreignUUID, String fileName, String createTime, String lastModifyTime, String contractUUID, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.fileType = fileType;
        this.foreignUUID = foreignUUID;
        this.fileName = fileName;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.contractUUID = contractUUID;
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

    public String getUserUUID() {
        return this.userUUID;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public int getFileType() {
        return this.fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getForeignUUID() {
        return this.foreignUUID;
    }

    public void setForeignUUID(String foreignUUID) {
        this.foreignUUID = foreignUUID;
    }

    public String getFileName() {
        return this.fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getContractUUID() {
        return this.contractUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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
