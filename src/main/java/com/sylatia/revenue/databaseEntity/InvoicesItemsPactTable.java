/*
 * Holds one invoice item record: a nullable Long id, a uuid string, invoice details, timestamps
 * kept as strings, and four long-valued fields. InvoicesItemsPactTableDao reads and writes it
 * through the getters, the setters and the full constructor, and it uses uuid rather than id as
 * the key.
 */
package com.sylatia.revenue.databaseEntity;

public class InvoicesItemsPactTable {

    /**
     * Argument order matches the DAO's column order, so readEntity can pass cursor values
     * positionally. Eight of the arguments are Strings, so swapping two of them, such as
     * createTime and lastModifyTime, compiles but stores each in the other's field.
     */
    public InvoicesItemsPactTable(Long id, String uuid, String authCode, String invoiceDate, double invoiceFee, String invoiceNumber, String invoicesUUID, String pactUUID, String createTime, String lastModifyTime, long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.invoiceDate = invoiceDate;
        this.invoiceFee = invoiceFee;
        this.invoiceNumber = invoiceNumber;
        this.invoicesUUID = invoicesUUID;
        this.pactUUID = pactUUID;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves id and every String null and the numeric fields at zero. uuid must be set before the
     * DAO stores the object, because the UUID column is the non-null key.
     */
    public InvoicesItemsPactTable() {
    }

    public String getAuthCode() {
        return authCode;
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

    public String getPactUUID() {
        return pactUUID;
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

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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

    /**
     * Nullable and not the key: the DAO stores it in a plain INTEGER column and never fills it in
     * after an insert.
     */
    private Long id;

    /**
     * The DAO uses this value as the key for getKey, hasKey and readKey.
     */
    private String uuid;
    private String authCode;
    private String invoiceDate;

    /**
     * Primitive fields cannot be null and are always written, which matches their NOT NULL
     * columns; a record never given a fee stores 0.0.
     */
    private double invoiceFee;
    private String invoiceNumber;
    private String invoicesUUID;
    private String pactUUID;
    private String createTime;
    private String lastModifyTime;

    private long userID;

    private long opUserID;

    private long subversion;

    private long isValid;
}
