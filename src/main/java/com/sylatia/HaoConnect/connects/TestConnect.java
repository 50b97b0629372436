/*
 * Static calls for the test endpoints, including one that fetches columns. Each method passes a
 * fixed path and HTTP method plus the caller's map, handler and Context to the inherited request,
 * and returns its RequestHandle. No state is shared between calls.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class TestConnect extends HaoConnect{

		
		/**
		 * Columns, list and detail use GET, and add and update use POST.
		 */
		public static RequestHandle requestColumns(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("test/columns", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestAdd(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("test/add", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestUpdate(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("test/update", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestList(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("test/list", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestDetail(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("test/detail", mapParams, METHOD_GET, responseHandler, context);
	   }

	
}
