/*
 * Same reminder shape as RemindCheckAccount, a contract-linked bookkeeping reminder with its own
 * type, filled from server results by an identical set of keys. Contract and customer names are
 * left for the caller to set.
 */
package com.sylatia.revenue.entity;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

import base.BaseEntity;

/*
* 提醒记账
* */
public class RemindCheckAccountPact extends BaseEntity {

    private String contractName;
    private String contractUUID;
    private String customerName;

    /*
    * 提醒时间
    * */
    private String remindTime;

    /**
     * Returns an empty list for null or empty input. Otherwise it walks the elements in order,
     * reading uuid, remindTime, contractUUID, createTime, lastModifyTime and authCode as trimmed
     * strings, and userID and opUserID as ints.
     */
    public static List<RemindCheckAccountPact> parseJson(ArrayList json){
        List<RemindCheckAccountPact> list=new ArrayList<>();
        if(json!=null && json.size()>0){

            for (int k=0;k<json.size();k++){
                try {
                    RemindCheckAccountPact entity = new RemindCheckAccountPact();
                    HaoResult r = (HaoResult) json.get(k);
                    entity.setGuid(StringUtils.toTrimmedString(r.find("uuid")));
                    entity.setRemindTime(StringUtils.toTrimmedString(r.find("remindTime")));
                    entity.setContractUUID(StringUtils.toTrimmedString(r.find("contractUUID")));
                    entity.setCreatedTime(StringUtils.toTrimmedString(r.find("createTime")));
                    entity.setModifyTime(StringUtils.toTrimmedString(r.find("lastModifyTime")));
                    entity.setAuthCode(StringUtils.toTrimmedString(r.find("authCode")));
                    // Each id is turned into text by concatenation, so 7 is stored as "7".
                    int userID = r.findAsInt("userID");
                    entity.setUserId(userID + "");
                    int opUserID = r.findAsInt("opUserID");
                    entity.setOpUserID(opUserID + "");
                    // Reached only when every lookup succeeded. Otherwise the catch logs the
                    // exception and leaves the element out without stopping the loop.
                    list.add(entity);
                } catch (Exception e) {
                    Logger.error(e.getMessage(),e);
                }
            }
        }
        return list;
    }

    public String getContractName() {
        return contractName;
    }

    public String getContractUUID() {
        return contractUUID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRemindTime() {
        return remindTime;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public void setContractUUID(String contractUUID) {
        this.contractUUID = contractUUID;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setRemindTime(String remindTime) {
        this.remindTime = remindTime;
    }
}
