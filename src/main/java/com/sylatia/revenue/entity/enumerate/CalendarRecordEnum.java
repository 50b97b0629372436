/*
 * Maps each calendar record kind to a fixed int, and getFromValue maps an int back to its kind.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * Kinds of records marked on the calendar. The first three match RecordEntity's TYPE_CONTRACT,
 * TYPE_RECEIVE and TYPE_PLAN.
 */
public enum CalendarRecordEnum {

    TYPE_CONTRACT(1),
    TYPE_RECEIVER(2),
    TYPE_RECEIVER_PLAN(3),
    TYPE_EXPEND(4),
    TYPE_EXPEND_PLAN(5);

    private int value;

    private CalendarRecordEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The kind with this value, or null for a value not listed.
     */
    public static CalendarRecordEnum getFromValue(int value) {
        // A linear scan over the five constants. For example, 4 returns TYPE_EXPEND, while 0 or 6
        // falls through to null.
        for (CalendarRecordEnum type : values()) {
            if (type.value == value) return type;
        }
        return null;
    }
}
