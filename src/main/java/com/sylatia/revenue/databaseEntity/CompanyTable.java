/*
 * A mutable record of company fields, with a no-argument constructor, an all-fields constructor,
 * and one getter and one setter for each of its 23 fields. It holds no logic: values are stored
 * exactly as passed, with no validation and no defaults beyond Java's. Because there is no equals
 * or hashCode, two instances with identical fields are still unequal.
 */
package com.sylatia.revenue.databaseEntity;

public class CompanyTable {

    /**
     * id is a boxed Long, so it starts as null after the no-argument constructor. Unboxing it to a
     * long before it is set throws NullPointerException.
     */
    private Long id;
    /**
     * status and type are raw ints with no range check, and this class does not define what their
     * values mean.
     */
    private int status;
    private String name;
    private String telephone;
    private String contactPerson;
    private int type;
    private String avatar;
    private String accountNumber;
    private String bankName;
    private String accountTitle;
    private String accountKey;
    private String address;
    private String authCode;
    /**
     * Times are kept as Strings, and no format is parsed or checked.
     */
    private String createTime;
    private String lastModifyTime;
    /**
     * A double keeps binary floating-point rounding, so an amount such as 0.1 is not stored
     * exactly.
     */
    private double cashFlow;
    private String cashTime;
    private String clientType;
    /**
     * userID and opUserID are nullable Longs like id, while subversion and isValid below are
     * primitive longs that default to 0.
     */
    private Long userID;
    private Long opUserID;
    /**
     * isAuth is a String rather than a boolean, so any text is accepted.
     */
    private String isAuth;
    private long subversion;
    private long isValid;

    /**
     * Leaves every reference field null and every numeric field 0 until the setters run.
     */
    public CompanyTable() {

    }

    /**
     * Takes all 23 fields in declaration order. Many neighbouring parameters are Strings, so
     * swapping two arguments still compiles and silently stores values in the wrong fields.
     */
    public CompanyTable(Long id, int status, String name, String telephone, String contactPerson, int type, String avatar,
                        String accountNumber, String bankName, String accountTitle, String accountKey, String address, String authCode, String createTime
            , String lastModifyTime, double cashFlow, String cashTime, String clientType, Long userID, Long opUserID, String isAuth, long subversion, long isValid) {
        this.id = id;
        this.status = status;
        this.name = name;
        this.telephone = telephone;
        this.contactPerson = contactPerson;
        this.type = type;
        this.avatar = avatar;
        this.accountNumber = accountNumber;
        this.bankName = bankName;
        this.accountTitle = accountTitle;
        this.accountKey = accountKey;
        this.address = address;
        this.authCode = authCode;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.cashFlow = cashFlow;
        this.cashTime = cashTime;
        this.clientType = clientType;
        this.userID = userID;
        this.opUserID = opUserID;
        this.isAuth = isAuth;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * The getters are ordered alphabetically rather than by field order.
     */
    public String getAccountKey() {
        return accountKey;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountTitle() {
        return accountTitle;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBankName() {
        return bankName;
    }

    public double getCashFlow() {
        return cashFlow;
    }

    public String getCashTime() {
        return cashTime;
    }

    public String getClientType() {
        return clientType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Unlike the primitive getters, this can return null.
     */
    public Long getId() {
        return id;
    }

    public String getIsAuth() {
        return isAuth;
    }

    /**
     * Returns a long rather than a boolean, and the value is 0 on a new object.
     */
    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public String getName() {
        return name;
    }

    public Long getOpUserID() {
        return opUserID;
    }

    public int getStatus() {
        return status;
    }

    public long getSubversion() {
        return subversion;
    }

    public String getTelephone() {
        return telephone;
    }

    public int getType() {
        return type;
    }

    public Long getUserID() {
        return userID;
    }

    /**
     * The setters overwrite values without checks and accept null for every reference field.
     */
    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountTitle(String accountTitle) {
        this.accountTitle = accountTitle;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    /**
     * NaN and infinite values are stored as given.
     */
    public void setCashFlow(double cashFlow) {
        this.cashFlow = cashFlow;
    }

    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Setting null restores the unset state of a new object.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpUserID(Long opUserID) {
        this.opUserID = opUserID;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Accepts null, so code calling getUserID must handle a null result.
     */
    public void setUserID(Long userID) {
        this.userID = userID;
    }
}
