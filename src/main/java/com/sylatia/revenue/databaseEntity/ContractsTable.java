/*
 * Holds one contract record as plain mutable fields: identifiers, fee amounts, times kept as
 * strings, status and reminder settings, plus a customer object, a user object and eight lists of
 * related records. Nothing here reads or writes storage or computes anything; each field is filled
 * by the long constructor or by its setter and is read back by its getter. The long constructor
 * sets the scalar fields except overTime, cycleType and cycleCount, and none of the related
 * objects or lists, so those stay null or zero until their setters are called.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.List;

public class ContractsTable {
    /**
     * id is the only boxed numeric field, so it alone can be null; every other number starts at
     * zero on a new object.
     */
    private Long id;
    /**
     * Like every String field here, uuid may be null; this class never generates or validates it.
     */
    private String uuid;
    private String authCode;

    /**
     * Numeric IDs and their UUID counterparts (customerID and customerUUID, salesID and salesUUID)
     * are separate fields; setting one never updates the other.
     */
    private long companyID;
    private long customerID;
    private String customerUUID;
    private long salesID;
    private String salesUUID;
    private String name;
    private String serialNumber;
    /**
     * fee, feeReceived and feeUnreceived are stored independently; this class neither derives one
     * from the others nor checks that they agree.
     */
    private double fee;
    private double feeReceived;
    private double feeUnreceived;
    /**
     * dealTime, createTime and lastModifyTime are strings kept exactly as set, with no parsing, so
     * their format is whatever the caller supplies.
     */
    private String dealTime;
    private String createTime;
    private String lastModifyTime;
    private int status;
    private String received;
    private int contractType;
    private String endTime;
    private int remindExpire;
    private String remark;
    private int subversion;

    /**
     * Prepayment and reminder values are plain copies of what the constructor or setters received;
     * no reminder logic runs in this class.
     */
    private double prepay;
    private String prepaytime;
    private int remindCheck;
    private String remindBeginTime;
    private int remindDate;
    private int remindCheckType;
    private long opUserID;
    private long isValid;
    private int autoResign;
    /**
     * overTime, cycleType and cycleCount are not constructor parameters, so after either
     * constructor they stay null or 0 until set explicitly.
     */
    private String overTime;
    private int cycleType;
    private int cycleCount;


    /**
     * customerTb is a separate object reference; setting it does not change customerID or
     * customerUUID, and nothing here loads it from them.
     */
    private CustomersTable customerTb;

    private UserTable userTb;

    /**
     * The lists start null, not empty, so callers must check for null before iterating; each one
     * is stored and returned as the same reference, with no copy.
     */
    private List<ContractCyclesTable> listContractCycleTb;

    private List<ReceiversTable> listReceiverTb;


    private List<RemindCheckAccountTable> listRemindCheckAccountTb;


    private List<InvoicesTable> listInvoiceTb;


    private List<InvoicesItemsTable> listInvoiceItemTb;


    private List<ReceivablesTable> listReceivableTb;


    private List<ReceiverPlanTable> listReceiverPlanTb;

    private List<FileRelationshipTable> listFileRelationshipTb;

    /**
     * Getters return each field exactly as stored; none of them computes or converts a value.
     */
    public String getAuthCode() {
        return this.authCode;
    }

    public int getAutoResign() {
        return this.autoResign;
    }

    public long getCompanyID() {
        return this.companyID;
    }

    public int getContractType() {
        return this.contractType;
    }

    public String getCreateTime() {
        return this.createTime;
    }

    public long getCustomerID() {
        return this.customerID;
    }

    public CustomersTable getCustomerTb() {
        return this.customerTb;
    }

    public String getCustomerUUID() {
        return this.customerUUID;
    }

    public int getCycleCount() {
        return this.cycleCount;
    }

    public int getCycleType() {
        return this.cycleType;
    }

    public String getDealTime() {
        return this.dealTime;
    }

    public String getEndTime() {
        return this.endTime;
    }

    public double getFee() {
        return this.fee;
    }

    public double getFeeReceived() {
        return this.feeReceived;
    }

    public double getFeeUnreceived() {
        return this.feeUnreceived;
    }

    public Long getId() {
        return this.id;
    }

    public long getIsValid() {
        return this.isValid;
    }

    public String getLastModifyTime() {
        return this.lastModifyTime;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * contract's list; the result is null if the setter was never called.
     */
    public List<ContractCyclesTable> getListContractCycleTb() {
        return this.listContractCycleTb;
    }

    public List<FileRelationshipTable> getListFileRelationshipTb() {
        return this.listFileRelationshipTb;
    }

    public List<InvoicesItemsTable> getListInvoiceItemTb() {
        return this.listInvoiceItemTb;
    }

    public List<InvoicesTable> getListInvoiceTb() {
        return this.listInvoiceTb;
    }

    public List<ReceivablesTable> getListReceivableTb() {
        return this.listReceivableTb;
    }

    public List<ReceiverPlanTable> getListReceiverPlanTb() {
        return this.listReceiverPlanTb;
    }

    public List<ReceiversTable> getListReceiverTb() {
        return this.listReceiverTb;
    }

    public List<RemindCheckAccountTable> getListRemindCheckAccountTb() {
        return this.listRemindCheckAccountTb;
    }

    public String getName() {
        return this.name;
    }

    public long getOpUserID() {
        return this.opUserID;
    }

    public String getOverTime() {
        return this.overTime;
    }

    public double getPrepay() {
        return this.prepay;
    }

    public String getPrepaytime() {
        return this.prepaytime;
    }

    public String getReceived() {
        return this.received;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getRemindBeginTime() {
        return this.remindBeginTime;
    }

    public int getRemindCheck() {
        return this.remindCheck;
    }

    public int getRemindCheckType() {
        return this.remindCheckType;
    }

    public int getRemindDate() {
        return this.remindDate;
    }

    public int getRemindExpire() {
        return this.remindExpire;
    }

    public long getSalesID() {
        return this.salesID;
    }

    public String getSalesUUID() {
        return this.salesUUID;
    }

    public String getSerialNumber() {
        return this.serialNumber;
    }

    public int getStatus() {
        return this.status;
    }

    public int getSubversion() {
        return this.subversion;
    }

    public UserTable getUserTb() {
        return this.userTb;
    }

    public String getUuid() {
        return this.uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAutoResign(int autoResign) {
        this.autoResign = autoResign;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public void setContractType(int contractType) {
        this.contractType = contractType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
    }

    /**
     * Replaces the customer reference only; customerID and customerUUID keep their old values.
     */
    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFeeReceived(double feeReceived) {
        this.feeReceived = feeReceived;
    }

    public void setFeeUnreceived(double feeUnreceived) {
        this.feeUnreceived = feeUnreceived;
    }

    /**
     * Accepts null, which leaves the contract without a numeric id; uuid is unaffected.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list show through getListContractCycleTb; the other list setters behave the same way.
     */
    public void setListContractCycleTb(List<ContractCyclesTable> listContractCycleTb) {
        this.listContractCycleTb = listContractCycleTb;
    }

    public void setListFileRelationshipTb(List<FileRelationshipTable> listFileRelationshipTb) {
        this.listFileRelationshipTb = listFileRelationshipTb;
    }

    public void setListInvoiceItemTb(List<InvoicesItemsTable> listInvoiceItemTb) {
        this.listInvoiceItemTb = listInvoiceItemTb;
    }

    public void setListInvoiceTb(List<InvoicesTable> listInvoiceTb) {
        this.listInvoiceTb = listInvoiceTb;
    }

    public void setListReceivableTb(List<ReceivablesTable> listReceivableTb) {
        this.listReceivableTb = listReceivableTb;
    }

    public void setListReceiverPlanTb(List<ReceiverPlanTable> listReceiverPlanTb) {
        this.listReceiverPlanTb = listReceiverPlanTb;
    }

    public void setListReceiverTb(List<ReceiversTable> listReceiverTb) {
        this.listReceiverTb = listReceiverTb;
    }

    public void setListRemindCheckAccountTb(List<RemindCheckAccountTable> listRemindCheckAccountTb) {
        this.listRemindCheckAccountTb = listRemindCheckAccountTb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public void setPrepay(double prepay) {
        this.prepay = prepay;
    }

    public void setPrepaytime(String prepaytime) {
        this.prepaytime = prepaytime;
    }

    public void setReceived(String received) {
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

    public void setRemindCheckType(int remindCheckType) {
        this.remindCheckType = remindCheckType;
    }

    public void setRemindDate(int remindDate) {
        this.remindDate = remindDate;
    }

    public void setRemindExpire(int remindExpire) {
        this.remindExpire = remindExpire;
    }

    public void setSalesID(long salesID) {
        this.salesID = salesID;
    }

    public void setSalesUUID(String salesUUID) {
        this.salesUUID = salesUUID;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Stores the int subversion as given; no increment or comparison happens here.
     */
    public void setSubversion(int subversion) {
        this.subversion = subversion;
    }

    public void setUserTb(UserTable userTb) {
        this.userTb = userTb;
    }

    /**
     * Changes only uuid; id and the related lists keep their current values.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Leaves every object field null and every number at 0 or 0.0, so a contract built this way
     * has no uuid until setUuid is called.
     */
    public ContractsTable() {
    }

    /**
     * Parameter order differs from field order (authCode comes after lastModifyTime, status after
     * createTime), so positional calls must follow this signature, not the field list.
     */
    public ContractsTable(Long id, String uuid, long companyID, long customerID,
                          long salesID, String salesUUID, String name, String serialNumber,
                          double fee, double feeReceived, String dealTime, String createTime,
                          int status, String lastModifyTime, String authCode,
                          String customerUUID, String received, double feeUnreceived,
                          int contractType, String endTime, int remindExpire, String remark,
                          int subversion, double prepay, String prepaytime, int remindCheck,
                          String remindBeginTime, int remindDate, int remindCheckType,
                          long opUserID, long isValid, int autoResign) {
        // Each argument is copied straight into its field with no null or range check; the related
        // objects and lists are not touched and remain null.
        this.id = id;
        this.uuid = uuid;
        this.companyID = companyID;
        this.customerID = customerID;
        this.salesID = salesID;
        this.salesUUID = salesUUID;
        this.name = name;
        this.serialNumber = serialNumber;
        this.fee = fee;
        this.feeReceived = feeReceived;
        this.dealTime = dealTime;
        this.createTime = createTime;
        this.status = status;
        this.lastModifyTime = lastModifyTime;
        this.authCode = authCode;
        this.customerUUID = customerUUID;
        this.received = received;
        this.feeUnreceived = feeUnreceived;
        this.contractType = contractType;
        this.endTime = endTime;
        this.remindExpire = remindExpire;
        this.remark = remark;
        this.subversion = subversion;
        this.prepay = prepay;
        this.prepaytime = prepaytime;
        this.remindCheck = remindCheck;
        this.remindBeginTime = remindBeginTime;
        this.remindDate = remindDate;
        this.remindCheckType = remindCheckType;
        this.opUserID = opUserID;
        this.isValid = isValid;
        this.autoResign = autoResign;
    }

}
