/*
 * Carries a failure message for display; the raw HaoResult is attached afterwards through
 * setHaoResult when a server answer exists.
 */
package com.sylatia.jihetong.net;

import com.sylatia.HaoConnect.HaoResult;

/**
 * A failed request: the message to show and the raw result it came from (null when no answer came).
 */
public class ErrorBean {
	private String message;
	/**
	 * Stays null until setHaoResult is called, because the constructor sets only the message.
	 */
	private HaoResult haoResult;

	public ErrorBean(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setHaoResult(HaoResult haoResult) {
		this.haoResult = haoResult;
	}
}
