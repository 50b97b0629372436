/*
 * Holds a contract's cycle settings: begin and end time, cycle type and count, monthly receive day
 * and the fee due per cycle. An instance is built either empty, then filled through setters, or
 * from one HaoResult record; Contract.parseJson takes the second path for a contract's
 * contractCycles block and stores the result on the contract.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import base.BaseEntity;

public class ContractCycle extends BaseEntity {
    private String beginTime;
    private String contractUUID;
    private int cycleCount;
    private int cycleType;
    private String endTime;
    private String monthReceiveDay;
    private double toReceiveFee;

    /**
     * Leaves every field null or 0 for the caller to fill through setters.
     */
    public ContractCycle() {
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getContractUUID() {
        return contractUUID;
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
        return monthReceiveDay;
    }

    public double getToReceiveFee() {
        return toReceiveFee;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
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
        this.monthReceiveDay = monthReceiveDay;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toReceiveFee = toReceiveFee;
    }

    /**
     * Reads one cycle record field by field with no try block, so any exception reaches the
     * caller; in Contract.parseJson that drops the whole contract. endTime is not read here and
     * stays null.
     */
    public ContractCycle(HaoResult r) {
        setGuid(StringUtils.toTrimmedString(r.find("uuid")));
        setAuthCode(StringUtils.toTrimmedString(r.find("authCode")));
        this.cycleType = StringUtils.toInt(r.findAsInt("cycleType"));
        this.beginTime = StringUtils.toTrimmedString(r.findAsString("beginTime"));
        this.monthReceiveDay = StringUtils.toTrimmedString(r.findAsString("monthReceiveDay"));
        this.toReceiveFee = StringUtils.toDouble(r.find("toReceiveFee"));
        this.cycleCount = StringUtils.toInt(r.find("cycleCount"));
        this.contractUUID = StringUtils.toTrimmedString(r.findAsString("contractUUID"));
        setCreatedTime(StringUtils.toTrimmedString(r.find("createTime")));
        setModifyTime(StringUtils.toTrimmedString(r.find("lastModifyTime")));
        // The ids are turned into strings by concatenation with an empty string, unlike the
        // trimmed conversion used for the text fields above.
        setUserId(r.findAsInt("userID") + "");
        setOpUserID(r.findAsInt("opUserID") + "");
    }
}
