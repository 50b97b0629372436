/*
 * Lists the contract states, each pairing a display name with the integer code that Contract
 * stores in its status field. getContractStatus turns a code back into a constant, and toString
 * joins code and name for display or logging.
 */
package com.sylatia.revenue.entity;

public enum ContractStatus {

    CURRENT_MONTH_ADD("当月新增", -10),
    CURRENT_MONTH_END("当月到期", -9),

    UN_FINISHED("未完成", -1),
    SIGNEDNOW("刚签定", 0),
    HASCHECKEDIN("已有到帐", 1),

    ABORT("坏账", 98),
    HASFINISHED("已结束", 99),
    DELETED("已删除",100);


    private String name;
    private int value;

    private ContractStatus(String name, int value) {
        this.name = name;
        this.value = value;
    }


    /**
     * Maps a code to its constant, falling back to DELETED for any code not listed: 2 gives
     * DELETED, and so does 100, through the default rather than its own case.
     */
    public static ContractStatus getContractStatus(int value){
        ContractStatus result = DELETED;
        // The cases use literal codes, not the constants' value fields, so setValue changes what
        // getValue reports but not what this lookup returns.
        switch (value){
            case -10:
                result = CURRENT_MONTH_ADD;
                break;
            case -9:
                result = CURRENT_MONTH_END;
                break;
            case -1:
                result = UN_FINISHED;
                break;
            case 0:
                result = SIGNEDNOW;
                break;
            case 1:
                result = HASCHECKEDIN;
                break;
            case 98:
                result = ABORT;
                break;
            case 99:
                result = HASFINISHED;
                break;
        }
        return result;
    }

    public String getName() {
        return name;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Enum constants are single shared instances, so this setter and setValue change the constant
     * for every user in the running program.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Joins code and name, e.g. HASFINISHED prints as 99_已结束.
        return value + "_" + name;
    }
}
