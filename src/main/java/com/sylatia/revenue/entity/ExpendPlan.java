/*
 * Holds one payment plan for a contract: amounts, end and due dates, status, display flags and
 * cached contract and customer rows. Server records become plans through parseData, which copies
 * each HaoResult field by field and logs and drops any record that throws. The generate factories
 * instead return a one-element list holding a fresh plan. getCustomerTb(true) goes through
 * getPactTb(true), so a reload first fetches the contract row by contractId and then the customer
 * by that row's customer UUID. Both rows are stored in fields that the no-argument getters return
 * unchanged.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.entity.newpays.Pact;

import app.dao.CustomerRepository;
import app.dao.PactDao;
import app.util.StringUtils;
import app.util2.Logger;
import base.BaseEntity;

import java.util.ArrayList;
import java.util.List;

public class ExpendPlan extends BaseEntity {

    /**
     * 正常状态
     */
    public static final int STATUS_NORMAL = 1;
    /**
     * 结束状态(已经执行的计划)
     */
    public static final int STATUS_FINISH = 2;

    /**
     * 通知类型,当天
     */
    public static final int NOTY_TYPE_CURRENT_DAY = 1;
    /**
     * 通知类型,提前一天
     */
    public static final int NOTY_TYPE_PREVIOUS_DAY = 2;
    /**
     * 通知类型,提前三天
     */
    public static final int NOTY_TYPE_PREVIOUS_THREE_DAY = 3;
    /**
     * 通知类型,七天内
     */
    public static final int NOTY_TYPE_CURRENT_SEVEN_DAY = 4;

    /**
     * 结束时间
     */
    private String date;

    /**
     * 关联合同
     */
    private String contractId;

    /**
     * 实体合同
     */
    private Pact contract;

    /**
     * 归属方
     */
    private ReceiveWays receiveWay;

    /**
     * 应付金额
     */
    private double toPayFee;

    /**
     * 应付时间
     */
    private String toPayTime;

    /**
     * 付款金额
     */
    private double feeExpend;

    /**
     * 金额
     */
    private double money;

    /**
     * Cached contract row, filled by getPactTb(true) or setPactTb and null until one of them runs.
     */
    private PactTable pactTb;

    /**
     * Cached customer row, filled by setCustomerTb or by getCustomerTb(true) when a contract row
     * is found.
     */
    private CustomersTable customerTb;

    private List<Expend> receiverPayses;

    /**
     * 是否逾期
     */
    private boolean isOutOfDate;

    /**
     * 逾期金额
     */
    private double outdatefee;

    /**
     * 状态
     */
    private int status;

    /**
     * 计划-类型
     */
    private int type;

    /*
     * 系统备注
     */
    private String sysRemark;
    /**
     * 按钮' 完成' 是否显示 true/false
     */
    private boolean showDoFinish;

    /**
     * Display text for the status; parseData does not fill it, so callers must set it.
     */
    private String statuStr;

    /**
     * 通知类型
     */
    private int notyType;

    /**
     * ' 删除' 按钮是否显示 true/false
     */
    private boolean deleteVisible;

    /**
     * 是否正在删除
     */
    private boolean deleting;

    /**
     * 获取应付时间
     *
     * @return toPayTime-应付时间
     */
    public String getExpendTime() {
        // Reads toPayTime, which is separate from date; parseData stores the expendTime key
        // through setDate, so this stays null for parsed plans.
        return toPayTime;
    }

    /*
     * 设置应付时间
     */
    public void setExpendTime(String expendTime) {
        this.toPayTime = expendTime;
    }

    /**
     * 获取应付金额
     *
     * @return toPayFee-应付金额
     */
    public double getFee() {
        // Reads toPayFee, which is separate from money; parseData puts the fee key into money, so
        // this stays 0 for parsed plans.
        return toPayFee;
    }

    /**
     * 设置应付金额
     */
    public void setFee(double fee) {
        this.toPayFee = fee;
    }

    /**
     * 获取付款金额
     *
     * @return feeExpend-付款金额
     */
    public double getFeeExpend() {
        return feeExpend;
    }

    /**
     * 设置付款金额
     */
    public void setFeeExpend(double feeExpend) {
        this.feeExpend = feeExpend;
    }

    /**
     * 获取关联合同
     *
     * @return contract-合同
     */
    public Pact getContract() {
        return contract;
    }

    /*
     * 设置合同关联
     */
    public void setContract(Pact contract) {
        this.contract = contract;
    }

    /**
     * 获取归属方
     *
     * @return receiveWay-归属方
     */
    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    /*
     * 设置归属方
     */
    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }

    /**
     * 获取结束时间
     *
     * @return date-结束时间
     */
    public String getDate() {
        return date;
    }

    /*
     * 设置结束时间
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 获取金额
     *
     * @return money-金额
     */
    public double getMoney() {
        return money;
    }

    /*
     * 设置金额
     */
    public void setMoney(double money) {
        this.money = money;
    }

    /**
     * 获取关联合同ID
     *
     * @return contractId-关联合同ID
     */
    public String getContractId() {
        return contractId;
    }

    /*
     * 设置关联合同ID
     */
    public void setContractId(String contractId) {
        this.contractId = contractId;
    }

    /**
     * 获取关联合同customer-name, 仅在重新加载时查询
     *
     * @return name- customer-name
     */
    public String getCustomerName(boolean reLoad) {
        // Without reLoad this returns the empty string even when customerTb is already cached.
        // With reLoad it also returns the empty string when no customer row ends up cached.
        if (reLoad) {
            CustomersTable cusTable = getCustomerTb(true);
            if (cusTable != null) {
                return cusTable.getName();
            }
        }
        return "";
    }

    public CustomersTable getCustomerTb(boolean reLoad) {
        if (reLoad) {
            PactTable pt = getPactTb(true);
            if (pt != null) {
                // The customer is looked up by the customer UUID stored on the contract row. If
                // the contract lookup gives null, the previous customerTb value is kept and
                // returned.
                customerTb = new CustomerRepository(AppContext.getInstance()).findTableByUuid(pt.getCustomerUUID());
            }
        }
        return customerTb;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    /*
     * 设置关联客户
     */
    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }

    public List<Expend> getReceiverPayses() {
        return receiverPayses;
    }

    /**
     * 获取系统备注
     *
     * @return sysRemark-系统备注
     */
    public String getSysRemark() {
        return sysRemark;
    }

    /*
     * 设置系统备注
     */
    public void setSysRemark(String sysRemark) {
        this.sysRemark = sysRemark;
    }

    public boolean isOutOfDate() {
        return isOutOfDate;
    }

    public void setOutOfDate(boolean outOfDate) {
        isOutOfDate = outOfDate;
    }

    public double getOutdatefee() {
        return outdatefee;
    }

    public void setOutdatefee(double outdatefee) {
        this.outdatefee = outdatefee;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isShowDoFinish() {
        return showDoFinish;
    }

    public String getStatuStr() {
        return statuStr;
    }

    public void setStatuStr(String statuStr) {
        this.statuStr = statuStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNotyType(int notyType) {
        this.notyType = notyType;
    }

    public boolean isDeleteVisible() {
        return deleteVisible;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
    }

    public boolean isDeleting() {
        return deleting;
    }

    public void setDeleting(boolean deleting) {
        this.deleting = deleting;
    }

    public PactTable getPactTb() {
        return pactTb;
    }

    public void setPactTb(PactTable pactTb) {
        this.pactTb = pactTb;
    }

    public PactTable getPactTb(boolean reLoad) {
        if (reLoad) {
            // Each reload builds a new PactDao from the app context and overwrites pactTb with
            // whatever the lookup returns for the current contractId.
            PactDao pactDao = new PactDao(AppContext.getInstance());
            pactTb = pactDao.getTableByUuid(getContractId());
        }
        return pactTb;
    }

    public static List<ExpendPlan> generateDataByCycle(ContractCycle cycle) {
        List<ExpendPlan> dataArray = new ArrayList<>();
        // The list holds a single plan with every field at its default: zero amounts, null strings
        // and status 0.
        ExpendPlan expendPlan = new ExpendPlan();
        dataArray.add(expendPlan);
        return dataArray;
    }

    public static List<ExpendPlan> generateEmptyData() {
        List<ExpendPlan> dataArray = new ArrayList<>();
        ExpendPlan expendPlan = new ExpendPlan();

        dataArray.add(expendPlan);
        return dataArray;
    }

    /**
     * Money and date come from the arguments, and the system-created note goes into the
     * user-visible remark. generateEmptyDataSysRemark instead leaves remark empty and puts the
     * note in sysRemark.
     */
    public static List<ExpendPlan> generateEmptyData(double fee, String time) {
        List<ExpendPlan> dataArray = new ArrayList<>();
        ExpendPlan expendPlan = new ExpendPlan();
        expendPlan.setMoney(fee);
        expendPlan.setDate(time);
        expendPlan.setRemark("系统创建");
        dataArray.add(expendPlan);
        return dataArray;
    }

    /**
     * 生成带系统备注的计划
     */
    public static List<ExpendPlan> generateEmptyDataSysRemark(double money, String time) {
        List<ExpendPlan> dataArray = new ArrayList<>();
        ExpendPlan expendPlan = new ExpendPlan();
        expendPlan.setMoney(money);
        expendPlan.setDate(time);
        expendPlan.setRemark("");
        expendPlan.setSysRemark("系统创建");
        dataArray.add(expendPlan);
        return dataArray;
    }

    /**
     * json数据解析。
     */
    public static List<ExpendPlan> parseData(ArrayList result) {
        // Null or empty input returns an empty list. Each element is cast to HaoResult, so a wrong
        // element type throws inside the try, is logged, and is skipped.
        List<ExpendPlan> list = new ArrayList<>();
        if (result != null && result.size() > 0) {
            ExpendPlan exPlan;
            for (int i = 0; i < result.size(); i++)
                try {
                    exPlan = new ExpendPlan();
                    HaoResult mcmRs = (HaoResult) result.get(i);
                    // Key mapping: uuid to guid, expendTime to date, fee to money, extra to
                    // remark, and pactUUID to contractId.
                    exPlan.setGuid(StringUtils.toTrimmedString(mcmRs.find("uuid")));
                    exPlan.setDate(StringUtils.toTrimmedString(mcmRs.find("expendTime")));
                    exPlan.setMoney(StringUtils.toDouble( mcmRs.find("fee")));
                    exPlan.setRemark(StringUtils.toTrimmedString(mcmRs.find("extra")));
                    exPlan.setFeeExpend(StringUtils.toDouble(mcmRs.find("feeExpend")));
                    exPlan.setStatus(StringUtils.toInt(mcmRs.find("status")));
                    exPlan.setContractId(StringUtils.toTrimmedString(mcmRs.find("pactUUID")));
                    exPlan.setAuthCode(StringUtils.toTrimmedString(mcmRs.find("authCode")));

                    exPlan.setCreatedTime(StringUtils.toTrimmedString(mcmRs.find("createTime")));
                    exPlan.setModifyTime(StringUtils.toTrimmedString(mcmRs.find("lastModifyTime")));
                    // userID and opUserID are read as ints and stored as strings by concatenation,
                    // so 42 becomes "42".
                    exPlan.setUserId(mcmRs.findAsInt("userID") + "");
                    exPlan.setOpUserID(mcmRs.findAsInt("opUserID") + "");

                    // 已结束但付款金额为0的计划视为正常状态
                    if (exPlan.getStatus() == STATUS_FINISH && exPlan.getFeeExpend() == 0) {
                        exPlan.setStatus(STATUS_NORMAL);
                    }

                    list.add(exPlan);
                } catch (Exception ex) {
                    // Only the failing record is lost; the loop goes on, so the returned list can
                    // be shorter than the input.
                    Logger.e(ex.getMessage(), ex);
                }
        }
        return list;
    }
}
