/*
 * Models one entry of a contract's timeline. The int timelineType selects which payload the entry
 * carries: contract, invoice, receivable, receiver or receiver plan. dealTime holds the entry's
 * time as a string. compareTo defines the ascending order: contract entries come after all others,
 * the rest run newest first with undated ones last, and equal times put the higher type first.
 */
package com.sylatia.revenue.entity;

import androidx.annotation.NonNull;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.Date;

import app.util2.DateUtils;

/**
 * 合同历程
 */
public class ContractTimeLine implements Comparable<Object>, Serializable {

    /**
     * 合同
     */
    public static final int TYPE_CONTRACT = 1;
    /**
     * 待收款
     */
    public static final int TYPE_TORECEIVED = 2;
    /**
     * 发票
     */
    public static final int TYPE_INVOICES = 3;

    /**
     * 收款
     */
    public static final int TYPE_RECEIVED = 4;
    /**
     * 回款计划
     */
    public static final int TYPE_HUIKUANPLAN = 5;
    private static final long serialVersionUID = 1L;
    public Contract contract;
    /**
     * 操作时间
     */
    private String dealTime;
    /**
     * These are payload references; the class never checks which of them is set against
     * timelineType, so callers must keep the two in step.
     */
    private Invoices invoices;
    private Receivable receivable;
    private Receiver receiver;
    private ReceiverPlanBean receiverPlanBean;
    /**
     * 1为合同 2为待收款 3为发票 4为收款 5为回款计划
     */
    private int timelineType;

    /**
     * Ascending order puts every other type before TYPE_CONTRACT entries; for example, a contract
     * entry compared with an invoice entry returns 1, so the invoice sorts first.
     */
    @Override
    public int compareTo(@NonNull Object another) {

        if (this == another) {
            return 0;
        }
        // Any object that is not a timeline entry sorts after this one.
        if (!(another instanceof ContractTimeLine)) {
            return -1;
        }

        ContractTimeLine timeLine = (ContractTimeLine) another;
        if (getTimelineType() == ContractTimeLine.TYPE_CONTRACT
                && timeLine.getTimelineType() != ContractTimeLine.TYPE_CONTRACT) {
            return 1;
        }
        if (getTimelineType() != ContractTimeLine.TYPE_CONTRACT
                && timeLine.getTimelineType() == ContractTimeLine.TYPE_CONTRACT) {
            return -1;
        }

        // Both sides are TYPE_CONTRACT here, so the compare always yields 0 and contract entries
        // keep their relative order under a stable sort.
        if (getTimelineType() == ContractTimeLine.TYPE_CONTRACT
                && timeLine.getTimelineType() == ContractTimeLine.TYPE_CONTRACT) {
            return Integer.compare(timeLine.getTimelineType(), getTimelineType());
        }

        Date dateOne = null;
        Date dateTwo = null;
        // dateOne is the other entry's time and dateTwo is this entry's; a blank string counts as
        // no date, and an entry without a date sorts after one with a date.
        String timeTwo = timeLine.getDealTime();
        String timeOne = getDealTime();
        dateOne = StringUtils.isBlank(timeTwo) ? null : DateUtils.parseDate(timeTwo);
        dateTwo = StringUtils.isBlank(timeOne) ? null : DateUtils.parseDate(timeOne);

        if (dateOne == null && dateTwo == null) {
            return 0;
        }
        if (dateOne == null) {
            return -1;
        }
        if (dateTwo == null) {
            return 1;
        }

        // A later date on the other entry returns 1, so this entry sorts after it: with this at
        // 10:00 and the other at 11:00 the result is 1, and the list runs newest first.
        if (dateOne.getTime() > dateTwo.getTime()) {
            return 1;
        }
        // At the same instant the higher type comes first; this type 2 against other type 4 gives
        // compare(4, 2) = 1, so the type 4 entry precedes.
        if (dateOne.getTime() == dateTwo.getTime()) {

            return Integer.compare(timeLine.getTimelineType(), getTimelineType());
        }

        return -1;
    }

    public Contract getContract() {
        return contract;
    }

    public String getDealTime() {
        return dealTime;
    }

    public Invoices getInvoices() {
        return invoices;
    }

    public Receivable getReceivable() {
        return receivable;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public ReceiverPlanBean getReceiverPlanBean() {
        return receiverPlanBean;
    }

    public int getTimelineType() {
        return timelineType;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setInvoices(Invoices invoices) {
        this.invoices = invoices;
    }

    public void setReceivable(Receivable receivable) {
        this.receivable = receivable;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void setReceiverPlanBean(ReceiverPlanBean receiverPlanBean) {
        this.receiverPlanBean = receiverPlanBean;
    }

    public void setTimelineType(int timelineType) {
        this.timelineType = timelineType;
    }

}
