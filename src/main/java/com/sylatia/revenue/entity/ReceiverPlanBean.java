/*
 * Represents one planned collection of a contract's payment, either parsed from server results or
 * created as a placeholder entry. parseData fills amount, received amount, due date, status and
 * sync metadata, then treats a finished plan with nothing received as normal. getOutDateFee and
 * isOutOfDate derive their values when the stored fields are unset. setDeleting also clears the
 * inherited validity flag.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.entity.enumerate.ReceiverPlanEnum;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.DateUtils;
import app.util2.Logger;

import base.BaseEntity;

/**
 * 回款计划
 */
public class ReceiverPlanBean extends BaseEntity {

    // 1 当期收款
    // 2 逾期1天
    // 3 逾期3天
    public final static int NOTY_TYPE_CURRENT_DAY = 1;
    public final static int NOTY_TYPE_PREVIOUS_DAY = 2;
    public final static int NOTY_TYPE_PREVIOUS_THREE_DAY = 3;
    public final static int NOTY_TYPE_CURRENT_SEVEN_DAY = 4;
    /**
     * Status codes for the status field; parseData compares against the literals 2 and 1 rather
     * than these constants.
     */
    public final static int STATUS_NORMAL = 1;
    public final static int STATUS_FINISH = 2;
    public final static int STATUS_ABORT = 98;
    public static final int TYPE_NOT_USED = 9;
    public static final int TYPE_HAS_RECEIVED = 10;
    public static final int TYPE_OTHER_ALL = 11;
    private String contractId;
    /** 回款计划所属合同 */
    private Contract contract;
    private String date;
    private double money;
    private double feeReceived;// 已收金额
    /**
     * Zero means unset: getOutDateFee then computes money minus feeReceived instead of returning
     * this field.
     */
    private double outdatefee;// 当前（或已经）逾期金额
    private String statuStr;
    /** 扩展属性：是否显示删除 */
    private boolean deleteVisible;
    /** 是否正在删除中 */
    private boolean deleting;
    /** 是否逾期 */
    private boolean isOutOfDate;
    /**
     * 逾期通知类型
     * <p>
     * 1 当期收款
     * <p>
     * 2 逾期1天
     * <p>
     * 3 逾期3天
     */
    private int notyType;
    /** 状态 (1，正常， 2，完成， 98：中止) */
    private int status;
    /** 类型 */
    private int type;

    public static List<ReceiverPlanBean> generateDataByCycle(ContractCycle cycle) {
        List<ReceiverPlanBean> temps = new ArrayList<>();
        ReceiverPlanBean item = new ReceiverPlanBean();

        temps.add(item);
        return temps;
    }

    public static List<ReceiverPlanBean> generateEmptyData() {

        List<ReceiverPlanBean> temps = new ArrayList<>();
        ReceiverPlanBean item = new ReceiverPlanBean();

        temps.add(item);
        return temps;
    }

    /**
     * Returns a one-element list whose plan carries the given amount and date and a fixed remark
     * meaning created by the system; its status stays 0.
     */
    public static List<ReceiverPlanBean> generateEmptyData(double money, String date) {

        List<ReceiverPlanBean> temps = new ArrayList<>();
        ReceiverPlanBean item = new ReceiverPlanBean();
        item.setMoney(money);
        item.setDate(date);
        item.setRemark("系统创建");
        temps.add(item);
        return temps;
    }

    /**
     * Elements must be HaoResult. A null or empty list gives an empty list, and an element that
     * fails to cast or convert is logged and skipped.
     */
    public static List<ReceiverPlanBean> parseData(ArrayList temps) {

        List<ReceiverPlanBean> list = new ArrayList<ReceiverPlanBean>();
        HaoResult result;
        ReceiverPlanBean item;
        if (temps != null && temps.size() > 0) {
            for (int i = 0; i < temps.size(); i++) {
                try {
                    item = new ReceiverPlanBean();
                    result = (HaoResult) temps.get(i);

                    item.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    item.setDate(StringUtils.toTrimmedString(result.find("receiveTime")));
                    // The plan amount comes from the fee key and the due date from receiveTime, so
                    // money and date mirror those server fields.
                    item.setMoney(StringUtils.toDouble(result.find("fee")));
                    item.setRemark(StringUtils.toTrimmedString(result.find("extra")));
                    item.setFeeReceived(StringUtils.toDouble(result.find("feeReceived")));
                    item.setStatus(StringUtils.toInt(result.find("status")));
                    item.setContractId(StringUtils.toTrimmedString(result.find("contractUUID")));

                    item.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    item.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    item.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
                    item.setUserId(result.findAsInt("userID") + "");
                    item.setOpUserID(result.findAsInt("opUserID") + "");

                    // 已完成但未收到款项的计划按正常处理
                    if (item.getStatus() == 2 && item.getFeeReceived() == 0) {
                        // Example: status 2 with feeReceived 0.0 becomes status 1, while status 2
                        // with feeReceived 500 stays 2.
                        item.setStatus(1);
                    }
                    list.add(item);

                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                }
            }
        }
        return list;
    }

    public Contract getContract() {
        return contract;
    }

    public String getContractId() {
        return contractId;
    }

    public String getDate() {
        return date;
    }

    public double getFeeReceived() {
        return feeReceived;
    }

    public double getMoney() {
        return money;
    }

    /**
     * 逾期通知类型
     * <p>
     * 1 当期收款
     * <p>
     * 2 逾期1天
     * <p>
     * 3 逾期3天
     */
    public int getNotyType() {
        return notyType;
    }

    /**
     * A stored non-zero outdatefee wins; otherwise the outstanding amount is derived, so money
     * 1000 and feeReceived 300 give 700. A stored value of exactly 0 cannot be returned when money
     * differs from feeReceived.
     */
    public double getOutDateFee() {

        return outdatefee == 0 ? getMoney() - getFeeReceived() : outdatefee;
    }

    public String getStatuStr() {
        return statuStr;
    }

    public int getStatus() {
        return status;
    }

    /**
     * @return 类型 */
    public int getType() {
        return type;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    /**
     * @return 是否正在删除中 */
    public boolean isDeleting() {
        return deleting;
    }

    public boolean isOutOfDate() {

        // When the flag is false, a plan is still reported as overdue if its status equals
        // STATUS_UN_FINISHED and DateUtils.isValidDate rejects its date. The flag itself is not
        // changed.
        if (!isOutOfDate && getStatus() == ReceiverPlanEnum.STATUS_UN_FINISHED.getValue() && !DateUtils.isValidDate(getDate())) {
            return true;
        }

        return isOutOfDate;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    /** 设置是否标记为删除；标记时同时置为无效 */
    public void setDeleting(boolean deleting) {
        // Marking deletion sets the inherited validity flag to 0; clearing it with false does not
        // restore the flag.
        this.deleting = deleting;
        if (deleting) {
            setIsValid(0L);
        }
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * 逾期通知类型
     * <p>
     * 1 当期收款
     * <p>
     * 2 逾期1天
     * <p>
     * 3 逾期3天
     */
    public void setNotyType(int notyType) {
        this.notyType = notyType;
    }

    /**
     * Setting true forces isOutOfDate to return true; setting false leaves the date-based check in
     * charge.
     */
    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public void setOutdatefee(double outdatefee) {
        this.outdatefee = outdatefee;
    }

    public void setStatuStr(String statuStr) {
        this.statuStr = statuStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** @param type 类型 */
    public void setType(int type) {
        this.type = type;
    }
}
