/*
 * Sends every API request of this package through a fresh RequestSenderImpl, choosing GET or POST
 * by the method called. Before sending, it logs the parameters with auth codes masked. It wraps
 * the caller's ApiCallback so that each failure and success is logged with the endpoint name
 * before being forwarded. The wrapped callback forwards only to a non-null caller callback.
 */
package app.api2;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;

import java.util.HashMap;
import java.util.Map;

import app.util2.Logger;

/**
 * 公共请求基类
 */

public class ApiBase {
    /**
     * post 请求
     */
    public static void postRequest(Context context, String api, Map<String, Object> params, ApiCallback callback) {
        Logger.info(api+" 请求参数: "+maskParams(params));
        // A new sender is created per call, so requests share no sender state.
        RequestSender requestSender = new RequestSenderImpl();
        // The wrapper passed here is never null, so the null checks in RequestSenderImpl.send
        // don't skip it; the wrapper checks the caller's callback instead.
        requestSender.post(context, api, params, wrapCallback(api, callback));
    }

    /**
     * get 请求
     */
    public static void getRequest(Context context, String api, Map<String, Object> params, ApiCallback callback) {
        Logger.info(api+" 请求参数: "+maskParams(params));
        RequestSender requestSender = new RequestSenderImpl();
        requestSender.get(context, api, params, wrapCallback(api, callback));
    }

    /**
     * 日志输出时隐藏授权码
     */
    private static String maskParams(Map<String, Object> params) {
        // Copying leaves the caller's map, which is the one actually sent, with the real code.
        // params must be non-null, because HashMap's copy constructor throws on null.
        Map<String, Object> masked = new HashMap<>(params);
        // Both spellings are masked because endpoints differ: ContractApi.deleteContract sends
        // authcode, while the other calls send auth_code.
        if (masked.containsKey("auth_code")) masked.put("auth_code", "***");
        if (masked.containsKey("authcode")) masked.put("authcode", "***");
        return masked.toString();
    }

    /**
     * 对 callback 进行包装，添加日志记录
     */
    public static ApiCallback wrapCallback(final String api, final ApiCallback callback) {
        return new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                Logger.error(api + " 返回失败: " + (response != null ? response.getMessage() : "null"));
                if (callback != null) {
                    callback.onFailure(response);
                }
            }
            @Override
            public void onSuccess(HaoResult result) {
                // result is read directly; RequestSenderImpl routes a null result to onFailure, so
                // on that path onSuccess only sees non-null results.
                Logger.info(api + " 返回: errorCode=" + result.errorCode + ", errorStr=" + result.errorStr + ", results=" + result.results);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        };
    }

}
