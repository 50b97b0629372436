/*
 * Permission modules with power-of-two codes, checked against a comma-separated list of codes
 * stored in preferences.
 */
package com.sylatia.revenue.entity;

import app.util.StringUtils;

import app.util2.PrefsUtils;

public enum TeamModual {
	
	MODUAL_RECEIVE("应收管理", 1),
	MODUAL_PAY("应付管理", 2),
	MODUAL_CASHFLOW("统计分析", 4),
	MODUAL_EXPORT("导出", 8),
	MODUAL_TEAM_MANAGE("团队管理", 16);

	/**
	 * Returns true only when one comma-separated entry of the USER_ROLE_ACTION_MODUAL preference
	 * equals the decimal code exactly. For example, "1,4" grants 4 but not 8. Entries with spaces,
	 * or a combined sum such as 5, do not match, and a blank preference grants nothing.
	 */
	public static boolean isLegal(int value) {
		String modul = PrefsUtils.getPref("USER_ROLE_ACTION_MODUAL");
		if (StringUtils.isBlank(modul)) {
			return false;
		}
		String[] mArr = modul.split(",");
		for (String m : mArr) {
			if (("" + value).equals(m)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Each shortcut passes the constant's current value, so a setValue call on that constant
	 * changes what is checked.
	 */
	public static boolean isLegal_CASHFLOW() {
		return isLegal(MODUAL_CASHFLOW.getValue());
	}

	public static boolean isLegal_EXPORT() {
		return isLegal(MODUAL_EXPORT.getValue());
	}

	public static boolean isLegal_PAY() {
		return isLegal(MODUAL_PAY.getValue());
	}

	public static boolean isLegal_RECEIVE() {
		return isLegal(MODUAL_RECEIVE.getValue());
	}

	public static boolean isLegal_TEAM_MANAGE() {
		return isLegal(MODUAL_TEAM_MANAGE.getValue());
	}
	
	private String name;
	private int value;

	TeamModual(String name, int value) {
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
