/*
 * Static calls for the contract endpoints, all sent through the inherited request helper. Each
 * method passes a fixed path and HTTP method along with the caller's parameter map, response
 * handler and Context, and returns the RequestHandle that request gives back. The class holds no
 * state, so the calls can be made in any order.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class ContractConnect extends HaoConnect{

		
		/**
		 * Add and update send POST; list and detail send GET.
		 */
		public static RequestHandle requestAdd(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("contract/add", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestList(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("contract/list", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestUpdate(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("contract/update", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestDetail(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("contract/detail", mapParams, METHOD_GET, responseHandler, context);
	   }

	
}
