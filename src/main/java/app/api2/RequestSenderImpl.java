/*
 * Checks connectivity first, then sends the request through ApiClient with the chosen HTTP method.
 * It maps the two ApiClient outcomes onto ApiCallback: onComplete fires first, then onSuccess for
 * a non-null result or onFailure otherwise.
 */
package app.api2;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;

import java.util.Map;

import app.net.ApiClient;
import app.net.HttpCallback;
import app.util2.NetworkUtils;

/**
 * 网络请求实现
 *
 */
public class RequestSenderImpl implements RequestSender{

    @Override
    public void get(final Context context, String api, Map<String, Object> params, ApiCallback callback) {
        send(context,api,params,callback,ApiClient.GET_METHOD);
    }

    @Override
    public void post(final Context context, String api, Map<String, Object> params, ApiCallback callback) {
        send(context,api,params,callback,ApiClient.POST_METHOD);
    }
    public final void send(final Context context, String api, Map<String, Object> params,
                      final ApiCallback callback ,String method){
        // Offline: onFailure fires at once with a fixed message, no request is made and onComplete
        // is not called; callback must be non-null on this path.
        if(!NetworkUtils.isNetworkAvailable(context)){
            callback.onFailure(new ApiResponse("未连接到网络，请检查网络连接"));
            return;
        }
        ApiClient.request(api, params, method, new HttpCallback<HaoResult>() {
            @Override
            public void onFailure(HaoResult haoResult, String errMsg) {
                if(callback == null) return;
                // On the network path, onComplete precedes onFailure or onSuccess, so completion
                // handlers run before the result is handled.
                callback.onComplete();
                // The message comes from haoResult's errorStr through buildResponse; errMsg is not
                // passed on.
                callback.onFailure(ApiResponses.buildResponse(haoResult));
            }

            @Override
            public void onSuccess(HaoResult haoResult) {
                if(callback == null) return;
                callback.onComplete();
                if (null != haoResult) {
                    callback.onSuccess(haoResult);
                } else {
                    // A success with no result becomes a failure carrying the generic retry
                    // message.
                    callback.onFailure(ApiResponses.buildResponse(haoResult));
                }
            }
        }, context);
    }

}
