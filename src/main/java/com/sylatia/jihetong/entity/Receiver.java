/*
 * Models one received payment against a contract and builds these objects from server results.
 * Contract.parseJson calls parseJson on each contract's nested list. Each built receiver links
 * back to its contract only through the contract's uuid. The remaining fields hold display and
 * search state that parseJson does not touch.
 */
package com.sylatia.jihetong.entity;

import com.sylatia.HaoConnect.results.ReceiverResult;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款
 */
public class Receiver extends BaseEntity {
    //人民币
    public static final int CURRENCY_RMB = 1;

    private double fee;
    /**
     * Currency code; CURRENCY_RMB is the one value named here.
     */
    private int currency;
    private String receiveNumber;
    private String receiveTime;
    /**
     * Numeric way code as the server sends it; parseJson fills this field, not the receiveWay
     * object.
     */
    private int receivedWay;
    private String remark;
    /**
     * parseJson builds a new Contract carrying only the guid read from contractUUID, not the
     * parent Contract object.
     */
    private Contract contract;
    /**
     * 收款方式
     */
    private ReceiveWays receiveWay;
    /**
     * 是否显示点击操作图标
     */
    private boolean showIcon;
    /**
     * 搜索使用字段
     */
    private String searchInfo;

    public Receiver() {
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public ReceiveWays getReceiveWay() {
        return receiveWay;
    }

    public void setReceiveWay(ReceiveWays receiveWay) {
        this.receiveWay = receiveWay;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    public int getReceivedWay() {
        return receivedWay;
    }

    public void setReceivedWay(int receivedWay) {
        this.receivedWay = receivedWay;
    }

    public String getSearchInfo() {
        return searchInfo;
    }

    public void setSearchInfo(String searchInfo) {
        this.searchInfo = searchInfo;
    }

    /**
     * Returns an empty list, never null, when datas is null or empty; otherwise it returns one
     * receiver per result, in server order. showIcon, searchInfo and receiveWay keep their
     * defaults.
     */
    public static List<Receiver> parseJson(ArrayList<ReceiverResult> datas) {
        List<Receiver> list = new ArrayList<Receiver>();
        if (datas != null && datas.size() > 0) {
            for(int i=0;i<datas.size();i++){
                Receiver one = new Receiver();
                ReceiverResult map = datas.get(i);
                one.setGuid(StringUtils.toString(map.find("uuid")));
                Contract contract = new Contract();
                contract.setGuid(StringUtils.toString(map.find("contractUUID")));
                one.setContract(contract);

                one.setFee(StringUtils.toDouble(map.findFee()));
                one.setCurrency(StringUtils.toInt(map.findCurrency()));
                one.setReceiveTime(StringUtils.toString(map.findReceiveTime()));
                one.setReceivedWay(StringUtils.toInt(map.findReceiveWay()));
                one.setReceiveNumber(StringUtils.toString(map.findReceiveNumber()));
                one.setModifyTime(StringUtils.toString(map.findLastModifyTime()));
                // The remark is read from the extra key, not from a key named remark.
                one.setRemark(StringUtils.toString(map.find("extra")));
                one.setAuthCode(StringUtils.toString(map.find("authCode")));
                list.add(one);
            }
        }
        return list;
    }
}
