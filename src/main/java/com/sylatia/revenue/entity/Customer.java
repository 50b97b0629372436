/*
 * Customer record used in pinyin-indexed lists: it extends BaseIndexPinyinBean and gives its name
 * as the text to index. Entries flagged as top turn off both pinyin conversion and the suspension
 * header. parseJson builds customers from server CustomerResult items. getUserTb and getUsername
 * look up the owning user through UserDao on demand, keyed by the userId field set during parsing.
 * The ContactType enum maps integer contact type codes to constants.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.results.CustomerResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.databaseEntity.UserTable;

import com.sylatia.haoxilib.ui.pinyinsort.IndexBar.bean.BaseIndexPinyinBean;

import app.util.StringUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import app.dao.UserDao;

@SuppressWarnings("serial")
public class Customer extends BaseIndexPinyinBean {


    /**
     * 已删除
     */
    public static final int CUSTOMER_STATUS_DELETED = 0;

    private String accountNum;
    private String addTime;
    private String address;
    private String bank;
    private String contact;
    private String contact2;
    private ContactType contactType;
    private int contractCount;
    private int contractFinishedCount;
    private double invoiceFee;
    private String name;
    private int pactCount;
    private String phone;
    private String phone2;
    private int status;
    private String taxAccountNum;
    private double unExpendFee;
    private double unReceivedFee;
    private UserTable userTb;

    /**
     * Converts each result into a Customer, trimming every string; a null or empty input returns
     * an empty list, never null. Only the fields set here are filled, so counts, fees, bank,
     * address and contact type stay at their defaults. The add time is read twice: findAddTime
     * goes into addTime and the raw addTime key goes into createdTime.
     */
    public static List<Customer> parseJson(ArrayList<CustomerResult> datas) {
        List<Customer> customers = new ArrayList<Customer>();
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                Customer entity = new Customer();
                CustomerResult data = datas.get(i);
                entity.setGuid(StringUtils.toTrimmedString(data.find("uuid")));
                entity.setName(StringUtils.toTrimmedString(data.findName()));
                entity.setAddTime(StringUtils.toTrimmedString(data.findAddTime()));
                entity.setAuthCode(StringUtils.toTrimmedString(data.find("authCode")));
                entity.setContact(StringUtils.toTrimmedString(data.find("contact")));
                entity.setPhone(StringUtils.toTrimmedString(data.find("telephone")));
                entity.setRemark(StringUtils.toTrimmedString(data.find("remark")));
                entity.setCreatedTime(StringUtils.toTrimmedString(data.find("addTime")));
                entity.setModifyTime(StringUtils.toTrimmedString(data.find("lastModifyTime")));
                // Subversion and status go through StringUtils.toInt, while the user ids are read
                // with findAsInt and turned into decimal strings, so 42 becomes "42".
                entity.setSubversion(StringUtils.toInt(data.find("subversion")));
                entity.setStatus(StringUtils.toInt(data.findStatus()));
                entity.setUserId(data.findAsInt("userID") + "");
                entity.setOpUserID(data.findAsInt("opUserID") + "");

                customers.add(entity);
            }
        }

        return customers;
    }

    public String getAccountNum() {
        return accountNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getContact() {
        return contact;
    }

    public String getContact2() {
        return contact2;
    }

    public ContactType getContactType() {
        return contactType;
    }

    public int getContractCount() {
        return contractCount;
    }

    public int getContractFinishedCount() {
        return contractFinishedCount;
    }

    public double getInvoiceFee() {
        return invoiceFee;
    }

    public String getName() {
        return name;
    }

    public int getPactCount() {
        return pactCount;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the customer name as the target text the pinyin index base class works from.
     */
    @Override
    public String getTarget() {
        return name;
    }

    public String getTaxAccountNum() {
        return taxAccountNum;
    }

    public double getUnExpendFee() {
        return unExpendFee;
    }

    public double getUnReceivedFee() {
        return unReceivedFee;
    }

    /**
     * With isFresh true, queries UserDao by getUserId() on every call and caches the result, null
     * included. With false, returns the last cached value, which stays null until a fresh load has
     * run.
     */
    public UserTable getUserTb(boolean isFresh) {
        if (isFresh) {
            userTb = new UserDao(AppContext.getInstance()).findUserById(getUserId());
        }
        return userTb;
    }

    public String getUsername() {
        // Always reloads the user, so each call costs a database lookup; returns an empty string
        // when no user matches.
        UserTable operator = getUserTb(true);
        if (operator != null) {
            return operator.getUsername();
        }
        return "";
    }

    private static Comparator<Object> mChineseComparator = Collator.getInstance(java.util.Locale.CHINA);

    /**
     * Marks a pinned entry; when true, isNeedToPinyin and isShowSuspension both return false.
     */
    private boolean isTop;

    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }

    public boolean isTop() {
        return isTop;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public void setContactType(ContactType contactType) {
        this.contactType = contactType;
    }

    public void setContractCount(int contractCount) {
        this.contractCount = contractCount;
    }

    public void setContractFinishedCount(int contractFinishedCount) {
        this.contractFinishedCount = contractFinishedCount;
    }

    public void setInvoiceFee(double invoiceFee) {
        this.invoiceFee = invoiceFee;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPactCount(int pactCount) {
        this.pactCount = pactCount;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxAccountNum(String taxAccountNum) {
        this.taxAccountNum = taxAccountNum;
    }

    /**
     * Returns this so the call can be chained, e.g. new Customer().setTop(true).
     */
    public Customer setTop(boolean top) {
        isTop = top;
        return this;
    }

    public void setUnExpendFee(double unExpendFee) {
        this.unExpendFee = unExpendFee;
    }

    public void setUnReceivedFee(double unReceivedFee) {
        this.unReceivedFee = unReceivedFee;
    }

    /**
     * 用户类型
     */
    public enum ContactType {
        /**
         * Codes are not contiguous: 0 to 3, then 11 and 12, with NONE at 99 as the fallback.
         */
        UnDefined(0), Customer(1), Supplier(2), Customer_Supplier(3), unFinishedCustomers(11), FinishedCustomers(12),
        NONE(99);
        public int value;

        ContactType(int value) {
            this.value = value;
        }

        /**
         * Maps a code to its constant with a switch; an unknown code such as 5 returns NONE, and
         * so does 99 through the default branch.
         */
        public static ContactType getContacType(int type) {
            switch (type) {
                case 0:
                    return UnDefined;
                case 1:
                    return Customer;
                case 2:
                    return Supplier;
                case 3:
                    return Customer_Supplier;
                case 11:
                    return unFinishedCustomers;
                case 12:
                    return FinishedCustomers;
                default:
                    return NONE;
            }
        }
    }
}
