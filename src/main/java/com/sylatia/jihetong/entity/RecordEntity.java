/*
 * Plain holder for one operation-log entry, filled through setters after the empty constructor,
 * with no checks on the values it stores.
 */
package com.sylatia.jihetong.entity;

/**
 * 操作记录
 */

public class RecordEntity  {
    //操作时间
    private String mtime;
    //当日 操作合同个数
    private int mcount;
    //操作类型
    private int type;

    public RecordEntity() {
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getMcount() {
        return mcount;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
