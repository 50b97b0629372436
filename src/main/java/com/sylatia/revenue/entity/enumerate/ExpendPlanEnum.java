/*
 * Maps each plan state to the int stored in the column. Only two states are listed, and there is
 * no reverse lookup.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * Expend (payment) plan states of the status column.
 */
public enum ExpendPlanEnum {

    STATUS_NOT_EXIST(0),
    STATUS_UN_FINISHED(1);

    private int value;

    private ExpendPlanEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
