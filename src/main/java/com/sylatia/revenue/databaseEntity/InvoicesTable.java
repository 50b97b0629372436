/*
 * Holds one invoice record as a mutable bean that InvoicesTableDao turns into and out of an
 * INVOICES_TABLE row. The DAO builds instances through the all-arguments constructor when reading,
 * and through the getters when writing. Dates and times are kept as plain strings. The four
 * primitive fields can never be null, which matches their NOT NULL columns, while every reference
 * field may be null.
 */
package com.sylatia.revenue.databaseEntity;

public class InvoicesTable {

    /**
     * The DAO uses this as the primary key, so it must be set before the entity is inserted or
     * looked up.
     */
    private String uuid;
    private String authCode;
    /**
     * Primitive, so it defaults to 0 when an instance is built with the no-argument constructor
     * and its setter is never called.
     */
    private int invoiceRate;
    private int invoiceType;
    private String contractUUID;
    private String toReceivedUUID;
    /**
     * Stored and returned as text exactly as given; nothing in this class or its DAO parses or
     * checks the format.
     */
    private String invoiceDate;
    private String createTime;
    private String lastModifyTime;
    /**
     * Both this and isValid are written to NOT NULL columns and read back without a null check.
     */
    private long subversion;
    private long isValid;
    /**
     * Boxed so it can be null, in which case the DAO leaves the ID column NULL; it is an ordinary
     * column, not the table key.
     */
    private Long id;

    /**
     * Leaves every reference field null and every primitive at 0 until setters fill them in.
     */
    public InvoicesTable() {
    }

    /**
     * The parameter order (id first, then uuid, then the rest) matches the DAO's column order,
     * which readEntity passes positionally. Several neighbouring parameters are Strings, so a
     * reordering would compile but silently swap values.
     */
    public InvoicesTable(Long id, String uuid, String authCode, int invoiceRate, int invoiceType, String contractUUID, String toReceivedUUID, String invoiceDate, String createTime, String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.invoiceRate = invoiceRate;
        this.invoiceType = invoiceType;
        this.contractUUID = contractUUID;
        this.toReceivedUUID = toReceivedUUID;
        this.invoiceDate = invoiceDate;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public int getInvoiceRate() {
        return invoiceRate;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public long getSubversion() {
        return subversion;
    }

    public String getToReceivedUUID() {
        return toReceivedUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setToReceivedUUID(String toReceivedUUID) {
        this.toReceivedUUID = toReceivedUUID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
