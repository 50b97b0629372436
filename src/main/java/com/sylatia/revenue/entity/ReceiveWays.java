/*
 * Enumerates payment methods, each with a display name and a numeric code. Its lookups work only
 * over the selectable subset returned by generateReceiveWays, which drops INVALID and CASHFLOW.
 */
package com.sylatia.revenue.entity;

import java.util.ArrayList;
import java.util.List;

public enum ReceiveWays {

    INVALID("未知支付方式", -1),
    BANKTRANSFER("银行转账", 1),
    ALIPAY("支付宝", 2),
    WEIXIN("微信", 3),
    CASH("现金交易", 4),
    CARD("刷卡", 5),
    ACCEPTANCE_ELECTRONIC("电子承兑", 6),
    ACCEPTANCE_BILL("承兑汇票", 7),
    CHECK("支票", 8),
    OTHERS("其它", 98),
    CASHFLOW("现金流校正", 11);

    private String name;
    private int value;

    ReceiveWays(String name, int value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Builds a new list in declaration order without INVALID and CASHFLOW, so it holds nine
     * entries, from BANKTRANSFER at index 0 to OTHERS at index 8.
     */
    public static List<ReceiveWays> generateReceiveWays() {
        List<ReceiveWays> list = new ArrayList<>();
        for (ReceiveWays method : values()) {
            switch (method) {
                case INVALID:
                case CASHFLOW:
                    break;

                default:
                    list.add(method);
                    break;
            }
        }
        return list;
    }

    /**
     * Searches only the selectable list, so codes -1 and 11, as well as unknown codes, give null.
     */
    public static ReceiveWays getEntityByValue(int value) {

        List<ReceiveWays> list = generateReceiveWays();
        for (ReceiveWays payMethod : list) {
            if (payMethod.getValue() == value) {
                return payMethod;
            }
        }

        return null;
    }

    public static String getPayMethodName(int value) {
        List<ReceiveWays> list = generateReceiveWays();
        for (ReceiveWays payMethod : list
                ) {
            if (payMethod.getValue() == value) {
                return payMethod.getName();
            }
        }
        return "";
    }

    /**
     * Maps a position in the selectable list to its code: index 0 gives 1, index 8 gives 98, and a
     * negative or too large index gives 0.
     */
    public static int getPayValueByIndex(int index) {

        List<ReceiveWays> temps = generateReceiveWays();
        int len = temps.size();
        for (int i = 0; i < len; i++) {
            if (i == index) {
                return temps.get(i).getValue();
            }
        }

        return 0;// 默认值
    }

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

    @Override
    public String toString() {
        return this.name;
    }
}
