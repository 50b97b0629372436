/*
 * Backup snapshot of a payable-side Pact, mirroring BackupContract field for field but with
 * payment-out names on the fields. The accessors keep BackupContract's names: getReceivables
 * returns the expendables, getReceived the expend records, getReceivePlan the expend plan,
 * getContractCycles the pact cycle and getFeeReceived the paid amount, so bean-style property
 * names match BackupContract's. The Pact constructor copies scalar values, and the lists, cycle,
 * authCode and unpaid amount get values only through setters. It does not extend BackupBaseEntity,
 * so it declares its own times and opUserID and has no userID.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Expendable;
import com.sylatia.revenue.entity.InvoiceItemPact;
import com.sylatia.revenue.entity.InvoicePact;
import com.sylatia.revenue.entity.RemindCheckAccount;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 备份时合同数据
 */
public class BackupContractPays implements Serializable {
    private String createTime;//创建时间
    private String lastModifyTime;//最后更新时间
    private String serialNumber;//合同序号
    private String name;//合同名称
    private String fee;//合同金额
    /**
     * Payment records in backup form, whereas expendables holds the Expendable entities
     * themselves.
     */
    private List<BackupReceiverPays> expend;
    private List<Expendable> expendables;//应付款
    private List<BackupPlanPays> expendPlan;//付款计划
    /**
     * A single pay-side cycle object, not a list.
     */
    private BackupContractCyclePays pactCycles;//合同周期
    private List<InvoiceItemPact> invoicesItemsPact;//发票明细
    private List<InvoicePact> invoicesPact;//发票
    private String dealTime;//成交时间
    private String status;//合同状态
    /**
     * Holds the String from formatCurrency applied to Pact.getReceivedFee, not a number.
     */
    private String feeExpend;//已付款金额
    /**
     * Stays zero after construction; nothing here derives it from fee and feeExpend.
     */
    private double feeUnexpendd;//待付款金额
    private String customerUUID;//客户UUID
    private String uuid;//合同UUID
    private int pactType;//合同类型
    private String endTime;//合同结束时间
    private int remindExpire;//到期提醒
    private String remark;//合同备注
    private int subversion;//子版本存储
    private double prepay;//预付款
    private String prepaytime;//预付款时间
    private int remindCheck;//是否开启对账提醒
    private int remindCheckType;//对账提醒周期
    private String remindBeginTime;//第一次对账时间
    private String remindDate;//对账日
    /**
     * Present here but not in BackupContract; copied untrimmed from Pact.getCategoryUUID.
     */
    private String categoryUUID;
    private List<RemindCheckAccount> remindCheckAccount;//对账提醒人员
    private List<BackupFileRelationships> fileRelationships;
    private String authCode;
    /**
     * Filled from Pact.getUserId, since this class has no userID field.
     */
    private String salesID;
    private String opUserID;

    /**
     * Requires a non-null pact: the first statement dereferences it, so null throws
     * NullPointerException. Serial number, name, dates, status, remark and GUID are trimmed.
     * Prepaytime, the reminder strings, salesID, opUserID and categoryUUID are stored exactly as
     * the Pact returns them.
     */
    public BackupContractPays(Pact pact){
        setSerialNumber(StringUtils.toTrimmedString(pact.getSerialNumber()));
        setName(StringUtils.toTrimmedString(pact.getName()));
        setFee(StringUtils.formatCurrency(pact.getFee()));
        setDealTime(StringUtils.toTrimmedString(pact.getDealTime()));
        setStatus(StringUtils.toTrimmedString(pact.getStatus()));
        setCreateTime(StringUtils.toTrimmedString(pact.getCreatedTime()));
        setLastModifyTime(StringUtils.toTrimmedString(pact.getModifyTime()));
        // The Pact getter keeps the receive-side name, and its formatted value lands in feeExpend
        // through setFeeReceived.
        setFeeReceived(StringUtils.formatCurrency(pact.getReceivedFee()));
        setUuid(StringUtils.toTrimmedString(pact.getGuid()));
        // Customer is optional: with no customer the UUID becomes an empty string, and when
        // present the GUID is stored without trimming.
        setCustomerUUID(pact.getCustomer() != null ? pact.getCustomer().getGuid() : "");
        // Pact.getContractType ends up in pactType through the contract-named setter.
        setContractType(pact.getContractType());
        setEndTime(StringUtils.toTrimmedString(pact.getEndTime()));
        setRemindExpire(pact.getRemindExpire());
        setRemark(StringUtils.toTrimmedString(pact.getRemark()));
        setSubversion(pact.getSubversion());
        // Copied as a raw double, with no currency formatting, unlike fee.
        setPrepay(pact.getPrepay());
        setPrepaytime(pact.getPrepaytime());
        setRemindCheck(pact.getRemindCheck());
        setRemindCheckType(pact.getRemindCheckType());
        setRemindBeginTime(pact.getRemindBeginTime());
        setRemindDate(pact.getRemindDate());
        setSalesID(pact.getUserId());
        setOpUserID(pact.getOpUserID());
        setCategoryUUID(pact.getCategoryUUID());
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public BackupContractCyclePays getContractCycles() {
        return pactCycles;
    }

    public int getContractType() {
        return pactType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerUUID() {
        return customerUUID;
    }

    public String getDealTime() {
        return dealTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFee() {
        return fee;
    }

    public String getFeeReceived() {
        return feeExpend;
    }

    public double getFeeUnreceived() {
        return feeUnexpendd;
    }

    public List<BackupFileRelationships> getFileRelationships() {
        return fileRelationships;
    }

    /**
     * Returns InvoicePact entities, not the Invoices type that BackupContract.getInvoices returns.
     */
    public List<InvoicePact> getInvoices() {
        return invoicesPact;
    }
    /**
     * As in BackupContract, the property is exposed under the name invoicesItemses, here backed by
     * invoicesItemsPact.
     */
    public List<InvoiceItemPact> getInvoicesItemses() {
        return invoicesItemsPact;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getName() {
        return name;
    }

    public String getOpUserID() {
        return opUserID;
    }

    public double getPrepay() {
        return prepay;
    }

    public String getPrepaytime() {
        return prepaytime;
    }

    public List<Expendable> getReceivables() {
        return expendables;
    }

    public List<BackupPlanPays> getReceivePlan() {
        return expendPlan;
    }

    public List<BackupReceiverPays> getReceived() {
        return expend;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemindBeginTime() {
        return remindBeginTime;
    }

    public int getRemindCheck() {
        return remindCheck;
    }

    public List<RemindCheckAccount> getRemindCheckAccount() {
        return remindCheckAccount;
    }

    public int getRemindCheckType() {
        return remindCheckType;
    }

    public String getRemindDate() {
        return remindDate;
    }

    public int getRemindExpire() {
        return remindExpire;
    }

    public String getSalesID() {
        return salesID;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getStatus() {
        return status;
    }

    public int getSubversion() {
        return subversion;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * The only way authCode gets a value; the constructor leaves it null.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    /**
     * Stores one cycle per pact; a later call replaces the previous one.
     */
    public void setContractCycles(BackupContractCyclePays pactCycles) {
        this.pactCycles = pactCycles;
    }

    public void setContractType(int pactType) {
        this.pactType = pactType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setFeeReceived(String feeExpend) {
        this.feeExpend = feeExpend;
    }

    /**
     * Plain setter: nothing checks this value against fee minus feeExpend, so the caller keeps
     * them consistent.
     */
    public void setFeeUnreceived(double feeUnexpendd) {
        this.feeUnexpendd = feeUnexpendd;
    }

    public void setFileRelationships(List<BackupFileRelationships> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public void setInvoices(List<InvoicePact> invoicesPact) {
        this.invoicesPact = invoicesPact;
    }

    public void setInvoicesItemses(List<InvoiceItemPact> invoicesItemsPact) {
        this.invoicesItemsPact = invoicesItemsPact;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpUserID(String opUserID) {
        this.opUserID = opUserID;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * backup.
     */
    public void setReceivables(List<Expendable> expendables) {
        this.expendables = expendables;
    }

    /**
     * Takes BackupPlanPays items, so the BackupPlan lists used by BackupContract do not fit here.
     */
    public void setReceivePlan(List<BackupPlanPays> expendPlan) {
        this.expendPlan = expendPlan;
    }

    /**
     * Takes BackupReceiverPays items, the pay-side counterpart of BackupContract's BackupReceiver
     * list.
     */
    public void setReceived(List<BackupReceiverPays> expend) {
        this.expend = expend;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemindBeginTime(String remindBeginTime) {
        this.remindBeginTime = remindBeginTime;
    }

    public void setRemindCheck(int remindCheck) {
        this.remindCheck = remindCheck;
    }

    public void setRemindCheckAccount(List<RemindCheckAccount> remindCheckAccount) {
        this.remindCheckAccount = remindCheckAccount;
    }

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public void setSalesID(String salesID) {
        this.salesID = salesID;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
