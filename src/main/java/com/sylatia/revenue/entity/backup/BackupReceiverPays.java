package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.Expend;

import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Expend row for the payable backup. Its accessors keep the receiver names, such as receiveTime
 * for expendTime, so it mirrors BackupReceiver.
 */
public class BackupReceiverPays extends BackupBaseEntity implements Serializable {
	private String authCode;
	private String categoryUUID;
	private String currency;
	private String customerUUID;
	private String expendNumber;
	private String expendTime;
	private String expendWay;
	private String extra;
	private String fee;
	private String pactUUID;
	/**
	 * Unlike BackupReceiver, status is an int copied from the source rather than fixed to "1".
	 */
	private int status;
	private String uuid;

	/**
	 * Converts Expend entities into backup rows. A null or empty input gives an empty list.
	 */
	public static List<BackupReceiverPays> parseDatas(List<Expend> datas) {
		List<BackupReceiverPays> list = new ArrayList<>();

		if (datas != null && datas.size() > 0) {
			for (Expend expend : datas) {
				BackupReceiverPays br = new BackupReceiverPays();
				// The fee is stored as currency-formatted text. Fields built with "" + value show
				// "null" for a missing source value.
				br.setFee(StringUtils.formatCurrency(expend.getFee()));
				br.setCurrency("" + expend.getCurrency());
				br.setReceiveTime("" + expend.getReceiveTime());
				// Throws NullPointerException when an expend has no receive way, which aborts the
				// whole conversion.
				br.setReceiveWay("" + expend.getReceiveWay().getValue());
				br.setReceiveNumber("" + expend.getReceiveNumber());
				br.setCreateTime("" + expend.getCreatedTime());
				br.setLastModifyTime("" + expend.getModifyTime());
				br.setStatus(expend.getStatus());
				br.setExtra("" + expend.getRemark());
				br.setAuthCode(expend.getAuthCode());
				br.setUuid("" + expend.getGuid());

				// These values are passed through without conversion, so null stays null here.
				br.setUserID(expend.getUserId());
				br.setOpUserID(expend.getOpUserID());
				br.setCategoryUUID(expend.getCategoryUUID());
				br.setCustomerUUID(expend.getCustomerUUID());
				// An expend without a contract gets an empty contractUUID, which is kept in the
				// pactUUID field.
				br.setContractUUID(expend.getContract() == null ? "" : expend.getContract().getGuid());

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
	 * @return the categoryUUID
	 */
	public String getCategoryUUID() {
		return categoryUUID;
	}

	/**
	 * @return the contractUUID
	 */
	public String getContractUUID() {
		return pactUUID;
	}

	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * @return the customerUUID
	 */
	public String getCustomerUUID() {
		return customerUUID;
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
	 * @return the receiveNumber
	 */
	public String getReceiveNumber() {
		return expendNumber;
	}

	/**
	 * @return the receiveTime
	 */
	public String getReceiveTime() {
		return expendTime;
	}

	/**
	 * @return the receiveWay
	 */
	public String getReceiveWay() {
		return expendWay;
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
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
	 * @param categoryUUID the categoryUUID to set
	 */
	public void setCategoryUUID(String categoryUUID) {
		this.categoryUUID = categoryUUID;
	}

	/**
	 * @param contractUUID the contractUUID to set
	 */
	public void setContractUUID(String contractUUID) {
		this.pactUUID = contractUUID;
	}

	/**
	 * @param currency the currency to set
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * @param customerUUID the customerUUID to set
	 */
	public void setCustomerUUID(String customerUUID) {
		this.customerUUID = customerUUID;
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
	 * @param receiveNumber the receiveNumber to set
	 */
	public void setReceiveNumber(String expendNumber) {
		this.expendNumber = expendNumber;
	}

	/**
	 * @param receiveTime the receiveTime to set
	 */
	public void setReceiveTime(String expendTime) {
		this.expendTime = expendTime;
	}

	/**
	 * @param receiveWay the receiveWay to set
	 */
	public void setReceiveWay(String expendWay) {
		this.expendWay = expendWay;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @param uuid the uuid to set
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
