/*
 * Holds one expense record as plain fields with getters and setters, with no logic or validation.
 * An instance is built either through the full constructor, which sets every field at once, or
 * through the empty constructor followed by setters. With the empty constructor, id and all String
 * fields start as null and every numeric field starts at zero.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * 实体类
 */

public class ExpendTable {

    /**
     * id is a boxed Long so it can be null, whereas the other numeric ids are primitives that
     * default to 0 and cannot express "absent".
     */
    private Long id;
    private long companyID;
    private long userID;
    /**
     * pactID and pactUUID are stored independently, and nothing in this class keeps them
     * consistent with each other.
     */
    private long pactID;//合同id
    private double fee;
    /**
     * currency and expendWay are plain int codes; this class defines no mapping or allowed range
     * for them.
     */
    private int currency;//币种
    /**
     * All times are kept as Strings with no enforced format, so ordering or comparing them depends
     * on every writer using the same format.
     */
    private String expendTime;//支出时间
    private String createTime;//创建时间
    private int expendWay;//支出方式
    private String expendNumber;//票据编号
    private String customerUUID;//客户的UUID
    private String categoryUUID;//类别id
    private String lastModifyTime;//修改时间
    private int status;//状态
    private String extra;
    private String authCode;
    private String pactUUID;//合同的uuid
    private String companyUUID;
    private String uuid;
    private long opUserID;
    private long subversion;
    private long isValid;
    /**
     * The parameter order differs from the field order: userID is the 19th argument, after uuid,
     * not the third. Several String parameters also sit next to each other, so swapped arguments
     * still compile; positional callers must follow this list exactly.
     */
    public ExpendTable(Long id, long companyID, long pactID,
            double fee, int currency, String expendTime, String createTime,
            int expendWay, String expendNumber, String customerUUID,
            String categoryUUID, String lastModifyTime, int status, String extra,
            String authCode, String pactUUID, String companyUUID, String uuid,
            long userID, long opUserID, long subversion, long isValid) {
        this.id = id;
        this.companyID = companyID;
        this.pactID = pactID;
        this.fee = fee;
        this.currency = currency;
        this.expendTime = expendTime;
        this.createTime = createTime;
        this.expendWay = expendWay;
        this.expendNumber = expendNumber;
        this.customerUUID = customerUUID;
        this.categoryUUID = categoryUUID;
        this.lastModifyTime = lastModifyTime;
        this.status = status;
        this.extra = extra;
        this.authCode = authCode;
        this.pactUUID = pactUUID;
        this.companyUUID = companyUUID;
        this.uuid = uuid;
        this.userID = userID;
        this.opUserID = opUserID;
        this.subversion = subversion;
        this.isValid = isValid;
    }
    /**
     * Leaves every field at its Java default so that the setters can fill the record one field at
     * a time.
     */
    public ExpendTable() {
    }
    public String getAuthCode() {
        return this.authCode;
    }
    public String getCategoryUUID() {
        return this.categoryUUID;
    }
    public long getCompanyID() {
        return this.companyID;
    }
    public String getCompanyUUID() {
        return this.companyUUID;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public int getCurrency() {
        return this.currency;
    }
    public String getCustomerUUID() {
        return this.customerUUID;
    }
    public String getExpendNumber() {
        return this.expendNumber;
    }
    public String getExpendTime() {
        return this.expendTime;
    }
    public int getExpendWay() {
        return this.expendWay;
    }
    public String getExtra() {
        return this.extra;
    }
    public double getFee() {
        return this.fee;
    }
    /**
     * May return null when the record was built with the empty constructor or given a null id.
     */
    public Long getId() {
        return this.id;
    }
    public long getIsValid() {
        return this.isValid;
    }
    public String getLastModifyTime() {
        return this.lastModifyTime;
    }
    public long getOpUserID() {
        return this.opUserID;
    }
    public long getPactID() {
        return this.pactID;
    }
    public String getPactUUID() {
        return this.pactUUID;
    }
    public int getStatus() {
        return this.status;
    }
    public long getSubversion() {
        return this.subversion;
    }
    public long getUserID() {
        return this.userID;
    }
    public String getUuid() {
        return this.uuid;
    }
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
    public void setCategoryUUID(String categoryUUID) {
        this.categoryUUID = categoryUUID;
    }
    public void setCompanyID(long companyID) {
        this.companyID = companyID;
    }
    public void setCompanyUUID(String companyUUID) {
        this.companyUUID = companyUUID;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public void setCurrency(int currency) {
        this.currency = currency;
    }
    public void setCustomerUUID(String customerUUID) {
        this.customerUUID = customerUUID;
    }
    public void setExpendNumber(String expendNumber) {
        this.expendNumber = expendNumber;
    }
    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }
    public void setExpendWay(int expendWay) {
        this.expendWay = expendWay;
    }
    public void setExtra(String extra) {
        this.extra = extra;
    }
    public void setFee(double fee) {
        this.fee = fee;
    }
    /**
     * Setters store values as given, with no checks on range or nullity.
     */
    public void setId(Long id) {
        this.id = id;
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
    public void setPactID(long pactID) {
        this.pactID = pactID;
    }
    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }
    public void setStatus(int status) {
        this.status = status;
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
