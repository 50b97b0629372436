/*
 * Holds the revenue figures for one month: contract, received, to-receive, overdue, invoice and
 * abort amounts as doubles, and contract and plan counts as longs. The month is given at
 * construction and every figure is then set one by one through setters; nothing is computed here.
 * The class is Serializable so an instance can be passed or stored as a whole.
 */
package com.sylatia.revenue.entity;

import java.io.Serializable;

public class ContractStatistic implements Serializable {
    /**
     * Key of the statistic, set by the constructor and replaceable through setmMonth.
     */
    private String mMonth;//月份

    private double mContractTotal;// 合同总额
    private double mReceivedTotal;// 已回款总额
    private double mToReceiveTotal;// 需回款总额
    private double mOverdueTotal;// 逾期总额
    private double mNotOverdueNoPlanTotal;// 未逾期未计划
    private double mNotOverduePlanTotal;// 未逾期有计划

    private double mInvoiceTotal;// 发票总额
    private double mAbortTotal;// 非执行总额

    /**
     * Counts are long while the amounts above are double, so the two kinds are never mixed in one
     * field.
     */
    private long mToReceiveContractCount;// 待回款合同数
    private long mOverduePlanCount;// 逾期回款计划数
    private long mAbortContractsCount;// 终止合同数

    /**
     * These four figures have no comment of their own; their getters keep the m prefix
     * (getmCurrentToReceive) while their setters drop it (setCurrentToReceive), so callers must
     * use the exact names.
     */
    private double mCurrentToReceive;
    private double mCurrentNewAdded;
    private long mCurrentToReceivePlanCount;
    private long mCurrentNewAddedCount;

    /**
     * Only the month is set; every total and count stays 0 until its setter is called.
     */
    public ContractStatistic(String month) {
        this.mMonth = month;
    }

    public long getAbortContractsCount() {
        return mAbortContractsCount;
    }

    public double getAbortTotal() {
        return mAbortTotal;
    }

    public double getContractTotal() {
        return mContractTotal;
    }

    public double getInvoiceTotal() {
        return mInvoiceTotal;
    }

    /**
     * The getter drops the m prefix, but its setter is named setmNotOverdueNoPlanTotal.
     */
    public double getNotOverdueNoPlanTotal() {
		return mNotOverdueNoPlanTotal;
	}

	public double getNotOverduePlanTotal() {
        return mNotOverduePlanTotal;
    }

    public long getOverduePlanCount() {
        return mOverduePlanCount;
    }

    public double getOverdueTotal() {
        return mOverdueTotal;
    }

    public double getReceivedTotal() {
        return mReceivedTotal;
    }

    public long getToReceiveContractCount() {
        return mToReceiveContractCount;
    }

    public double getToReceiveTotal() {
        return mToReceiveTotal;
    }

    public double getmCurrentNewAdded() {
		return mCurrentNewAdded;
	}

	public long getmCurrentNewAddedCount() {
		return mCurrentNewAddedCount;
	}

	public double getmCurrentToReceive() {
		return mCurrentToReceive;
	}

	public long getmCurrentToReceivePlanCount() {
		return mCurrentToReceivePlanCount;
	}

	public String getmMonth() {
        return mMonth;
    }

    public void setAbortContractsCount(long abortContractCount) {
        this.mAbortContractsCount = abortContractCount;
    }

    public void setAbortTotal(double abortTotal) {
        this.mAbortTotal = abortTotal;
    }

    public void setContractTotal(double contractTotal) {
        this.mContractTotal = contractTotal;
    }

    public void setCurrentNewAdded(double currentNewAdded) {
		this.mCurrentNewAdded = currentNewAdded;
	}

	public void setCurrentNewAddedCount(long currentNewAddedCount) {
		this.mCurrentNewAddedCount = currentNewAddedCount;
	}

	public void setCurrentToReceive(double currentToReceive) {
		this.mCurrentToReceive = currentToReceive;
	}

	public void setCurrentToReceivePlanCount(long mCurrentToReceivePlanCount) {
		this.mCurrentToReceivePlanCount = mCurrentToReceivePlanCount;
	}

	public void setInvoiceTotal(double invoiceTotal) {
        this.mInvoiceTotal = invoiceTotal;
    }

    public void setNotOverduePlanTotal(double notOverduePlanTotal) {
        this.mNotOverduePlanTotal = notOverduePlanTotal;
    }

    public void setOverduePlanCount(long overduePlanCount) {
        this.mOverduePlanCount = overduePlanCount;
    }

    public void setOverdueTotal(double overdueTotal) {
        this.mOverdueTotal = overdueTotal;
    }

    public void setReceivedTotal(double receivedTotal) {
        this.mReceivedTotal = receivedTotal;
    }

    public void setToReceiveContractCount(long toReceiveContractCount) {
        this.mToReceiveContractCount = toReceiveContractCount;
    }

    public void setToReceiveTotal(double toReceiveTotal) {
        this.mToReceiveTotal = toReceiveTotal;
    }

    public void setmMonth(String month) {
        this.mMonth = month;
    }

	/**
	 * Unlike the neighbouring setters this one keeps the m prefix.
	 */
	public void setmNotOverdueNoPlanTotal(double mNotOverdueNoPlanTotal) {
		this.mNotOverdueNoPlanTotal = mNotOverdueNoPlanTotal;
	}
}
