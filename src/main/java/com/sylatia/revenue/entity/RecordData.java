/*
 * Holds one entry of a record list: optional contract, expend, expend-plan, receiver and
 * receiver-plan payloads beside id, title, subtitle, remark and type fields, all reached through
 * plain accessors. Its only logic, generateEmptyData, builds placeholder entries that bring a list
 * up to two rows.
 */
package com.sylatia.revenue.entity;

import java.util.LinkedList;

public class RecordData {

	private Contract contract;
	private int dataType;
	private Expend expend;

	private ExpendPlan expendPlan;
	private int id;
	private boolean isEmptyData;
	private Receiver receiver;
	private ReceiverPlanBean receiverPlanBean;
	private String remark;
	private String subTitle;

	private String title;

	private String type;
	
	
	/**
	 * Reads only the size of the given list and returns a new list of placeholders, never the
	 * input items; a null list throws NullPointerException. Size 0 gives two entries with ids 0
	 * and 1, both flagged as empty data. Size 1 gives one entry with id -1 whose empty-data flag
	 * stays false. Size 2 or more gives an empty list. The fields of the object it is called on
	 * are not used.
	 */
	public LinkedList<RecordData> generateEmptyData(LinkedList<RecordData> list){
		LinkedList<RecordData> temp=new LinkedList<>();
		int count=2;
		if(list.size()==0){
			for(int i=0;i<count;i++){
				RecordData data=new RecordData();
				data.setId(i);
				data.setEmptyData(true);
				temp.add(data);
			}
		}else {
			// Example: one existing item gives num = 2 - 1 = 1, so one placeholder is added.
			int num=2-list.size();
			if (num > 0) {
				for (int i = 0; i < num; i++) {
					RecordData data = new RecordData();
					data.setId(-1);
					temp.add(data);
				}
			}
		}
		return temp;
	}

	public Contract getContract() {
		return contract;
	}


	public int getDataType() {
		return dataType;
	}


	public Expend getExpend() {
		return expend;
	}


	public ExpendPlan getExpendPlan() {
		return expendPlan;
	}


	public int getId() {
		return id;
	}


	public Receiver getReceiver() {
		return receiver;
	}


	public ReceiverPlanBean getReceiverPlanBean() {
		return receiverPlanBean;
	}

	public String getRemark() {
		return remark;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getTitle() {
		return title;
	}


	public String getType() {
		return type;
	}


	public boolean isEmptyData() {
		return isEmptyData;
	}



	public void setContract(Contract contract) {
		this.contract = contract;
	}


	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setEmptyData(boolean isEmptyData) {
		this.isEmptyData = isEmptyData;
	}

	public void setExpend(Expend expend) {
		this.expend = expend;
	}


	public void setExpendPlan(ExpendPlan expendPlan) {
		this.expendPlan = expendPlan;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setReceiver(Receiver receiver) {
		this.receiver = receiver;
	}

	public void setReceiverPlanBean(ReceiverPlanBean receiverPlanBean) {
		this.receiverPlanBean = receiverPlanBean;
	}



	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
