/*
 * One row shape for the payment-plan list, shared by staged, cyclic and frame contract plans, with
 * itemType telling which case a row is. A row holds the plan amount and the amount already paid, a
 * title, a status and a struck flag, the owning contract's uuid and status, and the payments made
 * against the plan. Every value comes in through a setter; the class computes nothing itself, so a
 * row is only as consistent as the code that fills it.
 */
package com.sylatia.revenue.entity.common;

import java.util.List;

/*
    应收款列表每个item统一结构
 */

public class ExpendPlanItem {

    /**
     * Each constant carries a label and a numeric code: 1 to 4 in declaration order, and 99 for
     * NONE. The pair is assigned only in the constructor.
     */
    public enum ExpendPlanItemType {
        NORMAL_EXPEND_PLAN("阶段合同付款计划", 1),
        CYCLE_EXPEND_PLAN("周期合同付款计划", 2),
        FRAME_PRE_FEE("框架合同预付款", 3),
        EXPENDABLE("框架合同待付款", 4),
        NONE("未建付款计划", 99);
        private String name;
        private int value;

        ExpendPlanItemType(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    private ExpendPlanItemType itemType;
    private String title;//阶段合同代表存储期数，周期合同代表周期title
    private String uuid;//uuid

    private boolean isShowMarkFinish;//是否完成框架合同应收款UI

    private int status; //阶段合同和周期合同使用

    /**
     * fee and feeExpend are stored independently; nothing here works out the outstanding remainder
     * or keeps feeExpend in step with expendItemList.
     */
    private double fee;//应收款
    private double feeExpend; //已收款

    private boolean isStruck;//周期合同是否失效
    private int type; //付款方式

    private String expendTime;
    /**
     * Payment records for this plan row; it stays null until setExpendItemList is called.
     */
    private List<ExpendItem> expendItemList;


    //合同相关
    private String pactUuid;
    private int pactStatus;//合同的状态


    public List<ExpendItem> getExpendItemList() {
        return expendItemList;
    }

    public String getExpendTime() {
        return expendTime;
    }

    public double getFee() {
        return fee;
    }

    public double getFeeExpend() {
        return feeExpend;
    }

    public ExpendPlanItemType getItemType() {
        return itemType;
    }

    public int getPactStatus() {
        return pactStatus;
    }

    public String getPactUuid() {
        return pactUuid;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShowMarkFinish() {
        return isShowMarkFinish;
    }

    public boolean isStruck() {
        return isStruck;
    }

    public void setExpendItemList(List<ExpendItem> expendItemList) {
        this.expendItemList = expendItemList;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
    }

    public void setItemType(ExpendPlanItemType itemType) {
        this.itemType = itemType;
    }

    public void setPactStatus(int pactStatus) {
        this.pactStatus = pactStatus;
    }

    public void setPactUuid(String pactUuid) {
        this.pactUuid = pactUuid;
    }

    public void setShowMarkFinish(boolean showMarkFinish) {
        isShowMarkFinish = showMarkFinish;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStruck(boolean struck) {
        isStruck = struck;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
