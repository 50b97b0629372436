/*
 * Holds one customer record as plain fields with getters and setters and no logic of its own. The
 * 23-argument constructor fills every stored field in one call. contractAllCount and
 * contractFinishedCount are set only through their setters and so start at 0. The no-argument
 * constructor leaves object fields null and numeric fields 0.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * Two identifiers appear side by side, a nullable Long id and a String uuid; this class enforces
 * no uniqueness or link between them.
 */
public class CustomersTable {

    /**
     * Boxed so it can be null, unlike the primitive numeric fields, which default to 0.
     */
    private Long id;
    private String name;
    /**
     * Time values are plain strings; no parsing or format check happens here.
     */
    private String addTime;
    private String telephone;
    private String mobile;
    private String lastModifyTime;
    private int status;
    private String authCode;
    private String uuid;
    /** Not-null value. */
    private long companyID;
    private String contact;
    private String remark;
    /** Not-null value. */
    private long subversion;
    private String address;
    /** Not-null value. */
    private long userID;
    /** Not-null value. */
    private long opUserID;
    /**
     * A primitive long like the fields marked Not-null value, so it cannot hold null either and
     * defaults to 0.
     */
    private long isValid;
    private String contact2;
    private String telephone2;
    private String accountKey;
    private String accountNumber;
    private String bankName;
    private int type;

    /**
     * Neither constructor sets these counts; they stay 0 until their setters are called.
     */
    private long contractAllCount;
    private long contractFinishedCount;

    public CustomersTable() {
    }

    /**
     * Stores each argument as given, with no checks or conversion. The two contract counts are not
     * parameters and keep their default of 0.
     */
    public CustomersTable(Long id, String name, String addTime, String telephone, String mobile, String lastModifyTime, int status, String authCode, String uuid, long companyID, String contact, String remark, long subversion, String address, long userID, long opUserID, long isValid, String contact2, String telephone2, String accountKey, String accountNumber, String bankName, int type) {
        this.id = id;
        this.name = name;
        this.addTime = addTime;
        this.telephone = telephone;
        this.mobile = mobile;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.authCode = authCode;
        this.uuid = uuid;
        this.companyID = companyID;
        this.contact = contact;
        this.remark = remark;
        this.subversion = subversion;
        this.address = address;
        this.userID = userID;
        this.opUserID = opUserID;
        this.isValid = isValid;
        this.contact2 = contact2;
        this.telephone2 = telephone2;
        this.accountKey = accountKey;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /** Not-null value. */
    public long getCompanyID() {
        return companyID;
    }

    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** Not-null value. */
    public long getSubversion() {
        return subversion;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** Not-null value. */
    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /** Not-null value. */
    public long getOpUserID() {
        return opUserID;
    }

    public void setOpUserID(long opUserID) {
        this.opUserID = opUserID;
    }

    /**
     * Returns 0 rather than null when never set, because the field is a primitive long.
     */
    public long getIsValid() {
        return isValid;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public String getContact2() {
        return contact2;
    }

    public void setContact2(String contact2) {
        this.contact2 = contact2;
    }

    public String getTelephone2() {
        return telephone2;
    }

    public void setTelephone2(String telephone2) {
        this.telephone2 = telephone2;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * An int with no range check, so any value passed to setType is kept.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns 0 until setContractAllCount is called, because neither constructor assigns it.
     */
    public long getContractAllCount() {
        return contractAllCount;
    }

    public void setContractAllCount(long contractAllCount) {
        this.contractAllCount = contractAllCount;
    }

    /**
     * Returns 0 until setContractFinishedCount is called; no code here relates it to
     * contractAllCount.
     */
    public long getContractFinishedCount() {
        return contractFinishedCount;
    }

    public void setContractFinishedCount(long contractFinishedCount) {
        this.contractFinishedCount = contractFinishedCount;
    }
}
