/*
 * Values repeat across the two pairs; IS_VALID_VALID and TRUE_FLAG are both 1. There is no lookup
 * from an int, since one value would match two constants.
 */
package com.sylatia.revenue.entity.enumerate;

/**
 * Shared flag values: the isValid column (1 valid, 0 deleted) and plain true / false flags.
 */
public enum CommonEnum {

    IS_VALID_VALID(1),
    IS_VALID_INVALID(0),

    TRUE_FLAG(1),
    FALSE_FLAG(0);

    private int value;

    private CommonEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
