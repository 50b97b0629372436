/*
 * Serializable container for payable-side backup data: contract entries, expenditure records,
 * payable categories and file relationships, each list paired with a last-modified timestamp
 * string. Several accessors are aliases over the same field, so both names read and write one
 * shared value.
 */
package com.sylatia.revenue.entity.backup;

import com.sylatia.revenue.entity.PayableCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BackupDataPays implements Serializable {

	/**
	 * Only this list and reviseExpend start as empty lists; payableCategory,
	 * reviseFileRelationships and their two timestamp strings stay null until they are set.
	 */
	private List<BackupContractPays> pact=new ArrayList<>();

	private String reviseExpendLastModifyTime="";
	private List<BackupReceiverPays> reviseExpend = new ArrayList<>();

	private List<PayableCategory> payableCategory;
	private String payableCategoryLastModifyTime;

	private String reviseFileRelationshipsLastModifyTime;
	private List<BackupFileRelationships> reviseFileRelationships;

	public BackupDataPays() {

	}

	/**
	 * getContract and setContract read and write the same pact field as getPact and setPact, so
	 * either pair sees changes made through the other.
	 */
	public List<BackupContractPays> getContract() {
		return pact;
	}

	public List<BackupContractPays> getPact() {
		return pact;
	}

	public List<PayableCategory> getPayableCategory() {
		return payableCategory;
	}

	public String getPayableCategoryLastModifyTime() {
		return payableCategoryLastModifyTime;
	}

	public List<BackupReceiverPays> getReviseExpend() {
		return reviseExpend;
	}

	public String getReviseExpendLastModifyTime() {
		return reviseExpendLastModifyTime;
	}

	public List<BackupFileRelationships> getReviseFileRelationships() {
		return reviseFileRelationships;
	}

	public String getReviseFileRelationshipsLastModifyTime() {
		return reviseFileRelationshipsLastModifyTime;
	}

	/**
	 * The reviseReceiver accessors are aliases over reviseExpend and its timestamp, so
	 * setReviseReceiver replaces the list that getReviseExpend returns.
	 */
	public List<BackupReceiverPays> getReviseReceiver() {
		return reviseExpend;
	}

	public String getReviseReceiverLastModifyTime() {
		return reviseExpendLastModifyTime;
	}

	public void setContract(List<BackupContractPays> pact) {
		this.pact = pact;
	}

	public void setPact(List<BackupContractPays> pact) {
		this.pact = pact;
	}

	public void setPayableCategory(List<PayableCategory> payableCategory) {
		this.payableCategory = payableCategory;
	}

	public void setPayableCategoryLastModifyTime(String payableCategoryLastModifyTime) {
		this.payableCategoryLastModifyTime = payableCategoryLastModifyTime;
	}

	public void setReviseExpend(List<BackupReceiverPays> reviseExpend) {
		this.reviseExpend = reviseExpend;
	}

	public void setReviseExpendLastModifyTime(String reviseExpendLastModifyTime) {
		this.reviseExpendLastModifyTime = reviseExpendLastModifyTime;
	}

	public void setReviseFileRelationships(List<BackupFileRelationships> reviseFileRelationships) {
		this.reviseFileRelationships = reviseFileRelationships;
	}

	public void setReviseFileRelationshipsLastModifyTime(String reviseFileRelationshipsLastModifyTime) {
		this.reviseFileRelationshipsLastModifyTime = reviseFileRelationshipsLastModifyTime;
	}

	/**
	 * Calling this after setReviseExpend overwrites the list set there, because both write one
	 * field and the last call wins.
	 */
	public void setReviseReceiver(List<BackupReceiverPays> reviseExpend) {
		this.reviseExpend = reviseExpend;
	}

	public void setReviseReceiverLastModifyTime(String reviseExpendLastModifyTime) {
		this.reviseExpendLastModifyTime = reviseExpendLastModifyTime;
	}

}
