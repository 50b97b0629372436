/*
 * Implements both request verbs through one helper, which checks the network connection, sends the
 * call via HaoConnect and forwards the outcome to the caller's callback.
 */
package com.sylatia.jihetong.net;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.utils.UIHelper;

import java.util.Map;

public class NetRequestBizImpl implements NetRequestBiz {
	@Override
	public void doGet(Context context, String apiPath, Map<String, Object> params, final NetRequestCallBack callBack) {
		doRequest(context, apiPath, params, callBack, HaoConnect.METHOD_GET);
	}

	@Override
	public void doPost(Context context, String apiPath, Map<String, Object> params, final NetRequestCallBack callBack) {
		doRequest(context, apiPath, params, callBack, HaoConnect.METHOD_POST);
	}

	private void doRequest(final Context context, String apiPath, Map<String, Object> params,
			final NetRequestCallBack callBack, String method) {
		// When offline, this fails at once without sending a request, and onComplete is not called
		// on this path, so callers see only onFail.
		if (!UIHelper.isNetwork(context)) {
			callBack.onFail(new ErrorBean("未连接到网络，请检查网络连接"));
			return;
		}
		HaoConnect.request(apiPath, params, method, new HaoResultHttpResponseHandler() {
			@Override
			public void onSuccess(HaoResult haoResult) {
				// 请求结束执行回调
				callBack.onComplete();
				// onComplete runs before onSuccess or onFail on both network paths, so callers
				// learn the request has ended first. A null result is reported as a failure with
				// the generic retry message.
				if (haoResult != null) {
					callBack.onSuccess(haoResult);
				} else {
					callBack.onFail(ErrorUtls.doFail(haoResult));
				}
			}

			@Override
			public void onFail(HaoResult haoResult) {
				// 请求结束执行回调
				callBack.onComplete();
				super.onFail(haoResult);
				// 失败回调
				callBack.onFail(ErrorUtls.doFail(haoResult));
			}
		}, context);

	}
}
