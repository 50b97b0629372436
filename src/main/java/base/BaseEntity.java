/*
 * A plain serializable bean holding the bookkeeping columns shared by synced records; subclasses
 * add their own data. Every field has a getter and a setter except syncStatus, which can only be
 * set here. getCreatorName returns an empty string unless a subclass overrides it. Ids and
 * counters start at Java's zero defaults, and strings start as null.
 */
package base;

import java.io.Serializable;

/**
 * Fields every synced record carries: local id, uuid (guid), owner and last operator, company
 * auth code, sync subversion, validity flag, the created / modified times and a remark.
 */
public class BaseEntity implements Serializable {

    private int id;
    private String guid;
    private String userId;
    private String userUUID;
    private String opUserID;
    private String authCode;
    private int subversion;
    private long isValid = 1; // a new record is valid (CommonEnum.IS_VALID_VALID) until it is deleted
    /**
     * Created and modified times are kept as text exactly as they were set; nothing here parses or
     * checks their format.
     */
    private String createdTime;
    private String modifyTime;
    private String remark;
    /** 1 once the record was changed here and still has to be sent. */
    private int syncStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(String opUserID) {
        this.opUserID = opUserID;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public int getSubversion() {
        return subversion;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public long getIsValid() {
        return isValid;
    }

    /**
     * Takes a long to match the field; no range or value is checked here.
     */
    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    /** Name of the user who created the record; entities that can look it up override this. */
    public String getCreatorName() {
        // Returns an empty string rather than null, so callers can display the value directly.
        return "";
    }

    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
