/*
 * Declares GET and POST requests that take an API path and a parameter map and report back through
 * a NetRequestCallBack.
 */
package com.sylatia.jihetong.net;

import android.content.Context;

import java.util.Map;

public interface NetRequestBiz {
	void doGet(Context context, String apiPath, Map<String, Object> params, NetRequestCallBack callBack);

	void doPost(Context context, String apiPath, Map<String, Object> params, NetRequestCallBack callBack);
}
