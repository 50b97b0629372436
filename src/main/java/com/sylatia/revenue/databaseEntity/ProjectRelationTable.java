/*
 * Holds one project-relation row as mutable fields that ProjectRelationTableDao reads and writes.
 * Its readEntity either calls the twelve-argument constructor or fills an existing object through
 * the setters, and its bindValues reads the getters. Strings and the boxed id may be null.
 * relationType and the four longs are primitives, so they default to 0 and the DAO binds them
 * unconditionally into NOT NULL columns.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * Link between a project (projectUUID) and a record of the kind given by relationType
 * (foreignUUID). Field and constructor order follow the column order of its DAO.
 */
public class ProjectRelationTable {

    /**
     * Nullable and not the key; rows are found by uuid.
     */
    private Long id;
    /**
     * Key the DAO uses for lookups and updates. It must be non-null before insert, because its
     * column is declared TEXT PRIMARY KEY NOT NULL.
     */
    private String uuid;
    private String authCode;
    private String projectUUID;
    /**
     * Integer kind code. This class only stores it and gives no meaning to its values.
     */
    private int relationType;
    private String foreignUUID;
    private String createTime;
    private String lastModifyTime;
    private long userID;
    private long opUserID;
    private long subversion;
    private long isValid;

    public ProjectRelationTable() {
    }

    /**
     * Order matches the DAO's cursor offsets 0 to 11. userID, opUserID, subversion and isValid are
     * four adjacent longs, so swapping two of them would still compile but read the wrong values.
     */
    public ProjectRelationTable(Long id, String uuid, String authCode, String projectUUID, int relationType, String foreignUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.projectUUID = projectUUID;
        this.relationType = relationType;
        this.foreignUUID = foreignUUID;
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

    public String getProjectUUID() {
        return this.projectUUID;
    }

    public void setProjectUUID(String projectUUID) {
        this.projectUUID = projectUUID;
    }

    public int getRelationType() {
        return this.relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getForeignUUID() {
        return this.foreignUUID;
    }

    public void setForeignUUID(String foreignUUID) {
        this.foreignUUID = foreignUUID;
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

}
