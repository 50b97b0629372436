/*
 * Describes a recurring schedule for a pact: cycle type, start, count, day of the month and fee
 * per cycle. It is built empty or directly from one HaoResult row. The row constructor does not
 * read `endTime`, so that field stays null unless `setEndTime` is called. Several accessors are
 * named differently from their fields: the month-day and fee accessors use the receive wording,
 * while the fields `monthExpendDay` and `toExpendFee` use the expend wording.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import base.BaseEntity;

public class PactCycle extends BaseEntity{

    private String pactUUID;
    private int cycleType;
    private String beginTime;
    private String endTime;
    private int cycleCount;
    private String monthExpendDay;
    private double toExpendFee;

    public PactCycle(){

    }

    /**
     * Reads each key straight into its field or a base-class setter. Nothing here catches lookup
     * or conversion failures, so any failure propagates to whoever constructs the object.
     */
    public PactCycle(HaoResult result){
        setGuid(StringUtils.toTrimmedString(result.find("uuid")));
        setAuthCode(StringUtils.toTrimmedString(result.find("authCode")));
        // The value from `findAsInt` is also passed through `StringUtils.toInt`.
        cycleType= StringUtils.toInt(result.findAsInt("cycleType"));
        beginTime= StringUtils.toTrimmedString(result.findAsString("beginTime"));
        monthExpendDay= StringUtils.toTrimmedString(result.findAsString("monthExpendDay"));
        toExpendFee=StringUtils.toDouble(result.find("toExpendFee"));
        // `cycleCount` is read with the raw `find` and converted by `StringUtils.toInt`, unlike
        // `cycleType` above.
        cycleCount= StringUtils.toInt(result.find("cycleCount"));

        setContractUUID(StringUtils.toTrimmedString(result.findAsString("pactUUID")));

        setCreatedTime(StringUtils.toTrimmedString(result.find("createTime")));
        setModifyTime(StringUtils.toTrimmedString(result.find("lastModifyTime")));
        // Ids are kept as strings, so a userID of 7 is stored as "7".
        setUserId(result.findAsInt("userID") + "");
        setOpUserID(result.findAsInt("opUserID") + "");
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getContractUUID() {
        return pactUUID;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public int getCycleType() {
        return cycleType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonthReceiveDay() {
        return monthExpendDay;
    }

    public double getToReceiveFee() {
        return toExpendFee;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContractUUID(String contractUUID) {
        this.pactUUID = contractUUID;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMonthReceiveDay(String monthReceiveDay) {
        this.monthExpendDay = monthReceiveDay;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toExpendFee = toReceiveFee;
    }


}
