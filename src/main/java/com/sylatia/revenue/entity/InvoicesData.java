/*
 * Plain data holder with eight fields and their getters and setters. It does no parsing or derived
 * math, and every field stays at 0 or null until a caller sets it. It extends nothing, so it keeps
 * its own `uuid` field instead of the guid the other entities inherit.
 */
package com.sylatia.revenue.entity;

public class InvoicesData  {
    private double contractFee;
    private String contractUUID;
    private double factReceived;
    private String invoiceDate;
    private double invoicesFee;
    private double invoicesTotal;
    private String title;
    /**
     * Separate from any guid field, because this class has no base class to supply one.
     */
    private String uuid;

    public double getContractFee() {
        return contractFee;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public double getFactReceived() {
        return factReceived;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public double getInvoicesFee() {
        return invoicesFee;
    }

    public double getInvoicesTotal() {
        return invoicesTotal;
    }

    public String getTitle() {
        return title;
    }

    public String getUuid() {
        return uuid;
    }

    public void setContractFee(double contractFee) {
        this.contractFee = contractFee;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setFactReceived(double factReceived) {
        this.factReceived = factReceived;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoicesFee(double invoicesFee) {
        this.invoicesFee = invoicesFee;
    }

    public void setInvoicesTotal(double invoicesTotal) {
        this.invoicesTotal = invoicesTotal;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
