/*
 * Expense record built from server results and enriched from local tables. parseJson and
 * parseJsonNew map each server item onto an Expend, storing the pact id on a stub Pact and the
 * customer and category ids as uuid strings. The getters that take isFresh=true use those ids to
 * query CustomerRepository, PactDao and PayableCategoryRepository. The no-argument table getters
 * return only what a setter stored. getCategoryName() is the only method that caches a looked-up
 * value back into its field.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.CustomersTable;
import com.sylatia.revenue.databaseEntity.PactTable;
import com.sylatia.revenue.databaseEntity.PayableCategoryTable;
import com.sylatia.revenue.entity.newpays.Pact;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

import app.dao.CustomerRepository;
import app.dao.PactDao;
import app.dao.PayableCategoryRepository;

@SuppressWarnings("serial")
public class Expend extends BaseEntity {

    /**
     * 币种：人民币
     */
    public static final int CURRENCY_RMB = 1;
    /**
     * Cache for the category's display name; getCategoryName() fills it from the category table
     * whenever it finds it blank.
     */
    private String categoryName;

    private String companyUuid;

    /**
     * After parsing, holds a new Pact carrying only the pactUUID as its guid.
     */
    private Pact contract;
    private String customerUUID;
    private String categoryUUID;
    private double fee;

    /**
     * Parsing fills receiveTime, receiveNumber and receivedWay from the expendTime, expendNumber
     * and expendWay keys.
     */
    private String receiveTime;
    private String receiveNumber;

    /**
     * Integer way code set during parsing; it is separate from receiveWay, which the parse methods
     * leave null.
     */
    private int receivedWay;

    private String uuid;
    private int status;

    private int currency;
    private String contractName;
    /**
     * The parse methods do not set this field; they keep the pact id on contract instead.
     * getPactTb(true) and getPactName(true) look up by this field only, so it must be set before a
     * fresh pact lookup.
     */
    private String contractUUID;
    private String customerName;
    /**
     * These hold only what their setters store; the isFresh lookups return a new table row without
     * writing it here.
     */
    private CustomersTable customerTb;
    private PactTable pactTb;
    private PayableCategoryTable payableCategoryTb;
    private FileRelationships fileRelationships;
    private String fileName;
    private FileEntity fileEntity;
    private String photo;
    private String photoPath;
    private String searchInfo;
    private boolean showCancel;
    private boolean showIcon;

    private ReceiveWays receiveWay;
    
    /**
     * Looks up the name only while the cached value is blank. If no category is found, the blank
     * value is kept, so the next call queries again.
     */
    public String getCategoryName() {
        if(StringUtils.isBlank(categoryName)){
            categoryName = getCategoryName(true);
        }
        return categoryName;
    }

    /**
     * True queries the category table by getCategoryUUID() and returns its name without caching
     * it; false, or no matching row, returns the cached field.
     */
    public String getCategoryName(boolean isFresh) {
        if (isFresh) {
            PayableCategoryTable payTable = getPayableCategoryTb(true);
            if (payTable != null) {
                return payTable.getName();
            }
        }
        return categoryName;
    }

    public String getCategoryUUID() {
        return categoryUUID;
    }

    public String getCompanyUuid() {
        return companyUuid;
    }

    public Pact getContract() {
        return contract;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public int getCurrency() {
        return currency;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Follows the same pattern for the customer: a fresh lookup by customerUUID wins, and the
     * stored customerName is returned when isFresh is false or no row matches.
     */
    public String getCustomerName(boolean isFresh) {
        if(isFresh){
            CustomersTable customer = getCustomerTb(true);
            if (customer != null) {
                return customer.getName();
            }
        }
        return customerName;
    }

    public CustomersTable getCustomerTb() {
        return customerTb;
    }

    /**
     * Builds a new repository on each fresh call and returns its row directly, leaving customerTb
     * untouched.
     */
    public CustomersTable getCustomerTb(boolean isFresh) {
        if (isFresh) {
            CustomerRepository repository =  new CustomerRepository(AppContext.getInstance());
            return repository.findTableByUuid(getCustomerUUID());
        }
        return customerTb;
    }
    public String getCustomerUUID() {
        return customerUUID;
    }

    public double getFee() {
        return fee;
    }

   public FileEntity getFileEntity() {
        return fileEntity;
    }


    public String getFileName() {
        return fileName;
    }

    public FileRelationships getFileRelationships() {
        return fileRelationships;
    }

    /**
     * 获取合同名称
     */
    public String getPactName(boolean isFresh) {
        // Unlike the customer and category name getters, this returns an empty string rather than
        // contractName when isFresh is false or no pact row matches.
        if (isFresh) {
            PactTable pactTable = getPactTb(true);
            if (pactTable != null) {
                return pactTable.getName();
            }
        }
        return "";
    }

    public PactTable getPactTb() {
        return pactTb;
    }

    /**
     * The fresh lookup keys on contractUUID, not on the guid of the contract field, and nothing is
     * cached.
     */
    public PactTable getPactTb(boolean isFresh) {
        if (isFresh) {
            PactDao pactDao = new PactDao(AppContext.getInstance());
            return pactDao.getTableByUuid(getContractUUID());
        }
        return pactTb;
    }

    public PayableCategoryTable getPayableCategoryTb() {
        return payableCategoryTb;
    }

    /**
     * Fresh lookup by categoryUUID through a new repository; payableCategoryTb is not updated.
     */
    public PayableCategoryTable getPayableCategoryTb(boolean isFresh) {
        if (isFresh) {
            PayableCategoryRepository repository = new PayableCategoryRepository(AppContext.getInstance());
            return repository.findTableByUuid(getCategoryUUID());
        }
        return payableCategoryTb;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    public int getReceivedWay() {
        return receivedWay;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public int getStatus() {
        return status;
    }

    public boolean isShowCancel() {
        return showCancel;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }

    public void setCompanyUuid(String companyUuid) {
        this.companyUuid = companyUuid;
    }

    public void setContract(Pact contract) {
        this.contract = contract;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setCustomerTb(CustomersTable customerTb) {
        this.customerTb = customerTb;
    }

    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFileEntity(FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileRelationships(FileRelationships fileRelationships) {
        this.fileRelationships = fileRelationships;
    }

    /**
     * Stores into pactTb; the contract field is set only by setContract.
     */
    public void setPactTb(PactTable contract) {
        this.pactTb = contract;
    }

    public void setPayableCategoryTb(PayableCategoryTable payableCategoryTb) {
        this.payableCategoryTb = payableCategoryTb;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }

    public void setReceivedWay(int receivedWay) {
        this.receivedWay = receivedWay;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    public void setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
    }

    public void setShowIcon(boolean show) {
        this.showIcon = show;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds one Expend per result, reading fee, currency, status and last-modify time through
     * ReceiverResult's typed find methods; a null or empty input returns an empty list.
     */
    public static List<Expend> parseJson(ArrayList<ReceiverResult> datas) {
        List<Expend> tmpDatas = new ArrayList<Expend>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                // Each item has its own try block, so an item that throws is logged and skipped
                // while the rest are still converted; the returned list can therefore be shorter
                // than the input.
                try {
                    Expend expend = new Expend();
                    ReceiverResult item = datas.get(i);
                    expend.setGuid(StringUtils.toTrimmedString(item.find("uuid")));
                    Pact contract = new Pact();
                    expend.setContract(contract);
                    contract.setGuid(StringUtils.toTrimmedString(item.find("pactUUID")));

                    expend.setFee(StringUtils.toDouble(item.findFee()));
                    expend.setCurrency(StringUtils.toInt(item.findCurrency()));
                    expend.setReceiveTime(StringUtils.toTrimmedString(item.findAsString("expendTime")));
                    expend.setReceivedWay(StringUtils.toInt(item.find("expendWay")));
                    expend.setReceiveNumber(StringUtils.toTrimmedString(item.findAsString("expendNumber")));
                    expend.setModifyTime(StringUtils.toTrimmedString(item.findLastModifyTime()));
                    expend.setRemark(StringUtils.toTrimmedString(item.find("extra")));
                    expend.setAuthCode(StringUtils.toTrimmedString(item.find("authCode")));
                    expend.setCreatedTime(StringUtils.toTrimmedString(item.find("createTime")));
                    // Ids are read as ints and stored as decimal strings, so 7 becomes "7".
                    expend.setUserId(item.findAsInt("userID") + "");
                    expend.setOpUserID(item.findAsInt("opUserID") + "");
                    expend.setStatus(StringUtils.toInt(item.findStatus()));
                    expend.setCustomerUUID(StringUtils.toTrimmedString(item.findAsString("customerUUID")));
                    expend.setCategoryUUID(StringUtils.toTrimmedString(item.findAsString("categoryUUID")));
                    tmpDatas.add(expend);
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    Logger.debug("Result" + e.toString());
                }
            }
        }

        return tmpDatas;
    }

    /**
     * Applies the same mapping as parseJson to generic HaoResult items, using the raw keys fee,
     * currency and lastModifyTime instead of typed finders.
     */
    public static List<Expend> parseJsonNew(ArrayList<HaoResult> datas) {
        List<Expend> tmpDatas = new ArrayList<Expend>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                try {
                    Expend expend = new Expend();
                    HaoResult item = datas.get(i);
                    expend.setGuid(StringUtils.toTrimmedString(item.find("uuid")));
                    Pact contract = new Pact();
                    expend.setContract(contract);
                    contract.setGuid(StringUtils.toTrimmedString(item.find("pactUUID")));

                    expend.setFee(StringUtils.toDouble(item.find("fee")));
                    expend.setCurrency(StringUtils.toInt(item.find("currency")));
                    expend.setReceiveTime(StringUtils.toTrimmedString(item.findAsString("expendTime")));
                    expend.setReceivedWay(StringUtils.toInt(item.find("expendWay")));
                    expend.setReceiveNumber(StringUtils.toTrimmedString(item.findAsString("expendNumber")));
                    expend.setModifyTime(StringUtils.toTrimmedString(item.find("lastModifyTime")));
                    expend.setRemark(StringUtils.toTrimmedString(item.find("extra")));
                    expend.setAuthCode(StringUtils.toTrimmedString(item.find("authCode")));
                    expend.setCreatedTime(StringUtils.toTrimmedString(item.find("createTime")));
                    expend.setUserId(item.findAsInt("userID") + "");
                    expend.setOpUserID(item.findAsInt("opUserID") + "");
                    // Status comes straight from findAsInt here, whereas parseJson passes
                    // findStatus through StringUtils.toInt.
                    expend.setStatus(item.findAsInt("status"));
                    expend.setCustomerUUID(StringUtils.toTrimmedString(item.findAsString("customerUUID")));
                    expend.setCategoryUUID(StringUtils.toTrimmedString(item.findAsString("categoryUUID")));
                    tmpDatas.add(expend);
                } catch (Exception e) {
                    Logger.error(e.getMessage(), e);
                    Logger.debug("Result" + e.toString());
                }
            }
        }

        return tmpDatas;
    }

}
