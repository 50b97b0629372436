/*
 * Models a contract with its customer, amounts, dates, status and attached receivers, and turns
 * server results into these objects. parseJson reads each ContractResult and links a customer
 * known only by uuid. It passes the nested received list to Receiver.parseJson, so a contract and
 * its receivers are built in one pass.
 */
package com.sylatia.jihetong.entity;

import com.sylatia.HaoConnect.results.ContractResult;
import com.sylatia.haoxilib.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同
 */

public class Contract extends BaseEntity {
    /**
     * When built by parseJson, only the guid is set, taken from customerUUID; every other customer
     * field stays at its default.
     */
    private Customer customer;
    private String name;
    private double fee;
    private double receivedFee;
    private String dealTime;
    private int status;
    private String overTime;
    private int position;
    /**
     * parseJson never sets this, so it stays 0 unless a caller fills it.
     */
    private double toReceivedFee;
    /**
     * parseJson always sets this to a list, which is empty when the result had no receivers.
     */
    private List<Receiver> list;
    private List<HuikuanBean> huikuanBeanList;

    public Contract() {
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getReceivedFee() {
        return receivedFee;
    }

    public void setReceivedFee(double receivedFee) {
        this.receivedFee = receivedFee;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Receiver> getList() {
        return list;
    }

    public void setList(List<Receiver> list) {
        this.list = list;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public double getToReceivedFee() {
        return toReceivedFee;
    }

    public void setToReceivedFee(double toReceivedFee) {
        this.toReceivedFee = toReceivedFee;
    }

    public List<HuikuanBean> getHuikuanBeanList() {
        return huikuanBeanList;
    }

    public void setHuikuanBeanList(List<HuikuanBean> huikuanBeanList) {
        this.huikuanBeanList = huikuanBeanList;
    }

    /**
     * Returns an empty list, never null, when datas is null or empty; otherwise it returns one
     * contract per result, in the same order. Values pass through StringUtils conversions, so fee,
     * receivedFee and status take whatever those conversions give for missing fields.
     */
    public static List<Contract> parseJson(List<ContractResult> datas) {
        List<Contract> list = new ArrayList<Contract>();
        if (datas != null && datas.size() > 0) {
            for(int i=0;i<datas.size();i++){
                Contract one = new Contract();
                ContractResult map = datas.get(i);
                one.setGuid(StringUtils.toString(map.find("uuid")));
                Customer customer = new Customer();
                customer.setGuid(StringUtils.toString(map.find("customerUUID")));
                one.setCustomer(customer);
                one.setName(StringUtils.toString(map.findName()));
                one.setFee(StringUtils.toDouble(map.findFee()));
                one.setDealTime(StringUtils.toString(map.findDealTime()));
                one.setModifyTime(StringUtils.toString(map.findLastModifyTime()));
                one.setReceivedFee(StringUtils.toDouble(map.findFeeReceived()));
                one.setAuthCode(StringUtils.toString(map.find("authCode")));
                one.setStatus(StringUtils.toInt(map.findStatus()));
                // The received> key selects the nested receiver array, and Receiver.parseJson
                // turns a null there into an empty list.
                List<Receiver> listReceivedEntitys = Receiver.parseJson(map.findAsList("received>"));
                one.setList(listReceivedEntitys);
                list.add(one);
            }
        }
        return list;
    }
}
