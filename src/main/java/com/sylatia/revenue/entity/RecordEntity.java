/*
 * Pairs a count and a time string with an int type code.
 */
package com.sylatia.revenue.entity;

public class RecordEntity {

	/**
	 * Codes for the type field: contract 1, receive 2, plan 3.
	 */
	public static int TYPE_CONTRACT=1;
	public static int TYPE_RECEIVE=2;
	public static int TYPE_PLAN=3;

    private int mcount;

    private String mtime;

    private int type;

	public int getMcount() {
		return mcount;
	}


	public String getMtime() {
		return mtime;
	}




	public int getType() {
		return type;
	}




	public void setMcount(int mcount) {
		this.mcount = mcount;
	}




	public void setMtime(String mtime) {
		this.mtime = mtime;
	}




	public void setType(int type) {
		this.type = type;
	} 
    
    
}
