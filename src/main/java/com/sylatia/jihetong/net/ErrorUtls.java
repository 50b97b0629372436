/*
 * Turns a failed HaoResult, or a missing one, into an ErrorBean that holds the result and a
 * message for the user, falling back to a fixed retry prompt when there is no error text.
 */
package com.sylatia.jihetong.net;

import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoResult;

public class ErrorUtls {

	/**
	 * 异步请求的默认错误封装
	 * 
	 * @param haoResult
	 */
	public static ErrorBean doFail(HaoResult haoResult) {
		ErrorBean errorBean = new ErrorBean("");
		errorBean.setHaoResult(haoResult);
		if (haoResult != null) {

			if (!TextUtils.isEmpty(haoResult.errorStr)) {
				errorBean.setMessage(haoResult.errorStr);
			} else {
				errorBean.setMessage("请求失败,请重新尝试");
			}
		} else {
			errorBean.setMessage("请求失败,请重新尝试");
		}
		return errorBean;
	}

}
