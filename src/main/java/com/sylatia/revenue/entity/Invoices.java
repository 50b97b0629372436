/*
 * Holds one invoice record keyed by contract. `parseJson` fills it from HaoResult rows the same
 * way as the pact invoice. It also has three derived fields, `subInvoiceCount`, `subInvoiceNo` and
 * `total`, which stay at 0 or null until `loadExtraInfo` computes them from the line items stored
 * in InvoicesItemsRepository. `getInvoicesItemsList` caches its own lazily loaded copy of those
 * items. `loadExtraInfo` does not read or update that cache.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.InvoicesItemsRepository;

public class Invoices extends BaseEntity {
    private String contractUUID;
    private int invoiceType;
    private int invoiceRate;//税率
    private String invoiceDate;//开票日期
    private List<InvoicesItems> invoicesItemsList;
    private String toReceivedUUID;
    /**
     * Together with the next two fields, `subInvoiceCount` is never set by `parseJson`; it holds a
     * value only after `loadExtraInfo` or an explicit setter call.
     */
    private long subInvoiceCount;
    private String subInvoiceNo;
    private double total;


    /**
     * Null or empty input gives an empty list. A row that throws, for example because it is not a
     * HaoResult, is logged and skipped, so the other rows still come back in order.
     */
    public static List<Invoices> parseJson(ArrayList data){
        List<Invoices> resultList = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); ++index) {
                try {
                    Invoices entity = new Invoices();
                    HaoResult result = (HaoResult) data.get(index);
                    entity.setGuid(StringUtils.toTrimmedString(result.find("uuid")));
                    entity.setInvoiceRate(result.findAsInt("invoiceRate"));
                    entity.setInvoiceType(result.findAsInt("invoiceType"));
                    // Unlike the pact invoice, this reads the "contractUUID" key.
                    entity.setContractUUID(StringUtils.toTrimmedString(result.findAsString("contractUUID")));
                    entity.setToReceivedUUID(StringUtils.toTrimmedString(result.findAsString("toReceivedUUID")));
                    entity.setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
                    entity.setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
                    entity.setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
                    entity.setInvoiceDate(StringUtils.toTrimmedString(result.findAsString("invoiceDate")));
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
     * Queries the repository by guid only while the field is null, then reuses the cached list.
     * `setInvoicesItemsList(null)` forces a fresh query on the next call.
     */
    public List<InvoicesItems> getInvoicesItemsList() {
        if(invoicesItemsList==null){
            InvoicesItemsRepository helper = new InvoicesItemsRepository(AppContext.getInstance());
            invoicesItemsList =helper.findByInvoicesUuid(getGuid());
        }
        return invoicesItemsList;
    }

    public long getSubInvoiceCount() {
        return subInvoiceCount;
    }

    public String getSubInvoiceNo() {
        return subInvoiceNo;
    }

    public String getToReceivedUUID() {
        return toReceivedUUID;
    }

    public double getTotal() {
        return total;
    }

    /**
     * Always queries the repository again, so it reflects stored items even when
     * `invoicesItemsList` is cached or was set by hand. Worked example: items with fees 100.0 and
     * 50.5 and numbers "001" and "002" give total 150.5, count 2 and number string "001,002". With
     * no items the result is total 0, count 0 and number string "".
     */
    public void loadExtraInfo(){
        InvoicesItemsRepository helper = new InvoicesItemsRepository(AppContext.getInstance());
        List<InvoicesItems> itemsList =helper.findByInvoicesUuid(getGuid());
        double total=0;
        long count=0;
        String no="";
        for(InvoicesItems item:itemsList){
            total+=item.getInvoiceFee();
            count++;
            // While the accumulated string is blank, the next number replaces it instead of being
            // appended. This keeps a leading comma out of the joined result.
            if(StringUtils.isBlank(no)){
                no=item.getInvoiceNumber();
            }else{
                no=no+","+item.getInvoiceNumber();
            }
        }

        // The three results are written only after the loop, and they overwrite any earlier
        // values.
        this.setSubInvoiceNo(no);
        this.setTotal(total);
        this.setSubInvoiceCount(count);
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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

    public void setInvoicesItemsList(List<InvoicesItems> invoicesItemsList) {
        this.invoicesItemsList = invoicesItemsList;
    }

    public void setSubInvoiceCount(long subInvoiceCount) {
        this.subInvoiceCount = subInvoiceCount;
    }

    public void setSubInvoiceNo(String subInvoiceNo) {
        this.subInvoiceNo = subInvoiceNo;
    }

    public void setToReceivedUUID(String toReceivedUUID) {
        this.toReceivedUUID = toReceivedUUID;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public static final int TYPE_CONTRACT=1;

    public static final int TYPE_TORECEIVE=2;
}
