/*
 * A plain holder for one day entry. Every field is set through its setter, with no validation or
 * defaults beyond Java's zero and null.
 */
package com.sylatia.revenue.entity.common;

/*
    利润统计日明细实体
 */

/**
 * One receipt (type 1) or expend (type 2) of a day in the profit statistics.
 */
public class ProfitStatisticsDayItem {

    private String date;//日期
    private double fee;//金额
    private String title;//合同名或类别名
    /**
     * The setter accepts any int. An item never given a type stays 0, which is neither a receipt
     * nor an expend.
     */
    private int type;//1 收款, 2 支出
    private String uuid;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
