package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Receiver;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Receipt snapshot for the revenue backup. All values are stored as text.
 */
public class BackupReceiver implements Serializable {
	private String authCode;
    private String contractUUID;
    private String createTime;
    private String currency;
    private String extra;
    private String fee;
    private String lastModifyTime;
    private String receiveNumber;
    private String receiveTime;
    private String receiveWay;
    private String status;
    private String uuid;
    
	/**
	 * Converts Receiver entities into backup rows. A null or empty input gives an empty list.
	 */
	public static List<BackupReceiver> parseDatas(List<Receiver> datas) {
		List<BackupReceiver> list=new ArrayList<>();
		
		if(datas!=null&&datas.size()>0){
			for (Receiver receiver : datas) {
				BackupReceiver br=new BackupReceiver();
				// The fee is stored as currency-formatted text rather than the raw number.
				br.setFee(StringUtils.formatCurrency(receiver.getFee()));
				// These fields use "" + value, so a null becomes the text "null" instead of being
				// dropped.
				br.setCurrency(""+receiver.getCurrency());
				br.setReceiveTime(""+receiver.getReceiveTime());
				// Throws NullPointerException when a receiver has no receive way, which stops the
				// whole conversion.
				br.setReceiveWay(""+receiver.getReceiveWay().getValue());
				br.setReceiveNumber(""+receiver.getReceiveNumber());
				br.setCreateTime(""+receiver.getCreatedTime());
				br.setLastModifyTime(""+receiver.getModifyTime());
				// Status is always "1" for every exported receipt, whatever the source entity's
				// status is.
				br.setStatus("1");
				br.setExtra(""+receiver.getRemark());
				br.setAuthCode(receiver.getAuthCode());
				br.setUuid(""+receiver.getGuid());
				// A receiver without a contract gets an empty contractUUID rather than null.
				br.setContractUUID(receiver.getContract()==null?"":receiver.getContract().getGuid());
				list.add(br);
			}
		}
		
		return list;
	}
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
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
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
	 * @return the lastModifyTime
	 */
	public String getLastModifyTime() {
		return lastModifyTime;
	}
	/**
	 * @return the receiveNumber
	 */
	public String getReceiveNumber() {
		return receiveNumber;
	}
	/**
	 * @return the receiveTime
	 */
	public String getReceiveTime() {
		return receiveTime;
	}
	/**
	 * @return the receiveWay
	 */
	public String getReceiveWay() {
		return receiveWay;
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
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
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
	 * @param lastModifyTime the lastModifyTime to set
	 */
	public void setLastModifyTime(String lastModifyTime) {
		this.lastModifyTime = lastModifyTime;
	}
	/**
	 * @param receiveNumber the receiveNumber to set
	 */
	public void setReceiveNumber(String receiveNumber) {
		this.receiveNumber = receiveNumber;
	}
	/**
	 * @param receiveTime the receiveTime to set
	 */
	public void setReceiveTime(String receiveTime) {
		this.receiveTime = receiveTime;
	}
	/**
	 * @param receiveWay the receiveWay to set
	 */
	public void setReceiveWay(String receiveWay) {
		this.receiveWay = receiveWay;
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
