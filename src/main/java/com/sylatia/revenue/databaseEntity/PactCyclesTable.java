/*
 * Holds one record as a mutable bean, with an all-arguments constructor and plain getters and
 * setters that store and return values unchanged. It has the same bookkeeping fields as
 * InvoicesTable: a string uuid, authCode, creation and modification times kept as text, long
 * subversion and isValid, and a nullable boxed id. None of the setters or the constructor
 * validates ranges, formats or nulls, so callers must enforce any rules they need.
 */
package com.sylatia.revenue.databaseEntity;

public class PactCyclesTable {

    /**
     * Plain string; nothing here requires it to be non-null or unique.
     */
    private String uuid;
    private String authCode;
    private String userUUID;
    private String pactUUID;
    /**
     * Any int is accepted; nothing here restricts it to a set of allowed values.
     */
    private int cycleType;
    /**
     * Stored without a range check, so values such as 0 or 40 are kept exactly as given.
     */
    private int monthExpendDay;
    /**
     * Held as a binary double, so decimal amounts are not exact: 0.1 + 0.2 evaluates to
     * 0.30000000000000004. Any rounding for display or comparison is left to callers.
     */
    private double toExpendFee;
    /**
     * An int with no lower bound here, so a negative count is stored as given.
     */
    private int cycleCount;
    /**
     * Kept as text and never parsed, so an empty or malformed value is not detected by this class.
     */
    private String beginTime;
    private String createTime;
    private String lastModifyTime;
    /**
     * Primitive longs, so subversion and isValid default to 0 rather than null.
     */
    private long subversion;
    private long isValid;
    /**
     * Boxed Long, so it stays null until set, unlike the primitive fields, which start at 0.
     */
    private Long id;

    /**
     * Leaves all reference fields null and all numeric fields at 0 or 0.0.
     */
    public PactCyclesTable() {
    }

    /**
     * Takes id first, then the remaining fields in declaration order. Many neighbouring parameters
     * share a type (String, int), so a caller that swaps two of them still compiles but stores the
     * wrong values.
     */
    public PactCyclesTable(Long id, String uuid, String authCode, String userUUID, String pactUUID, int cycleType, int monthExpendDay, double toExpendFee, int cycleCount, String beginTime, String createTime, String lastModifyTime, long subversion, long isValid) {
        this.id = id;
        this.uuid = uuid;
        this.authCode = authCode;
        this.userUUID = userUUID;
        this.pactUUID = pactUUID;
        this.cycleType = cycleType;
        this.monthExpendDay = monthExpendDay;
        this.toExpendFee = toExpendFee;
        this.cycleCount = cycleCount;
        this.beginTime = beginTime;
        this.createTime = createTime;
        this.lastModifyTime = lastModifyTime;
        this.subversion = subversion;
        this.isValid = isValid;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBeginTime() {
        return beginTime;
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

    public int getMonthExpendDay() {
        return monthExpendDay;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public long getSubversion() {
        return subversion;
    }

    public double getToExpendFee() {
        return toExpendFee;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsValid(long isValid) {
        this.isValid = isValid;
    }

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    public void setMonthExpendDay(int monthExpendDay) {
        this.monthExpendDay = monthExpendDay;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public void setSubversion(long subversion) {
        this.subversion = subversion;
    }

    /**
     * Stores the value unchanged, including negative amounts, NaN or infinities.
     */
    public void setToExpendFee(double toExpendFee) {
        this.toExpendFee = toExpendFee;
    }

    public void setUserUUID(String userUUID) {
        this.userUUID = userUUID;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
