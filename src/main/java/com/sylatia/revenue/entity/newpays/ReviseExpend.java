/*
 * Holds one expense record and builds lists of them from server results. parseJson reads each key
 * from a HaoResult entry through its find helpers and passes most string values through
 * StringUtils.toTrimmedString. An entry that throws while being read is logged and dropped, and
 * the loop moves on to the next one. A null or empty input list yields an empty list, never null.
 */
package com.sylatia.revenue.entity.newpays;

import com.sylatia.HaoConnect.HaoResult;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.util2.Logger;

public class ReviseExpend {
	    private String uuid;                  //唯一标识
	    private int companyID;                //公司ID
	    private String companyUUID;                 //公司UUID
	    private int status;                   //状态
	    private int userID;                   //用户ID
	    private int opUserID;                 //操作人ID
	    private String  createTime    ;                   //创建时间
	    private String  lastModifyTime   ;                  //最近更新
	    private int id;                      //ID
	    /**
	     * Amounts are kept as whole ints, exactly as findAsInt returns them.
	     */
	    private int fee;                     //费用
	    /**
	     * The time fields hold the server's text as received and are never parsed into dates here.
	     */
	    private String expendTime;                 //支出时间
	    private String expendNumber;               //票据编号
	    private int currency;                //币种
	    private String customerUUID;                //客户UUID
	    private  int pactID;                 //合同ID
	    private int expendWay;               //支出方式
	    private String categoryUUID;               //分类UUID
	    private String extra;                //备注
	    private String authCode;              //认证Code
	    private String pactUUID;               //合同UUID
	    private String modelType;  // 模型类型

	    /**
	     * Converts each element in list order, so the result keeps the input order minus any
	     * dropped entries. Currency, expendNumber, pactID and id are not read here, so they keep
	     * the Java defaults of 0 or null.
	     */
	    public static   List<ReviseExpend>   parseJson(ArrayList list) {

	        List<ReviseExpend> json_List = new ArrayList<>();
	    	// count stays 0 for a null or empty list, so the loop is skipped and the empty list is
	    	// returned.
	    	int  count = 0;
			if(list != null && list.size() > 0){
	    		count = list.size();
	    	
	        for (int i = 0; i < count; i++) {
	            // The try sits inside the loop so one bad entry does not stop the others from
	            // being read.
	            try {

	                ReviseExpend item = new ReviseExpend();

	                // An element that is not a HaoResult throws ClassCastException here, which is
	                // caught below.
	                HaoResult json_item = (HaoResult) list.get(i);

	                item.setCompanyID(json_item.findAsInt("id"));
	                item.setFee(json_item.findAsInt("fee"));
	                // Keys read with find go through toTrimmedString, while the keys read with
	                // findAsString are stored without that step.
	                item.setExpendTime(StringUtils.toTrimmedString(json_item.find("expendTime")));
	                item.setCreateTime(StringUtils.toTrimmedString(json_item.find("createTime")));
	                item.setExpendWay(json_item.findAsInt("expendWay"));
	                item.setCustomerUUID(json_item.findAsString("customerUUID"));
	                item.setCategoryUUID(json_item.findAsString("categoryUUID"));

	                item.setLastModifyTime(StringUtils.toTrimmedString(json_item.find("lastModifyTime")));
	                item.setStatus(json_item.findAsInt("status"));
	                item.setExtra(json_item.findAsString("extra"));
	                item.setAuthCode(StringUtils.toTrimmedString(json_item.find("authCode")));
	                item.setPactUUID(StringUtils.toTrimmedString(json_item.find("pactUUID")));
	                item.setCompanyUUID(StringUtils.toTrimmedString(json_item.find("companyUUID")));

	                item.setCompanyUUID(StringUtils.toTrimmedString(json_item.find("companyUUID")));
	                item.setUuid(StringUtils.toTrimmedString(json_item.find("uuid")));
	                item.setUserID(json_item.findAsInt("userID"));
	                item.setOpUserID(json_item.findAsInt("opUserID"));
	                item.setModelType(StringUtils.toTrimmedString(json_item.find("modelType")));

	                json_List.add(item);
	            } catch (Exception ex) {
	                // The half-filled item is discarded. For example, with three entries where the
	                // second throws, the returned list holds the first and third.
	                Logger.e(ex.getMessage(),ex);
	            }
			}
	        }
	        
	        return json_List;

	    }

		public String getAuthCode() {
			return authCode;
		}




		public String getCategoryUUID() {
			return categoryUUID;
		}




		public int getCompanyID() {
			return companyID;
		}




		public String getCompanyUUID() {
			return companyUUID;
		}




		public String getCreateTime() {
			return createTime;
		}




		public int getCurrency() {
			return currency;
		}




		public String getCustomerUUID() {
			return customerUUID;
		}




		public String getExpendNumber() {
			return expendNumber;
		}




		public String getExpendTime() {
			return expendTime;
		}




		public int getExpendWay() {
			return expendWay;
		}




		public String getExtra() {
			return extra;
		}




		public int getFee() {
			return fee;
		}




		public int getId() {
			return id;
		}




		public String getLastModifyTime() {
			return lastModifyTime;
		}




		public String getModelType() {
			return modelType;
		}




		public int getOpUserID() {
			return opUserID;
		}




		public int getPactID() {
			return pactID;
		}




		public String getPactUUID() {
			return pactUUID;
		}




		public int getStatus() {
			return status;
		}




		public int getUserID() {
			return userID;
		}




		public String getUuid() {
			return uuid;
		}




		public void setAuthCode(String authCode) {
			this.authCode = authCode;
		}




		public void setCategoryUUID(String categoryUUID) {
			this.categoryUUID = categoryUUID;
		}




		public void setCompanyID(int companyID) {
			this.companyID = companyID;
		}




		public void setCompanyUUID(String companyUUID) {
			this.companyUUID = companyUUID;
		}




		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}




		public void setCurrency(int currency) {
			this.currency = currency;
		}




		public void setCustomerUUID(String customerUUID) {
			this.customerUUID = customerUUID;
		}




		public void setExpendNumber(String expendNumber) {
			this.expendNumber = expendNumber;
		}




		public void setExpendTime(String expendTime) {
			this.expendTime = expendTime;
		}




		public void setExpendWay(int expendWay) {
			this.expendWay = expendWay;
		}




		public void setExtra(String extra) {
			this.extra = extra;
		}




		public void setFee(int fee) {
			this.fee = fee;
		}




		public void setId(int id) {
			this.id = id;
		}




		public void setLastModifyTime(String lastModifyTime) {
			this.lastModifyTime = lastModifyTime;
		}




		public void setModelType(String modelType) {
			this.modelType = modelType;
		}




		public void setOpUserID(int opUserID) {
			this.opUserID = opUserID;
		}




		public void setPactID(int pactID) {
			this.pactID = pactID;
		}




		public void setPactUUID(String pactUUID) {
			this.pactUUID = pactUUID;
		}




		public void setStatus(int status) {
			this.status = status;
		}




		public void setUserID(int userID) {
			this.userID = userID;
		}




		public void setUuid(String uuid) {
			this.uuid = uuid;
		}
	    
	    
	}
