/*
 * Holds one invoice item record shaped like InvoicesItemsPactTable, except that contractUUID takes
 * the place of pactUUID. Its fields are a nullable Long id, a uuid string, invoice details,
 * timestamps kept as strings and four long-valued fields. State changes only through the full
 * constructor and the setters, and nothing in the class checks or converts the values.
 */
package com.sylatia.revenue.databaseEntity;

public class InvoicesItemsTable {

    /**
     * A boxed Long, so it can be null when no id has been given; the no-argument constructor
     * leaves it null.
     */
    private Long id;

    private String uuid;
    private String authCode;
    private String invoiceDate;

    /**
     * Primitive fields start at 0 or 0.0 under the no-argument constructor and can never hold
     * null, unlike the String and Long fields.
     */
    private double invoiceFee;
    private String invoiceNumber;
    private String invoicesUUID;
    /**
     * Fills the slot that InvoicesItemsPactTable uses for pactUUID, both in field order and as the
     * eighth constructor argument.
     */
    private String contractUUID;
    private String createTime;
    private String lastModifyTime;

    private long userID;

    private long opUserID;

    private long subversion;

    private long isValid;

    /**
     * Arguments are assigned by position. Eight of them are Strings, so passing two of them in the
     * wrong order, such as createTime and lastModifyTime, compiles but swaps the stored values.
     */
    public InvoicesItemsTable(Long id, String uuid, String authCode, String invoiceDate, double invoiceFee, String invoiceNumber, String invoicesUUID, String contractUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.invoiceDate = invoiceDate;
        this.invoiceFee = invoiceFee;
        this.invoiceNumber = invoiceNumber;
        this.invoicesUUID = invoicesUUID;
        this.contractUUID = contractUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    public InvoicesItemsTable() {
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

    public double getInvoiceFee() {
        return invoiceFee;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getInvoicesUUID() {
        return invoicesUUID;
    }

    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public long getOpUserID() {
        return opUserID;
    }

    public long getSubversion() {
        return subversion;
    }

    public long getUserID() {
        return userID;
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

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setInvoicesUUID(String invoicesUUID) {
        this.invoicesUUID = invoicesUUID;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
