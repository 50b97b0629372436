/*
 * Serializable container that groups one company record with lists of contract, customer and
 * receiver backup records, plus a last-modified timestamp string for the receiver list.
 */
package com.sylatia.revenue.entity.backup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BackupData implements Serializable {

	/**
	 * Each field starts non-null (a new company, empty lists, an empty string), so the getters
	 * return usable values until a setter is given null.
	 */
	private BackupCompany company=new BackupCompany();
	private List<BackupContract> contract = new ArrayList<>();
	private List<BackupCustomer> customer = new ArrayList<>();
	private List<BackupReceiver> reviseReceiver = new ArrayList<>();
	private String reviseReceiverLastModifyTime="";

	public BackupCompany getCompany() {
		return company;
	}

	public List<BackupContract> getContract() {
		return contract;
	}

	/**
	 * Getters return the held list itself, not a copy, so adding to the result changes this
	 * object.
	 */
	public List<BackupCustomer> getCustomer() {
		return customer;
	}

	public List<BackupReceiver> getReviseReceiver() {
		return reviseReceiver;
	}

	public String getReviseReceiverLastModifyTime() {
		return reviseReceiverLastModifyTime;
	}

	public void setCompany(BackupCompany company) {
		this.company = company;
	}

	public void setContract(List<BackupContract> contract) {
		this.contract = contract;
	}

	public void setCustomer(List<BackupCustomer> customer) {
		this.customer = customer;
	}

	public void setReviseReceiver(List<BackupReceiver> reviseReceiver) {
		this.reviseReceiver = reviseReceiver;
	}

	public void setReviseReceiverLastModifyTime(String reviseReceiverLastModifyTime) {
		this.reviseReceiverLastModifyTime = reviseReceiverLastModifyTime;
	}

}
