/*
 * Holds one invoice record linked to a pact. `parseJson` turns a list of HaoResult rows into
 * entities by key, logging and skipping any row that throws. Line items are not parsed here:
 * `getInvoicesItemsList` loads them from local storage through InvoiceItemPactDbHelper on first
 * use and keeps them in the field. The accessors are named differently from the fields they touch:
 * `getContractUUID`/`setContractUUID` work on `pactUUID`, and
 * `getToReceivedUUID`/`setToReceivedUUID` work on `toExpendUUID`.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.InvoiceItemPactDbHelper;

public class InvoicePact extends BaseEntity {
    private String pactUUID;
    private int invoiceType;
    private int invoiceRate;//税率
    private String invoiceDate;//开票日期

    private String toExpendUUID;//关联的支出计划的uuid

    private List<InvoiceItemPact> invoicesItemsList;


    /**
     * A null or empty input gives an empty list. Each element is cast to HaoResult inside the try,
     * so a non-HaoResult element or any failing lookup is logged and only that element is dropped;
     * the result can be shorter than the input but keeps input order.
     */
    public static List<InvoicePact> parseJson(ArrayList data){
        List<InvoicePact> resultList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); ++index) {
                try {
                    InvoicePact entity = new InvoicePact();
                    HaoResult result = (HaoResult) data.get(index);
                    entity.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    entity.setInvoiceRate(result.findAsInt("invoiceRate"));
                    entity.setInvoiceType(result.findAsInt("invoiceType"));
                    // The row key is "pactUUID", and it is stored through the contract-named
                    // setter into the `pactUUID` field.
                    entity.setContractUUID(StringUtils.toTrimmedString(result.findAsString("pactUUID")));
                    // The row key "toReceivedUUID" ends up in the `toExpendUUID` field, because
                    // the setter writes there.
                    entity.setToReceivedUUID(StringUtils.toTrimmedString(result.findAsString("toReceivedUUID")));
                    entity.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    entity.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
                    entity.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    entity.setInvoiceDate(StringUtils.toTrimmedString(result.findAsString("invoiceDate")));
                    // The int is turned into a string by concatenation, so a userID of 42 is
                    // stored as "42".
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
        return pactUUID;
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

    /**
     * Lazy load: the helper is queried only while the field is null. After that the same list is
     * returned on every call, until `setInvoicesItemsList` replaces it; setting it to null makes
     * the next call query again.
     */
    public List<InvoiceItemPact> getInvoicesItemsList() {
        if(invoicesItemsList==null){
            InvoiceItemPactDbHelper helper = new InvoiceItemPactDbHelper(AppContext.getInstance());
            // Keys the lookup on `getGuid()`, so the guid must already be set, as `parseJson`
            // does, before the first call.
            invoicesItemsList =helper.listByInvoicesUUID(getGuid(),false);
        }
        return invoicesItemsList;
    }

    public String getToReceivedUUID() {
        return toExpendUUID;
    }

    public void setContractUUID(String contractUUID) {
        this.pactUUID = contractUUID;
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

    public void setInvoicesItemsList(List<InvoiceItemPact> invoicesItemsList) {
        this.invoicesItemsList = invoicesItemsList;
    }

    public void setToReceivedUUID(String toReceivedUUID) {
        this.toExpendUUID = toReceivedUUID;
    }



    public static final int TYPE_CONTRACT=1;

    public static final int TYPE_TORECEIVE=2;

}
