/*
 * Models a bookkeeping reminder tied to a contract and turns server results into a list of them.
 * parseJson copies the identity, reminder time, contract id, timestamps, auth code and the two
 * user ids out of each result. Contract and customer names are not filled there and are set only
 * through their setters.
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
public class RemindCheckAccount extends BaseEntity {

    private String contractName;
    private String contractUUID;
    private String customerName;

    /*
    * 提醒时间
    * */
    private String remindTime;

    /**
     * Null or empty input returns an empty list. Each element is parsed inside its own try, so an
     * element that is not a HaoResult, or whose lookups throw, is logged and skipped. The
     * remaining elements are still returned, in input order.
     */
    public static List<RemindCheckAccount> parseJson(ArrayList json){
        List<RemindCheckAccount> list=new ArrayList<RemindCheckAccount>();
        if(json!=null && json.size()>0){

            for (int k=0;k<json.size();k++){
                try {
                    RemindCheckAccount entity = new RemindCheckAccount();
                    HaoResult r = (HaoResult) json.get(k);
                    entity.setGuid(StringUtils.toTrimmedString(r.find("uuid")));
                    entity.setRemindTime(StringUtils.toTrimmedString(r.find("remindTime")));
                    entity.setContractUUID(StringUtils.toTrimmedString(r.find("contractUUID")));
                    entity.setCreatedTime(StringUtils.toTrimmedString(r.find("createTime")));
                    entity.setModifyTime(StringUtils.toTrimmedString(r.find("lastModifyTime")));
                    entity.setAuthCode(StringUtils.toTrimmedString(r.find("authCode")));
                    // The int ids are stored as decimal strings; for example, 42 becomes "42".
                    int userID = r.findAsInt("userID");
                    entity.setUserId(userID + "");
                    int opUserID = r.findAsInt("opUserID");
                    entity.setOpUserID(opUserID + "");

                    // Added only after every field is set, so a failure partway through leaves no
                    // half-filled entry in the list.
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
