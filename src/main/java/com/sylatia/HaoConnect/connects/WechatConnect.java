/*
 * Static calls for the wechat endpoints: auth URL, user info lookups, menus, JS signature data,
 * materials and the kf list. Each method forwards the caller's parameter map, handler and Context
 * to the inherited request with a fixed path and HTTP method, and returns its RequestHandle. The
 * path strings are sent exactly as written, so renaming a method leaves its path unchanged. The
 * class keeps no state.
 */
package com.sylatia.HaoConnect.connects;

import android.content.Context;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.loopj.android.http.RequestHandle;

import java.util.Map;

public class WechatConnect extends HaoConnect{

		
		/**
		 * The auth URL and the lookups by code and by access token are sent as POST, even though
		 * they read data.
		 */
		public static RequestHandle requestGetUrlForWxAuth(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_url_for_wx_auth", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestGetWxUserInfoOfCode(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_wx_user_info_of_code", mapParams, METHOD_POST, responseHandler, context);
	   }
		public static RequestHandle requestGetWxUserInfoOfAccessToken(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_wx_user_info_of_access_token", mapParams, METHOD_POST, responseHandler, context);
	   }
		/**
		 * get_menu uses GET, while its counterpart set_menu below uses POST.
		 */
		public static RequestHandle requestGetMenu(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_menu", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestSetMenu(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/set_menu", mapParams, METHOD_POST, responseHandler, context);
	   }
		/**
		 * The path ends in "j_s" for the JS method name, and it must stay as written to reach the
		 * same endpoint.
		 */
		public static RequestHandle requestGetSignatureDataForJS(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_signature_data_for_j_s", mapParams, METHOD_GET, responseHandler, context);
	   }
		/**
		 * The lookup by open id uses GET, unlike the lookups by code and token above.
		 */
		public static RequestHandle requestGetWxUserInfoOfOpenID(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_wx_user_info_of_open_id", mapParams, METHOD_GET, responseHandler, context);
	   }
		/**
		 * The material and kf list reads below all use GET.
		 */
		public static RequestHandle requestBatchgetMaterial(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/batchget_material", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestGetMaterial(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_material", mapParams, METHOD_GET, responseHandler, context);
	   }
		public static RequestHandle requestGetOnlineKfList(Map<String, Object> mapParams,HaoResultHttpResponseHandler responseHandler,Context context){
		   return request("wechat/get_online_kf_list", mapParams, METHOD_GET, responseHandler, context);
	   }

	
}
