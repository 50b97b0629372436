/*
 * Holds the audit fields shared by backup records: creation and last-update times as strings plus
 * two user identifiers, each behind a plain getter and setter with no checks. Subclasses such as
 * BackupContract fill some of them from the source entity in their own constructors.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * 备份实体基础共用类
 */
public class BackupBaseEntity implements Serializable {
    private String createTime;//创建时间
    private String lastModifyTime;//最后更新时间
    private String opUserID;//操作ID
    private String userID;//操作人员ID

    public String getCreateTime() {
        return createTime;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getOpUserID() {
        return opUserID;
    }

    public String getUserID() {
        return userID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setOpUserID(String opUserID) {
        this.opUserID = opUserID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
