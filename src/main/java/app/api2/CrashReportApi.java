/*
 * Sends caller-built crash data unchanged to crash_report/add with a GET; params must be non-null.
 */
package app.api2;

import android.content.Context;

import java.util.Map;

public class CrashReportApi extends ApiBase {
	public static final String CRASH_PATH = "crash_report/add";

	/**
	 * 上报异常栈
	 */
	public static void reportCrash(Context context, Map<String, Object> params, ApiCallback callback) {
		getRequest(context, CRASH_PATH, params, callback);
	}
}
