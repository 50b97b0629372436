/*
 * Backup snapshot of one ContractCycle, carrying its schedule settings, amount due and the owning
 * contract's UUID. Unlike the other contract backup records it does not extend BackupBaseEntity,
 * so it declares its own creation and update times. The no-argument constructor yields an empty
 * instance to fill through setters, while the ContractCycle constructor copies the fields in one
 * pass.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.ContractCycle;

import app.util.StringUtils;

import java.io.Serializable;

/**
 * 备份合同周期对象
 */

public class BackupContractCycle implements Serializable {

    private String uuid;//UUID
    private int cycleType;//周期类型；
    private String beginTime;//开始时间
    private String monthReceiveDay;//月回款日
    private double toReceiveFee;//待回款金额
    private int cycleCount;//生成周期
    private String contractUUID;//合同UUID
    private String createTime;//创建时间
    private String lastModifyTime;//最后更新时间
    /**
     * Neither constructor sets it, so it stays null until setAuthCode is called.
     */
    private String authCode;//公司id;

    public BackupContractCycle(){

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

    public String getLastModifyTime() {
        return lastModifyTime;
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

    public void setLastModifyTime(String lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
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
     * Needs a non-null cycle, since every step dereferences it. The UUID is copied untrimmed,
     * while begin time, receive day, contract UUID and both timestamps pass through
     * toTrimmedString; cycle type, count and amount copy directly.
     */
    public BackupContractCycle(ContractCycle cycle){

        this.setUuid(cycle.getGuid());
        this.setCycleType(cycle.getCycleType());
        this.setBeginTime(StringUtils.toTrimmedString(cycle.getBeginTime()));
        this.setMonthReceiveDay(StringUtils.toTrimmedString(cycle.getMonthReceiveDay()));
        // Kept as a double, unlike the formatted money strings in BackupContract.
        this.setToReceiveFee(cycle.getToReceiveFee());
        this.setCycleCount(cycle.getCycleCount());
        this.setContractUUID(StringUtils.toTrimmedString(cycle.getContractUUID()));
        this.setCreateTime(StringUtils.toTrimmedString(cycle.getCreatedTime()));
        this.setLastModifyTime(StringUtils.toTrimmedString(cycle.getModifyTime()));
        this.setMonthReceiveDay(StringUtils.toTrimmedString(cycle.getMonthReceiveDay()));
    }
}
