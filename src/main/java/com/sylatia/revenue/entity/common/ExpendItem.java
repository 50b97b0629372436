/*
 * Plain holder for one payment recorded against a contract: the amount, the time, a payment-way
 * code with its display name, the owning contract's uuid and a flag for showing a revoke action.
 * Each field is read and written only through its getter and setter, with no checks and no derived
 * values.
 */
package com.sylatia.revenue.entity.common;

/*
  已收款
 */

public class ExpendItem {

    public ExpendItem() {
    }

    private String uuid;

    private double fee;

    private String pactUUID;

    private String expendTime;

    /**
     * A numeric code; expendWayName is stored separately and is never derived from it, so the two
     * only agree if the caller sets both.
     */
    private int expendWay;

    private String expendWayName;


    private boolean isShowRevoke;//是否显示撤回


    public String getExpendTime() {
        return expendTime;
    }

    public int getExpendWay() {
        return expendWay;
    }

    public String getExpendWayName() {
        return expendWayName;
    }

    public double getFee() {
        return fee;
    }

    public String getPactUUID() {
        return pactUUID;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isShowRevoke() {
        return isShowRevoke;
    }

    public void setExpendTime(String expendTime) {
        this.expendTime = expendTime;
    }

    public void setExpendWay(int expendWay) {
        this.expendWay = expendWay;
    }

    public void setExpendWayName(String expendWayName) {
        this.expendWayName = expendWayName;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setPactUUID(String pactUUID) {
        this.pactUUID = pactUUID;
    }

    public void setShowRevoke(boolean showRevoke) {
        isShowRevoke = showRevoke;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
