/*
 * Holds one pact record: 32 scalar fields filled by the full constructor, plus eight lists of
 * related records. The no-arg constructor leaves every field at its Java default. Only the
 * matching setters assign the lists, so they stay null until set. Accessors read and write fields
 * directly, with no validation, conversion or cross-field checks. Each list setter stores the
 * caller's reference and each getter returns that same reference, so changes through either side
 * show up in both.
 */
package com.sylatia.revenue.databaseEntity;

import java.util.List;

public class PactTable {
	/**
	 * A Long so it can be null, unlike the primitive companyID, customerID and salesID, which
	 * default to 0.
	 */
	private Long id;
	private long companyID;
	private long customerID;
	private long salesID;
	private String name;
	private String serialNumber;
	/**
	 * Times are kept as plain strings; nothing in this class parses or checks their format.
	 */
	private String dealTime;
	private String createTime;
	/**
	 * fee, feeExpend and feeUnexpendd are stored independently; no sum or balance rule among them
	 * is kept here.
	 */
	private double fee;
	private double feeExpend;
	/**
	 * An int code that defaults to 0 when the no-arg constructor is used; no range is checked.
	 */
	private int status;
	private String categoryUUID;
	private String lastModifyTime;
	private String authCode;
	private String customerUUID;
	private String uuid;
	private String salesUUID;
	private String expendd;
	private double feeUnexpendd;
	private int pactType;
	private String endTime;
	private int remindExpire;
	private String remark;
	/**
	 * The prepay amount and prepaytime are set separately and are not checked against each other.
	 */
	private double prepay;
	private String prepaytime;
	/**
	 * The remind fields are plain values; nothing here ties remindCheck, remindCheckType,
	 * remindDate or remindBeginTime together.
	 */
	private int remindCheck;
	private String remindBeginTime;
	private int remindDate;
	private int remindCheckType;
	private int opUserID;
	/**
	 * subversion and isValid are longs, like the matching NOT NULL SUBVERSION and IS_VALID columns
	 * that PactCyclesTableDao defines for its own table.
	 */
	private long subversion;
	private long isValid;
	// Related records, not set by the constructor
	
	private List<InvoicesPactTable> listInvoicePactTb;
	private List<InvoicesItemsPactTable> listInvoiceItemPactTb;
	/**
	 * Holds PactCyclesTable rows. This class does not filter them by pact or check that their
	 * pactUUID matches uuid.
	 */
	private List<PactCyclesTable> listPactCycleTb;
	private List<ExpendTable> listExpendTb;
	
	private List<ExpendPlanTable> listExpendPlanTb;
	private List<ExpendablesTable> listExpendableTb;
	private List<FileRelationshipTable> listFileRelationshipTb;
	private List<RemindCheckPactTable> listRemindCheckPactTb;
	
	
	/**
	 * Arguments are positional, and many neighbours share a type (three longs, runs of Strings,
	 * several doubles and ints). A swapped pair therefore compiles and silently stores values in
	 * the wrong fields. All eight lists stay null after this constructor.
	 */
	public PactTable(Long id, long companyID, long customerID, long salesID, String name, String serialNumber,
			String dealTime, String createTime, double fee, double feeExpend, int status, String categoryUUID,
			String lastModifyTime, String authCode, String customerUUID, String uuid, String salesUUID, String expendd,
			double feeUnexpendd, int pactType, String endTime, int remindExpire, String remark, double prepay,
			String prepaytime, int remindCheck, String remindBeginTime, int remindDate, int remindCheckType,
			int opUserID, long subversion, long isValid) {
		super();
		this.id = id;
		this.companyID = companyID;
		this.customerID = customerID;
		this.salesID = salesID;
		this.name = name;
		this.serialNumber = serialNumber;
		this.dealTime = dealTime;
		this.createTime = createTime;
		this.fee = fee;
		this.feeExpend = feeExpend;
		this.status = status;
		this.categoryUUID = categoryUUID;
		this.lastModifyTime = lastModifyTime;
		this.authCode = authCode;
		this.customerUUID = customerUUID;
		this.uuid = uuid;
		this.salesUUID = salesUUID;
		this.expendd = expendd;
		this.feeUnexpendd = feeUnexpendd;
		this.pactType = pactType;
		this.endTime = endTime;
		this.remindExpire = remindExpire;
		this.remark = remark;
		this.prepay = prepay;
		this.prepaytime = prepaytime;
		this.remindCheck = remindCheck;
		this.remindBeginTime = remindBeginTime;
		this.remindDate = remindDate;
		this.remindCheckType = remindCheckType;
		this.opUserID = opUserID;
		this.subversion = subversion;
		this.isValid = isValid;
	}

	public String getAuthCode() {
		return authCode;
	}

	public String getCategoryUUID() {
		return categoryUUID;
	}

	public long getCompanyID() {
		return companyID;
	}

	public String getCreateTime() {
		return createTime;
	}

	public long getCustomerID() {
		return customerID;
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

	public String getExpendd() {
		return expendd;
	}

	public double getFee() {
		return fee;
	}

	public double getFeeExpend() {
		return feeExpend;
	}

	public double getFeeUnexpendd() {
		return feeUnexpendd;
	}

	public Long getId() {
		return id;
	}

	public long getIsValid() {
		return isValid;
	}

	public String getLastModifyTime() {
		return lastModifyTime;
	}

	/**
	 * Returns the stored list itself, or null if setListExpendPlanTb has not been called. The
	 * other list getters behave the same way.
	 */
	public List<ExpendPlanTable> getListExpendPlanTb() {
		return listExpendPlanTb;
	}

	public List<ExpendTable> getListExpendTb() {
		return listExpendTb;
	}

	public List<ExpendablesTable> getListExpendableTb() {
		return listExpendableTb;
	}

	public List<FileRelationshipTable> getListFileRelationshipTb() {
		return listFileRelationshipTb;
	}

	public List<InvoicesItemsPactTable> getListInvoiceItemPactTb() {
		return listInvoiceItemPactTb;
	}

	public List<InvoicesPactTable> getListInvoicePactTb() {
		return listInvoicePactTb;
	}

	/**
	 * The list given to setListPactCycleTb, or null until that setter runs.
	 */
	public List<PactCyclesTable> getListPactCycleTb() {
		return listPactCycleTb;
	}

	public List<RemindCheckPactTable> getListRemindCheckPactTb() {
		return listRemindCheckPactTb;
	}

	public String getName() {
		return name;
	}

	public int getOpUserID() {
		return opUserID;
	}

	public int getPactType() {
		return pactType;
	}

	public double getPrepay() {
		return prepay;
	}

	public String getPrepaytime() {
		return prepaytime;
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

	public int getRemindCheckType() {
		return remindCheckType;
	}

	public int getRemindDate() {
		return remindDate;
	}

	public int getRemindExpire() {
		return remindExpire;
	}

	public long getSalesID() {
		return salesID;
	}

	public String getSalesUUID() {
		return salesUUID;
	}

	public String getSerialNumber() {
		return serialNumber;
	}

	public int getStatus() {
		return status;
	}

	public long getSubversion() {
		return subversion;
	}

	public String getUuid() {
		return uuid;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}

	public void setCompanyID(long companyID) {
		this.companyID = companyID;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCustomerID(long customerID) {
		this.customerID = customerID;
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

	public void setExpendd(String expendd) {
		this.expendd = expendd;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setFeeExpend(double feeExpend) {
		this.feeExpend = feeExpend;
	}

	public void setFeeUnexpendd(double feeUnexpendd) {
		this.feeUnexpendd = feeUnexpendd;
	}

	/**
	 * Accepts null, matching the nullable id field.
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
	 * Stores the given reference without copying, so later changes to the caller's list are
	 * visible through the getter.
	 */
	public void setListExpendPlanTb(List<ExpendPlanTable> listExpendPlanTb) {
		this.listExpendPlanTb = listExpendPlanTb;
	}

	public void setListExpendTb(List<ExpendTable> listExpendTb) {
		this.listExpendTb = listExpendTb;
	}

	public void setListExpendableTb(List<ExpendablesTable> listExpendableTb) {
		this.listExpendableTb = listExpendableTb;
	}

	public void setListFileRelationshipTb(List<FileRelationshipTable> listFileRelationshipTb) {
		this.listFileRelationshipTb = listFileRelationshipTb;
	}

	public void setListInvoiceItemPactTb(List<InvoicesItemsPactTable> listInvoiceItemPactTb) {
		this.listInvoiceItemPactTb = listInvoiceItemPactTb;
	}

	public void setListInvoicePactTb(List<InvoicesPactTable> listInvoicePactTb) {
		this.listInvoicePactTb = listInvoicePactTb;
	}

	/**
	 * Like the other list setters, this stores the reference as given, including null.
	 */
	public void setListPactCycleTb(List<PactCyclesTable> listPactCycleTb) {
		this.listPactCycleTb = listPactCycleTb;
	}

	public void setListRemindCheckPactTb(List<RemindCheckPactTable> listRemindCheckPactTb) {
		this.listRemindCheckPactTb = listRemindCheckPactTb;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOpUserID(int opUserID) {
		this.opUserID = opUserID;
	}

	public void setPactType(int pactType) {
		this.pactType = pactType;
	}

	public void setPrepay(double prepay) {
		this.prepay = prepay;
	}

	public void setPrepaytime(String prepaytime) {
		this.prepaytime = prepaytime;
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

	public void setSubversion(long subversion) {
		this.subversion = subversion;
	}

	/**
	 * Any value is accepted, including null; nothing checks uniqueness.
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Leaves numeric fields at 0 or 0.0 and id, all strings and all lists null, so each needed
	 * value must be set before use.
	 */
	public PactTable() {
		super();
	}

	
	
	
}
