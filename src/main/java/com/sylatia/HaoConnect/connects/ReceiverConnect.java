/*
 * Static calls for the receiver endpoints. Each method hands a fixed path, an HTTP method and the
 * caller's parameter map, handler and Context to the inherited request helper, and returns the
 * RequestHandle that comes back. The class keeps no state of its own.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ReceiverConnect extends HaoConnect{
		/**
		 * requestAdd is the only method in this class that sends POST.
		 */
		public static RequestHandle requestAdd(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/add", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestList(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/list", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestDetail(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/detail", mapParams, METHOD_GET, responseHandler, context);
	   }
		/**
		 * Delete goes out as GET, the same as list, detail and the two query calls.
		 */
		public static RequestHandle requestDelete(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/delete", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestQueryincome(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/queryincome", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestQuerylog(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("receiver/querylog", mapParams, METHOD_GET, responseHandler, context);
	   }

	
}
