/*
 * Static calls for the customer endpoints, all sent through the inherited request helper. Each
 * method passes a fixed path and HTTP method along with the caller's parameter map, handler and
 * Context, and returns request's RequestHandle unchanged. No state is kept between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class CustomerConnect extends HaoConnect{

		
		/**
		 * Writes (add, update) use POST, and reads (list, detail) use GET.
		 */
		public static RequestHandle requestAdd(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("customer/add", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestUpdate(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("customer/update", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestList(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("customer/list", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestDetail(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("customer/detail", mapParams, METHOD_GET, responseHandler, context);
	   }

	
}
