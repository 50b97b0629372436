package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Customer;

import app.util.StringUtils;

import java.io.Serializable;

/**
 * Serializable snapshot of one Customer for a backup. Every field except subversion is kept as a
 * String. authCode is never filled by the constructor and stays null unless setAuthCode is called.
 */
public class BackupCustomer implements Serializable {
	private String addTime;
    private String address;
    private String authCode;
    private String contact;
    private String lastModifyTime;
    private String name;
    private String opUserID;
    private String remark;
    private String status;
    private int subversion;
    private String telephone;
    private String userID;
    private String uuid;
    
    
    /**
     * Copies the Customer field by field. A null c throws NullPointerException before any field is
     * set.
     */
    public BackupCustomer(Customer c) {
    	super();
    	setName(StringUtils.toTrimmedString(c.getName()));
    	setAddTime(StringUtils.toTrimmedString(c.getAddTime()));
    	// The source field is named phone but is stored here as telephone, so the two names refer
    	// to the same value.
    	setTelephone(StringUtils.toTrimmedString(c.getPhone()));
    	setLastModifyTime(StringUtils.toTrimmedString(c.getModifyTime()));
    	// String concatenation gives "null" for a null status rather than null, while the other
    	// fields go through toTrimmedString.
    	setStatus(""+c.getStatus());
    	setUuid(StringUtils.toTrimmedString(c.getGuid()));
    	setContact(StringUtils.toTrimmedString(c.getContact()));
    	setRemark(StringUtils.toTrimmedString(c.getRemark()));
    	// Subversion is the only numeric field. It is converted with StringUtils.toInt, so the
    	// backup holds an int instead of the source value.
    	setSubversion(StringUtils.toInt(c.getSubversion()));
    	setAddress(StringUtils.toTrimmedString(c.getAddress()));
    	setUserID(StringUtils.toTrimmedString(c.getUserId()));
    	setOpUserID(StringUtils.toTrimmedString(c.getOpUserID()));
    }
    
    
	/**
	 * @return the addTime
	 */
	public String getAddTime() {
		return addTime;
	}
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @return the authCode
	 */
	public String getAuthCode() {
		return authCode;
	}
	/**
	 * @return the contact
	 */
	public String getContact() {
		return contact;
	}
	/**
	 * @return the lastModifyTime
	 */
	public String getLastModifyTime() {
		return lastModifyTime;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @return the opUserID
	 */
	public String getOpUserID() {
		return opUserID;
	}
	/**
	 * @return the remark
	 */
	public String getRemark() {
		return remark;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the subversion
	 */
	public int getSubversion() {
		return subversion;
	}
	/**
	 * @return the telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	/**
	 * @return the userID
	 */
	public String getUserID() {
		return userID;
	}
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
	/**
	 * @param addTime the addTime to set
	 */
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	/**
	 * @param authCode the authCode to set
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	/**
	 * @param contact the contact to set
	 */
	public void setContact(String contact) {
		this.contact = contact;
	}
	/**
	 * @param lastModifyTime the lastModifyTime to set
	 */
	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @param opUserID the opUserID to set
	 */
	public void setOpUserID(String opUserID) {
		this.opUserID = opUserID;
	}
	/**
	 * @param remark the remark to set
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param subversion the subversion to set
	 */
	public void setSubversion(int subversion) {
		this.subversion = subversion;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @param userID the userID to set
	 */
	public void setUserID(String userID) {
		this.userID = userID;
	}
	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
    
    
    
}
