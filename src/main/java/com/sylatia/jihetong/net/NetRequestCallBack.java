/*
 * Receives a request's outcome: success with the raw result, failure as an ErrorBean, or
 * completion.
 */
package com.sylatia.jihetong.net;

import com.sylatia.HaoConnect.HaoResult;

public interface NetRequestCallBack {
	void onSuccess(HaoResult haoResult);

	void onFail(ErrorBean errorBean);

	void onComplete();
}
