package com.sylatia.revenue.entity.backup;

import java.io.Serializable;

/**
 * Payable-side counterpart of BackupPlan. Its accessors keep the BackupPlan names, so code written
 * for plans can read it unchanged.
 */
public class BackupPlanPays extends BackupBaseEntity implements Serializable {

	private String uuid;
	/**
	 * Read and written through getContractUUID and setContractUUID.
	 */
	private String pactUUID;
	private String fee;
	/**
	 * Mapped to the feeReceived accessors.
	 */
	private String feeExpend;
	/**
	 * Mapped to the receiveTime accessors.
	 */
	private String expendTime;
	private String status;
	private String extra;
	private String authCode;
	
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
		return pactUUID;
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
		return feeExpend;
	}
	/**
	 * @return the receiveTime
	 */
	public String getReceiveTime() {
		return expendTime;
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
		this.pactUUID = contractUUID;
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
	public void setFeeReceived(String feeExpend) {
		this.feeExpend = feeExpend;
	}
	/**
	 * @param receiveTime the receiveTime to set
	 */
	public void setReceiveTime(String expendTime) {
		this.expendTime = expendTime;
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
