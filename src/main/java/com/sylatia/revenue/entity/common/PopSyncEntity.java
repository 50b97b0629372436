/*
 * Holds a single sync-info string behind one getter and one setter.
 */
package com.sylatia.revenue.entity.common;

public class PopSyncEntity {
    private String syncInfo;

    public String getSyncInfo() {
        return syncInfo;
    }

    public void setSyncInfo(String syncInfo) {
        this.syncInfo = syncInfo;
    }
}
