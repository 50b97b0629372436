package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * Plan snapshot for a revenue contract. Every field is a String, including fee and status, so
 * numeric formatting is left to the caller.
 */
public class BackupPlan implements Serializable {
	private String authCode;
    private String contractUUID;
    private String createTime;
    private String extra;
    /**
     * fee and feeReceived hold amounts as text. Nothing here parses or checks them.
     */
    private String fee;
    private String feeReceived;
    private String lastModifyTime;
    private String receiveTime;
    private String status;
    private String uuid;
    
    
	/**
	 * @return the authCode
	 */
	public String getAuthCode() {
		return authCode;
	}
	/**
	 * @return the contractUUID
	 */
	public String getContractUUID() {
		return contractUUID;
	}
	/**
	 * @return the createTime
	 */
	public String getCreateTime() {
		return createTime;
	}
	/**
	 * @return the extra
	 */
	public String getExtra() {
		return extra;
	}
	/**
	 * @return the fee
	 */
	public String getFee() {
		return fee;
	}
	/**
	 * @return the feeReceived
	 */
	public String getFeeReceived() {
		return feeReceived;
	}
	/**
	 * @return the lastModifyTime
	 */
	public String getLastModifyTime() {
		return lastModifyTime;
	}
	/**
	 * @return the receiveTime
	 */
	public String getReceiveTime() {
		return receiveTime;
	}
	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}
	/**
	 * @return the uuid
	 */
	public String getUuid() {
		return uuid;
	}
	/**
	 * @param authCode the authCode to set
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
	/**
	 * @param contractUUID the contractUUID to set
	 */
	public void setContractUUID(String contractUUID) {
		this.contractUUID = contractUUID;
	}
	/**
	 * @param createTime the createTime to set
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	/**
	 * @param extra the extra to set
	 */
	public void setExtra(String extra) {
		this.extra = extra;
	}
	/**
	 * @param fee the fee to set
	 */
	public void setFee(String fee) {
		this.fee = fee;
	}
	/**
	 * @param feeReceived the feeReceived to set
	 */
	public void setFeeReceived(String feeReceived) {
		this.feeReceived = feeReceived;
	}
	/**
	 * @param lastModifyTime the lastModifyTime to set
	 */
	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	/**
	 * @param receiveTime the receiveTime to set
	 */
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

    
}
