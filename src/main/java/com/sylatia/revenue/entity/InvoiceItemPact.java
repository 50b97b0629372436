/*
 * An invoice record tied to a contract. parseJson turns a list of server results into records,
 * filling the invoice fields plus the base-entity fields (guid, times, auth code, user ids).
 * getFileName reads the attached file's name lazily from local file-relationship records keyed by
 * the record's guid, so guid must be set first. Records compare by numeric invoice number in
 * descending order.
 */
package com.sylatia.revenue.entity;

import androidx.annotation.NonNull;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.FileRelationshipsDbHelper;

public class InvoiceItemPact extends BaseEntity implements Comparable<InvoiceItemPact> {

    /**
     * 发票日期
     */
    private String invoiceDate;

    /**
     * 发票号码
     */
    private String invoiceNumber;
    /**
     * 发票金额
     */
    private double invoiceFee;

    /**
     * 合同唯一标识
     */
    private String pactUUID;

    /**
     * 发票集合唯一标识
     */
    private String invoicesUUID;


    /**
     * parseJson never fills these four fields; they are set only through their setters.
     */
    private int ocrTaxRate;
    private String filePath;
    private FileEntity fileEntity;
    private String fileName;


    /**
     * Null or empty input yields an empty list and never null. Each element is converted on its
     * own, so one bad element does not stop the others.
     */
    public static List<InvoiceItemPact> parseJson(ArrayList hrs) {
        List<InvoiceItemPact> ret = new ArrayList<>();
        if (hrs != null && hrs.size() > 0) {
            for (int i = 0; i < hrs.size(); i++) {
                try {
                    InvoiceItemPact item = new InvoiceItemPact();
                    // An element that is not a HaoResult throws ClassCastException, which the
                    // catch below logs before skipping that element.
                    HaoResult hr = (HaoResult)hrs.get(i);

                      //发票日期
                    item.setInvoiceDate(StringUtils.toTrimmedString(hr.find("invoiceDate")));

                    //发票号码
                    item.setInvoiceNumber(StringUtils.toTrimmedString(hr.findAsString("invoiceNumber")));
                    //发票金额
                    item.setInvoiceFee(StringUtils.toDouble (hr.find("invoiceFee")));
                    //发票集合唯一标识
                    item.setInvoicesUUID(StringUtils.toTrimmedString(hr.findAsString("invoicesUUID")));
                    //合同唯一标识
                    item.setContractUUID(StringUtils.toTrimmedString(hr.findAsString("pactUUID")));

                    item.setCreatedTime(StringUtils.toTrimmedString(hr.find("createTime")));
                    item.setModifyTime(StringUtils.toTrimmedString(hr.find("lastModifyTime")));
                    item.setGuid(StringUtils.toTrimmedString(hr.find("uuid")));
                    item.setAuthCode(StringUtils.toTrimmedString(hr.find("authCode")));
                    // The integer is turned into text by string concatenation, e.g. 42 becomes
                    // "42".
                    item.setUserId(hr.findAsInt("userID") + "");
                    item.setOpUserID(hr.findAsInt("opUserID") + "");
                    ret.add(item);
                } catch (Exception e) {
                    // The failing element is logged and dropped, so the result can be shorter than
                    // the input.
                    Logger.e(e.getMessage(),e);
                }
            }
        }
        return ret;
    }

    public String getContractUUID() {
        return pactUUID;
    }

    public FileEntity getFileEntity() {
        return fileEntity;
    }

    public String getFileName() {
        // Looks up the file name only when none is cached. It takes the latest relationship record
        // for this guid and caches its name. If no record exists, fileName stays empty and the
        // database is queried again on every call.
        if (fileName==null  || fileName.length() == 0) {
            FileRelationshipsDbHelper db = new FileRelationshipsDbHelper(AppContext.getInstance());
            FileRelationships fr = db.getLatestByForeignUUID(this.getGuid());
            if (fr != null) fileName = fr.getFileName();
        }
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

    public void setContractUUID(String pactUUID) {
        this.pactUUID = pactUUID;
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
     * Returns 0 when the parsed invoice numbers are equal. The larger parsed invoice number
     * sorts first, giving descending order.
     */
    @Override
    public int compareTo(@NonNull InvoiceItemPact o) {
        // The other record's number is passed first to reverse the order. For example, this "25"
        // against other "100" gives Long.compare(100, 25) > 0, so "100" sorts before "25" by
        // numeric value, not text order.
        int i= Long.compare(StringUtils.toLong(o.getInvoiceNumber()), StringUtils.toLong(getInvoiceNumber()));
        return  i;
    }
}
