/*
 * Represents one invoice line item. `parseJson` builds items from HaoResult rows, and `compareTo`
 * sorts them by invoice number read as a number. `parseJson` never fills `fileName`, `filePath`,
 * `ocrTaxRate` or `fileEntity`; they stay null or 0 until their setters are called. `invoicesUUID`
 * holds the parent invoice key read from the row, and `invoiceFee` is what the invoice's
 * `loadExtraInfo` adds up.
 */
package com.sylatia.revenue.entity;

import androidx.annotation.NonNull;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

public class InvoicesItems extends BaseEntity implements Comparable<InvoicesItems>{
    private String contractUUID;
    private String invoicesUUID;
    private double invoiceFee;
    private String invoiceDate;//开票日期
    private String invoiceNumber;
    private String fileName;
    private String filePath;
    private int ocrTaxRate;
    private FileEntity fileEntity;


    /**
     * Null or empty input gives an empty list. Each row is converted inside its own try, so one
     * row that is not a HaoResult or fails a lookup is logged and skipped while the rest are kept.
     */
    public static List<InvoicesItems> parseJson(ArrayList data){
        List<InvoicesItems> resultList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); ++index) {
                try {
                    InvoicesItems entity = new InvoicesItems();
                    HaoResult result = (HaoResult) data.get(index);
                    entity.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    entity.setInvoiceDate(StringUtils.toTrimmedString(result.find("invoiceDate")));
                    entity.setInvoiceFee(StringUtils.toDouble(result.find("invoiceFee")));
                    entity.setInvoiceNumber(StringUtils.toTrimmedString(result.findAsString("invoiceNumber")));
                    entity.setInvoicesUUID(StringUtils.toTrimmedString(result.findAsString("invoicesUUID")));
                    // Reads the "contractUUID" key directly into the `contractUUID` field.
                    entity.setContractUUID(StringUtils.toTrimmedString(result.findAsString("contractUUID")));
                    entity.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    entity.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
                    entity.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    entity.setUserId(result.findAsInt("userID") + "");
                    entity.setOpUserID(result.findAsInt("opUserID") + "");

                    resultList.add(entity);
                } catch (Exception er) {
                    Logger.e(er.getMessage(), er);
                }
            }
        }

        return resultList;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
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

    public int getOcrTaxRate() {
        return ocrTaxRate;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public void setOcrTaxRate(int ocrTaxRate) {
        this.ocrTaxRate = ocrTaxRate;
    }

    /**
     * Orders by descending StringUtils.toLong of the invoice number. Ties return 0.
     */
    @Override
    public int compareTo(@NonNull InvoicesItems o) {
        // The argument order is reversed (`o` first), which puts higher numbers first. For "12"
        // against "9", Long.compare(9, 12) is negative, so "12" sorts before "9", where a string
        // compare would put "9" first. Because a stable sort such as `Collections.sort` is used,
        // numbers that convert to the same long keep their input order.
        return Long.compare(StringUtils.toLong(o.getInvoiceNumber()), StringUtils.toLong(this.getInvoiceNumber()));
    }

}
