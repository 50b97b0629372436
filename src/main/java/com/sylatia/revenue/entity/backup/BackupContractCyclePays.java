/*
 * Backup snapshot of one PactCycle, the payable-side counterpart of BackupContractCycle with the
 * same schedule fields. It extends BackupBaseEntity, so its user IDs and times live in the shared
 * base. The PactCycle constructor fills userID and opUserID there but leaves the inherited times
 * null.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.PactCycle;

import app.util.StringUtils;

import java.io.Serializable;

/**
 * 备份合同周期对象
 */

public class BackupContractCyclePays extends BackupBaseEntity implements Serializable {

    private String uuid;//UUID
    private int cycleType;//周期类型；
    private String beginTime;//开始时间
    private String monthReceiveDay;//月回款日
    private double toReceiveFee;//待回款金额
    private int cycleCount;//生成周期
    /**
     * Stored as pactUUID but read and written through getContractUUID and setContractUUID, so
     * bean-style tools see the property as contractUUID.
     */
    private String pactUUID;//合同UUID
    /**
     * Not set by either constructor; only setAuthCode fills it.
     */
    private String authCode;//公司id;

    public BackupContractCyclePays(){

    }

    public String getAuthCode() {
        return authCode;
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

    public String getMonthReceiveDay() {
        return monthReceiveDay;
    }

    public double getToReceiveFee() {
        return toReceiveFee;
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

    public void setContractUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public void setCycleType(int cycleType) {
        this.cycleType = cycleType;
    }

    public void setMonthReceiveDay(String monthReceiveDay) {
        this.monthReceiveDay = monthReceiveDay;
    }

    public void setToReceiveFee(double toReceiveFee) {
        this.toReceiveFee = toReceiveFee;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }



    /**
     * Needs a non-null cycle. The UUID is copied untrimmed, the other text fields except the user
     * IDs pass through toTrimmedString, and the user IDs are stored as the PactCycle returns them.
     */
    public BackupContractCyclePays(PactCycle cycle){

        this.setUuid(cycle.getGuid());
        this.setCycleType(cycle.getCycleType());
        this.setBeginTime(StringUtils.toTrimmedString(cycle.getBeginTime()));
        this.setMonthReceiveDay(StringUtils.toTrimmedString(cycle.getMonthReceiveDay()));
        this.setToReceiveFee(cycle.getToReceiveFee());
        this.setCycleCount(cycle.getCycleCount());
        this.setContractUUID(StringUtils.toTrimmedString(cycle.getContractUUID()));
        this.setMonthReceiveDay(StringUtils.toTrimmedString(cycle.getMonthReceiveDay()));
        this.setUserID(cycle.getUserId());
        this.setOpUserID(cycle.getOpUserID());
    }
}
