/*
 * Holds the values of a single contract-cycle record as mutable fields with plain getters and
 * setters, which are filled either all at once through the full constructor or one by one after
 * the empty constructor.
 */
package com.sylatia.revenue.databaseEntity;

/**
 * No accessor validates or converts its argument; every value is stored and returned exactly as
 * given.
 */
public class ContractCyclesTable {
    /**
     * Boxed so it can be null, which distinguishes a record that has no id yet; the primitive
     * fields cannot express "unset" and default to 0 or 0.0 under the empty constructor.
     */
    private Long id;
    private String uuid;
    private String authCode;
    private String userUUID;
    private String contractUUID;
    private int cycleType;
    private int monthReceiveDay;
    private double toReceiveFee;
    private int cycleCount;
    private String beginTime;
    private String createTime;
    private String lastModifyTime;
    private long subversion;
    private long isValid;

    /**
     * Arguments are positional and several adjacent ones share a type (five leading Strings, four
     * ints and doubles in a row, three trailing Strings), so swapping two of them compiles but
     * stores values in the wrong fields.
     */
    public ContractCyclesTable(Long id, String uuid, String authCode, String userUUID, String contractUUID, int cycleType, int monthReceiveDay, double toReceiveFee, int cycleCount, String beginTime, String createTime, String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.contractUUID = contractUUID;
        this.cycleType = cycleType;
        this.monthReceiveDay = monthReceiveDay;
        this.toReceiveFee = toReceiveFee;
        this.cycleCount = cycleCount;
        this.beginTime = beginTime;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    /**
     * Leaves every reference field null and every numeric field zero until the setters are called.
     */
    public ContractCyclesTable() {
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public int getCycleType() {
        return cycleType;
    }

    public Long getId() {
        return id;
    }

    public long getIsValid() {
        return isValid;
    }

    public String getLastModifyTime() {
        return lastModifyTime;
    }

    public int getMonthReceiveDay() {
        return monthReceiveDay;
    }

    public long getSubversion() {
        return subversion;
    }

    public double getToReceiveFee() {
        return toReceiveFee;
    }

    public String getUserUUID() {
        return userUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    /**
     * Accepts null, which returns the record to having no id.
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

    public void setMonthReceiveDay(int monthReceiveDay) {
        this.monthReceiveDay = monthReceiveDay;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toReceiveFee = toReceiveFee;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
