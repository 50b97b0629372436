/*
 * A plain holder whose three values are all strings. The date is stored as given, not parsed or
 * checked.
 */
package com.sylatia.revenue.entity;

/**
 * One entry of the app's version history: version name, release date and description.
 */
public class ClientVersionHistory {

    private String version;
    private String date;
    private String desc;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
