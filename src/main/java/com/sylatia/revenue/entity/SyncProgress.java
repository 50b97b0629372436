/*
 * Stages of a data sync, each with a status text and an int code; toString joins them as code,
 * underscore, text.
 */
package com.sylatia.revenue.entity;

/**
 * 同步进度
 */
public enum SyncProgress {

	PROGRESS_NONE("立即同步", 2000),
	PROGRESS_VALIDATE_USER("校验用户身份中...", 2001),
	PROGRESS_VALIDATE_SERVER_CUSTOMER("正在下载客户信息...", 2002),
	PROGRESS_VALIDATE_LOCAL_CUSTOMER_UPLOAD("正在上传客户信息...", 2003),
	PROGRESS_VALIDATE_SERVER_CONTRACT("正在下载合同信息...", 2004),
	PROGRESS_VALIDATE_LOCAL_CONTRACT_UPLOAD("正在上传合同信息...", 2005),
	/**
	 * The payables stages use codes 20041 and 20051, so the codes do not rise in declaration
	 * order.
	 */
	PROGRESS_VALIDATE_SERVER_CONTRACT_PAYS("正在下载应付单信息...", 20041),
	PROGRESS_VALIDATE_LOCAL_CONTRACT_UPLOAD_PAYS("正在上传应付单信息...", 20051),
	PROGRESS_VALIDATE_LOCAL_IMAGE_UPLOAD("正在上传图片...", 2006),
	PROGRESS_VALIDATE_SERVER_IMAGE_DOWNLOAD("正在下载图片...", 2007),
	PROGRESS_FINISH("旧版同步完成", 2008);

	/**
	 * Linear search over values() by code. Any code not found, such as 9999, falls back to
	 * PROGRESS_FINISH rather than null.
	 */
	public static SyncProgress getSyncProgress(int value) {
		for (SyncProgress p : SyncProgress.values()) {
			if (p.getValue() == value) {
				return p;
			}
		}
		return PROGRESS_FINISH;
	}

	private String name;
	private int value;

	SyncProgress(String name, int value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public int getValue() {
		return value;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value + "_" + name;
	}

}
