/*
 * Snapshot of a Contract for backup, flattened into strings, numbers and lists of other backup or
 * entity objects. The Contract-taking constructor copies the scalar fields. Most text goes through
 * StringUtils.toTrimmedString and the two money amounts through StringUtils.formatCurrency, and
 * the constructor also fills the audit times and operator ID inherited from BackupBaseEntity. The
 * nested lists, the cycle, authCode and feeUnreceived get values only through their setters, so a
 * freshly built instance reports null for those and zero for feeUnreceived.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Contract;
import com.sylatia.revenue.entity.Invoices;
import com.sylatia.revenue.entity.InvoicesItems;
import com.sylatia.revenue.entity.Receivable;
import com.sylatia.revenue.entity.RemindCheckAccount;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 备份时合同数据
 */
public class BackupContract extends BackupBaseEntity implements Serializable {
    private String serialNumber;//合同序号
    private String name;//合同名称
    /**
     * Holds the String returned by formatCurrency rather than a number, unlike feeUnreceived and
     * prepay, which stay doubles.
     */
    private String fee;//合同金额
    /**
     * Received-payment records in backup form, whereas receivables holds the Receivable entities
     * themselves.
     */
    private List<BackupReceiver> received;
    private List<Receivable> receivables;//新应收款
    private List<BackupPlan> receivePlan;//回款计划
    /**
     * A single cycle object rather than a list, despite the plural name; only setContractCycles
     * fills it.
     */
    private BackupContractCycle contractCycles;//合同周期
    private List<InvoicesItems> invoicesItems;//发票明细
    private List<Invoices> invoices;//发票
    private String dealTime;//成交时间
    private String status;//合同状态
    private String feeReceived;//已回款金额
    private double feeUnreceived;//待回款金额
    private String customerUUID;//客户UUID
    private String uuid;//合同UUID
    private int contractType;//合同类型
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
    private List<RemindCheckAccount> remindCheckAccount;//对账提醒人员
    private List<BackupFileRelationships> fileRelationships;
    private String authCode;
    /**
     * Filled from Contract.getUserId, so the contract's user ID lives here and the inherited
     * userID stays null.
     */
    private String salesID;

    /**
     * Requires a non-null contract: the first statement dereferences it, so null throws
     * NullPointerException. Each setter writes its own field, so the order of the calls does not
     * change the result. Serial number, name, dates, status, remark and GUID are trimmed, while
     * prepaytime, remindBeginTime and remindDate are stored exactly as the Contract returns them.
     */
    public BackupContract(Contract contract){
        setSerialNumber(StringUtils.toTrimmedString(contract.getSerialNumber()));
        setName(StringUtils.toTrimmedString(contract.getName()));
        // The fee ends up as formatted text, so any later arithmetic on it needs parsing back to a
        // number.
        setFee(StringUtils.formatCurrency(contract.getFee()));
        setDealTime(StringUtils.toTrimmedString(contract.getDealTime()));
        setStatus(StringUtils.toTrimmedString(contract.getStatus()));
        // Audit times go through the setters inherited from BackupBaseEntity.
        setCreateTime(StringUtils.toTrimmedString(contract.getCreatedTime()));
        setLastModifyTime(StringUtils.toTrimmedString(contract.getModifyTime()));
        // Formatted the same way as fee; the unreceived amount is not derived from fee and this
        // value, and stays zero until setFeeUnreceived is called.
        setFeeReceived(StringUtils.formatCurrency(contract.getReceivedFee()));
        setUuid(StringUtils.toTrimmedString(contract.getGuid()));
        // Customer is optional: with no customer the UUID becomes an empty string instead of null,
        // and when present the GUID is stored without trimming.
        setCustomerUUID(contract.getCustomer() != null ? contract.getCustomer().getGuid() : "");
        setContractType(contract.getContractType());
        setEndTime(StringUtils.toTrimmedString(contract.getEndTime()));
        setRemindExpire(contract.getRemindExpire());
        setRemark(StringUtils.toTrimmedString(contract.getRemark()));
        setSubversion(contract.getSubversion());
        // Copied as a raw double, with no currency formatting, unlike fee.
        setPrepay(contract.getPrepay());
        setPrepaytime(contract.getPrepaytime());
        setRemindCheck(contract.getRemindCheck());
        setRemindCheckType(contract.getRemindCheckType());
        setRemindBeginTime(contract.getRemindBeginTime());
        setRemindDate(contract.getRemindDate());
        setSalesID(contract.getUserId());
        // Of the two inherited user fields, only opUserID is filled here.
        setOpUserID(contract.getOpUserID());
    }

    public String getAuthCode() {
        return authCode;
    }

    public BackupContractCycle getContractCycles() {
        return contractCycles;
    }

    public int getContractType() {
        return contractType;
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
        return feeReceived;
    }

    public double getFeeUnreceived() {
        return feeUnreceived;
    }

    public List<BackupFileRelationships> getFileRelationships() {
        return fileRelationships;
    }

    public List<Invoices> getInvoices() {
        return invoices;
    }
    /**
     * The accessor pair is named invoicesItemses while the field is invoicesItems, so bean-style
     * property lookup sees the name invoicesItemses.
     */
    public List<InvoicesItems> getInvoicesItemses() {
        return invoicesItems;
    }

    public String getName() {
        return name;
    }

    public double getPrepay() {
        return prepay;
    }

    public String getPrepaytime() {
        return prepaytime;
    }

    public List<Receivable> getReceivables() {
        return receivables;
    }

    public List<BackupPlan> getReceivePlan() {
        return receivePlan;
    }

    public List<BackupReceiver> getReceived() {
        return received;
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

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Stores one cycle per contract; a later call replaces the previous cycle.
     */
    public void setContractCycles(BackupContractCycle contractCycles) {
        this.contractCycles = contractCycles;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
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

    public void setFeeReceived(String feeReceived) {
        this.feeReceived = feeReceived;
    }

    /**
     * Plain setter: nothing checks this value against fee minus feeReceived, so the caller keeps
     * the three consistent.
     */
    public void setFeeUnreceived(double feeUnreceived) {
        this.feeUnreceived = feeUnreceived;
    }

    public void setFileRelationships(List<BackupFileRelationships> fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    public void setInvoices(List<Invoices> invoices) {
        this.invoices = invoices;
    }
    public void setInvoicesItemses(List<InvoicesItems> invoicesItems) {
        this.invoicesItems = invoicesItems;
    }

    public void setName(String name) {
        this.name = name;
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
    public void setReceivables(List<Receivable> receivables) {
        this.receivables = receivables;
    }

    public void setReceivePlan(List<BackupPlan> receivePlan) {
        this.receivePlan = receivePlan;
    }

    /**
     * Takes BackupReceiver items, the receive-side backup type, not the BackupReceiverPays used by
     * BackupContractPays.
     */
    public void setReceived(List<BackupReceiver> received) {
        this.received = received;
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
