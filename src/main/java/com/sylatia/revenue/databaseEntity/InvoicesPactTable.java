/*
 * Plain data holder for one row of INVOICES_PACT_TABLE, read and written by InvoicesPactTableDao.
 * Its constructor takes arguments in the table's column order, and reference-typed fields may be
 * null while primitive fields always carry a value.
 */
package com.sylatia.revenue.databaseEntity;

public class InvoicesPactTable
{
	/**
	 * Boxed so it can be null; it is an ordinary column, not the key.
	 */
	private Long id;
	/**
	 * The primary key, used by the DAO for lookups and identity.
	 */
	private String uuid;
	private String authCode;
	/**
	 * Primitive ints, so they default to 0 when not set and are stored in NOT NULL columns.
	 */
	private int invoiceRate;
	private int invoiceType;
	private String pactUUID;
	private String toExpendUUID;
	private String invoiceDate;
	private String createTime;
	private String lastModifyTime;
	private long subversion;
	private long isValid;

	public String getAuthCode() {
		return this.authCode;
	}

	public String getCreateTime() {
		return this.createTime;
	}

	public Long getId() {
		return this.id;
	}

	public String getInvoiceDate() {
		return this.invoiceDate;
	}

	public int getInvoiceRate() {
		return this.invoiceRate;
	}

	public int getInvoiceType() {
		return this.invoiceType;
	}

	public long getIsValid() {
		return this.isValid;
	}

	public String getLastModifyTime() {
		return this.lastModifyTime;
	}

	public String getPactUUID() {
		return this.pactUUID;
	}

	public long getSubversion() {
		return this.subversion;
	}

	public String getToExpendUUID() {
		return this.toExpendUUID;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setInvoiceDate(String invoiceDate) {
		this.invoiceDate = invoiceDate;
	}

	public void setInvoiceRate(int invoiceRate) {
		this.invoiceRate = invoiceRate;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public void setIsValid(long isValid) {
		this.isValid = isValid;
	}

	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}

	public void setPactUUID(String pactUUID) {
		this.pactUUID = pactUUID;
	}

	public void setSubversion(long subversion) {
		this.subversion = subversion;
	}

	public void setToExpendUUID(String toExpendUUID) {
		this.toExpendUUID = toExpendUUID;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * Arguments follow the column order ID through IS_VALID, which the DAO's readEntity passes
	 * positionally.
	 */
	public InvoicesPactTable(Long id, String uuid, String authCode,
			int invoiceRate, int invoiceType, String pactUUID,
			String toExpendUUID, String invoiceDate, String createTime,
			String lastModifyTime, long subversion, long isValid) {
		this.id = id;
		this.uuid = uuid;
		this.authCode = authCode;
		this.invoiceRate = invoiceRate;
		this.invoiceType = invoiceType;
		this.pactUUID = pactUUID;
		this.toExpendUUID = toExpendUUID;
		this.invoiceDate = invoiceDate;
		this.createTime = createTime;
		this.lastModifyTime = lastModifyTime;
		this.subversion = subversion;
		this.isValid = isValid;
	}

	/**
	 * Leaves the strings and id null and the numbers at 0, so uuid must be set before the object
	 * can be inserted.
	 */
	public InvoicesPactTable() {
	}
}
