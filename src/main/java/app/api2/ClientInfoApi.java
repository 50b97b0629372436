/*
 * Fetches the client info reply from a single endpoint and reads it in two ways. One way reads the
 * latest Android version, link and description; the other reads the version history array. Both
 * fetch methods send a GET with empty params through ApiBase. Each reduces the ApiCallback outcome
 * to one call on its own listener: a result, "no version", or a failure with an error code.
 * parseHistoryList and getJsonString turn the raw results JSON into ClientVersionHistory items.
 * They tolerate missing or wrongly typed entries by returning empty values.
 */
package app.api2;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.util2.Logger;

public class ClientInfoApi extends ApiBase {
	public static final String TAG = "ClientInfoApi";

	public static final String CLIENT_INFO_PATH = "axapi/get_client_info";
	/**
	 * These keys are passed as given to HaoResult.findAsString in fetchClientVersion; HISTORY_KEY
	 * is read instead as a top-level member of results by parseHistoryList.
	 */
	public static final String VERSION_KEY = "android>version";
	public static final String LINK_KEY = "android>link";
	public static final String DESC_KEY = "android>desc";
	public static final String HISTORY_KEY = "android_history";

	/**
	 * When the listener is non-null, fetchClientVersion calls exactly one of these methods per
	 * request; errorCode is -1 when no server code exists.
	 */
	public interface ClientInfoListener {
		void onVersion(String version, String link, String desc);

		void onNoVersion();

		void onFailure(int errorCode, String message);
	}

	/**
	 * 检查客户端信息
	 */
	public static void fetchClientVersion(Context context, final ClientInfoListener callback) {
		Map<String, Object> params = new HashMap<>();
		getRequest(context, CLIENT_INFO_PATH, params, new ApiCallback() {
			@Override
			public void onComplete() {
			}


			@Override
			public void onFailure(ApiResponse response) {
				// Transport failures, including being offline, carry no server code, so -1 is
				// reported with the response message.
				String msg = response != null ? response.getMessage() : "未知错误";
				Logger.warn(TAG, "get_client_info 请求失败: " + msg);
				if (callback != null) {
					callback.onFailure(-1, msg);
				}
			}

			@Override
			public void onSuccess(HaoResult result) {
				// A null result or one failing isResultsOK() goes to onFailure with its own
				// errorCode and errorStr, or with -1 and a fixed text when the result is null.
				if (result == null || !result.isResultsOK()) {
					int code = result != null ? result.errorCode : -1;
					String msg = result != null ? result.errorStr : "返回为空";
					Logger.warn(TAG, "get_client_info 返回异常 code=" + code + ", msg=" + msg);
					if (callback != null) {
						callback.onFailure(code, msg);
					}
					return;
				}
				String version = result.findAsString(VERSION_KEY);
				// Null, empty and the literal text "null" all count as no version and lead to
				// onNoVersion rather than onVersion.
				if (version == null || version.isEmpty() || "null".equals(version)) {
					Logger.debug(TAG, "未取到有效 android.version，按无版本信息处理");
					if (callback != null) {
						callback.onNoVersion();
					}
					return;
				}
				// link and desc are passed on without checks and may be null or empty.
				String link = result.findAsString(LINK_KEY);
				String desc = result.findAsString(DESC_KEY);
				Logger.debug(TAG, "get_client_info version=" + version + ", link=" + link);
				if (callback != null) {
					callback.onVersion(version, link, desc);
				}
			}
		});
	}

	/**
	 * Returns an empty list, never null, when results is not a JSON object or has no array under
	 * android_history; non-object entries are skipped. result itself must be non-null. Example: an
	 * array of one object with only version "2.1" and the number 5 yields one item: version "2.1",
	 * empty date and empty desc.
	 */
	public static List<com.sylatia.revenue.entity.ClientVersionHistory> parseHistoryList(HaoResult result) {
		List<com.sylatia.revenue.entity.ClientVersionHistory> list = new ArrayList<>();
		if (!(result.results instanceof JsonObject)) return list;
		JsonObject results = (JsonObject) result.results;
		JsonElement historyEl = results.get(HISTORY_KEY);
		if (historyEl == null || !historyEl.isJsonArray()) return list;
		for (JsonElement el : historyEl.getAsJsonArray()) {
			if (!el.isJsonObject()) continue;
			JsonObject obj = el.getAsJsonObject();
			com.sylatia.revenue.entity.ClientVersionHistory item = new com.sylatia.revenue.entity.ClientVersionHistory();
			item.setVersion(getJsonString(obj, "version"));
			item.setDate(getJsonString(obj, "date"));
			item.setDesc(getJsonString(obj, "desc"));
			list.add(item);
		}
		return list;
	}

	/**
	 * A missing key and a JSON null both yield an empty string; a numeric primitive comes back as
	 * its text, e.g. 3 gives "3".
	 */
	public static String getJsonString(JsonObject obj, String key) {
		JsonElement el = obj.get(key);
		return el == null || el.isJsonNull() ? "" : el.getAsString();
	}

	/**
	 * 版本更迭说明
	 */
	public interface VersionHistoryListener {
		void onHistory(List<com.sylatia.revenue.entity.ClientVersionHistory> list);

		void onFailure(int errorCode, String message);
	}

	/**
	 * 获取版本更迭说明
	 */
	public static void fetchClientHistory(Context context, final VersionHistoryListener callback) {
		Map<String, Object> params = new HashMap<>();
		// Same endpoint and empty params as fetchClientVersion; only the part of the reply that is
		// read differs.
		getRequest(context, CLIENT_INFO_PATH, params, new ApiCallback() {
			@Override
			public void onComplete() {
			}

			@Override
			public void onFailure(ApiResponse response) {
				String msg = response != null ? response.getMessage() : "未知错误";
				Logger.warn(TAG, "get_client_info(history) 请求失败: " + msg);
				if (callback != null) callback.onFailure(-1, msg);
			}

			@Override
			public void onSuccess(HaoResult result) {
				if (result == null || !result.isResultsOK()) {
					int code = result != null ? result.errorCode : -1;
					String msg = result != null ? result.errorStr : "返回为空";
					Logger.warn(TAG, "get_client_info(history) 返回异常 code=" + code + ", msg=" + msg);
					if (callback != null) callback.onFailure(code, msg);
					return;
				}
				// A successful reply without a history array still calls onHistory, with an empty
				// list.
				List<com.sylatia.revenue.entity.ClientVersionHistory> list = parseHistoryList(result);
				Logger.debug(TAG, "get_client_info android_history size=" + list.size());
				if (callback != null) callback.onHistory(list);
			}
		});
	}
}
