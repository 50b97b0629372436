/*
 * Transport abstraction for GET and POST calls; ApiBase sends each request through a fresh
 * RequestSenderImpl.
 */
package app.api2;

import android.content.Context;

import java.util.Map;

/**
 * 网络请求接口
 *
 */
public interface RequestSender {
    void get(Context context, String api, Map<String, Object> params, ApiCallback callback);
    void post(Context context, String api, Map<String, Object> params, ApiCallback callback);
}
