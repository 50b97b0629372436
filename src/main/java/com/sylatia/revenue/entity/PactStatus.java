/*
 * Maps each pact status to a display label and an integer code. `getPactStatus` turns a code back
 * into a constant. The constants have setters, so changing a name or value changes that single
 * shared constant everywhere it is used.
 */
package com.sylatia.revenue.entity;

public enum PactStatus {

    FILE_STATUS_FINISHED("已完成", -2),
    FILE_STATUS_UNFINISHED("未完成", -1),
    SIGNEDNOW("刚签定",0),
    HASCHECKEDIN("已有到帐",1),
    HASSTOPED("已终止",98),
    HASFINISHED("已结束",99),
    DELETED("已删除",100),
    UNFINISHED("未完成",-99),
    ALL("全部",-100);
    PactStatus(String name, int value) {
        this.name = name;
        this.value = value;
    }

    private  String name;
    private int value;

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Codes that are not listed fall through to DELETED. This includes -1 and -2, so
     * `getPactStatus(-1)` returns DELETED, not FILE_STATUS_UNFINISHED.
     */
    public static PactStatus getPactStatus(int value){
        switch (value){
            case 0:
                return SIGNEDNOW;
            case 1:
                return HASCHECKEDIN;
            case 99:
                return HASFINISHED;
            case 98:
                return HASSTOPED;
            case 100:
                return DELETED;
            case -99:
                return  UNFINISHED;
            case -100:
                return  ALL;
            default:
                return DELETED;
        }
    }


    @Override
    public String toString() {
        // Joins code and label with an underscore; for example, HASFINISHED prints as "99_"
        // followed by its label.
        return  value+"_"+name;
    }
}
