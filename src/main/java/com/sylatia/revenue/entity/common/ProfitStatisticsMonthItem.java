/*
 * One month's entry in the profit statistics list: the year and month, that month's received, paid
 * and profit totals, and the per-day items under it. The totals are kept as given. Profit is not
 * computed here from received and expend, so the three only agree if whoever fills the object sets
 * them that way.
 */
package com.sylatia.revenue.entity.common;

import java.util.List;

/*
    利润统计列表实体
 */

public class ProfitStatisticsMonthItem {


    private List<ProfitStatisticsDayItem> dayItemList;//收支统计

    /**
     * Stored as given; nothing here checks the range or fixes whether months count from 0 or 1.
     */
    private int month;//月
    private int year;//年

    private double received;//已收款（月）
    private double expend;//已付款（月）
    private double profit;//利润（月）


    public List<ProfitStatisticsDayItem> getDayItemList() {
        return dayItemList;
    }

    public double getExpend() {
        return expend;
    }

    public int getMonth() {
        return month;
    }

    public double getProfit() {
        return profit;
    }

    public double getReceived() {
        return received;
    }

    public int getYear() {
        return year;
    }

    public void setDayItemList(List<ProfitStatisticsDayItem> dayItemList) {
        this.dayItemList = dayItemList;
    }

    public void setExpend(double expend) {
        this.expend = expend;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setProfit(double profit) {
        this.profit = profit;
    }

    public void setReceived(double received) {
        this.received = received;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
