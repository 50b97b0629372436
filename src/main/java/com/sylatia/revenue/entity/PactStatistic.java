/*
 * Serializable holder for one month's pact totals, identified by the month string passed to the
 * constructor. All amounts and counts start at 0 until their setters are called, and nothing here
 * computes them. `setCurrentPayablePlanCount` is the setter behind `getCurrentPayableCount`.
 */
package com.sylatia.revenue.entity;

import java.io.Serializable;

/**
 * 合同统计
 */
public class PactStatistic implements Serializable {

    /**
     * This field and the two after it carry no inline note. They are plain sums that stay 0 unless
     * set.
     */
    private double mPactTotal;
    private double mExpendTotal;
    private double mInvoiceTotal;
    private double mCurrentPayable;//本月应付
    private double mOverduePayable;//逾期应付
    /**
     * Counts are longs and amounts are doubles; the two are set independently, so nothing here
     * keeps them consistent with each other.
     */
    private long mPayableCount;//应付条数
    private long mCurrentPayableCount;//本月应付条数
    private long mOverduePaybleCount;//逾期应付条数
    private double mPayableTotal;//应付合计
    private String mMonth;

    /**
     * The month is stored as given, and null is accepted. There is no no-argument constructor.
     */
    public PactStatistic(String month)
    {
        mMonth=month;
    }

    public double getCurrentPayable() {
        return mCurrentPayable;
    }

    public long getCurrentPayableCount() {
        return mCurrentPayableCount;
    }

    public double getExpendTotal() {
        return mExpendTotal;
    }

    public double getInvoiceTotal() {
        return mInvoiceTotal;
    }

    public String getMonth() {
        return mMonth;
    }

    public double getOverduePayable() {
        return mOverduePayable;
    }

    public long getOverduePaybleCount() {
        return mOverduePaybleCount;
    }

    public double getPactTotal() {
        return mPactTotal;
    }

    public long getPayableCount() {
        return mPayableCount;
    }

    public double getPayableTotal() {
        return mPayableTotal;
    }

    public void setCurrentPayable(double currentPayable) {
        mCurrentPayable = currentPayable;
    }

    /**
     * Writes `mCurrentPayableCount` even though the name differs from the getter's.
     */
    public void setCurrentPayablePlanCount(long currentPayablePlanCount) {
        mCurrentPayableCount = currentPayablePlanCount;
    }

    public void setExpendTotal(double expendTotal) {
        mExpendTotal = expendTotal;
    }

    public void setInvoiceTotal(double invoiceTotal) {
        mInvoiceTotal = invoiceTotal;
    }

    public void setMonth(String month) {
        mMonth = month;
    }

    public void setOverduePayable(double overduePayable) {
        mOverduePayable = overduePayable;
    }

    public void setOverduePaybleCount(long overduePaybleCount) {
        mOverduePaybleCount = overduePaybleCount;
    }

    public void setPactTotal(double pactTotal) {
        mPactTotal = pactTotal;
    }

    public void setPayableCount(long payableCount) {
        mPayableCount = payableCount;
    }

    public void setPayableTotal(double payableTotal) {
        mPayableTotal = payableTotal;
    }
}
