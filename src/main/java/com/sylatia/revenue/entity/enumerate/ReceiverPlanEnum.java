/*
 * The two groups share one enum and their values overlap. STATUS_UN_FINISHED and
 * FILTER_TYPE_OVERDUE are both 1, so a bare int does not show which group it belongs to.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * Receiver plan states (status column) and the filters of the plan list screen (its "type" extra).
 */
public enum ReceiverPlanEnum {

    STATUS_NOT_EXIST(0),
    STATUS_UN_FINISHED(1),
    STATUS_FINISHED(2),
    STATUS_ABORT(98),

    FILTER_TYPE_ALL_OVER_DUE(-1),
    FILTER_TYPE_OVERDUE(1),
    FILTER_TYPE_NOT_OVERDUE_PLAN(2);

    private int value;

    private ReceiverPlanEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
