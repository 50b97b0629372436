/*
 * Static calls for the easemob auth and push endpoints. Each one forwards the caller's parameter
 * map, handler and Context to the inherited request with a fixed path and method, and returns its
 * RequestHandle.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class EasemobConnect extends HaoConnect{

		
		/**
		 * Only this read uses GET; the reset and push calls below send POST.
		 */
		public static RequestHandle requestGetMyAuthInfo(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("easemob/get_my_auth_info", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestResetMyAuthInfo(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("easemob/reset_my_auth_info", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestPushMessage(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("easemob/push_message", mapParams, METHOD_POST, responseHandler, context);
	   }

	
}
