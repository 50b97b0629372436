/*
 * Registers this device's Getui push token with the server and, once the server accepts it, turns
 * push on through the Getui PushManager.
 */
package app.api;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.igexin.sdk.PushManager;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.util.DialogUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import app.net.ApiClient;
import app.api3.ServerConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送注册 — 个推device token注册到服务器
 */
public class PushRegistrar {

    public Context context;
    public static PushRegistrar instance;

    public PushRegistrar(Context ctx) {
        this.context = ctx;
    }

    /**
     * Keeps the context from the first call; later calls ignore their argument.
     */
    public static synchronized PushRegistrar getInstance(Context ctx) {
        if (instance == null) {
            instance = new PushRegistrar(ctx);
        }
        return instance;
    }

    // ==================== 推送注册 ====================

    /**
     * 注册个推device token
     */
    public void registerDeviceToken(final String deviceToken) {
        Map<String, Object> params = new HashMap<String, Object>();

        // The device_type value is fixed at 3 for every registration.
        final int type_md5 = 3;
        params.put("device_token", deviceToken);
        params.put("device_type", type_md5);
        params.put("token_type", "getui");
        // device_info carries AppContext's own device token, separate from the Getui token sent as
        // device_token.
        params.put("device_info", AppContext.getInstance().getDeviceToken());
        params.put("client_info", ServerConfig.getClientInfo());
        params.put("client_version", AppContext.getInstance().getVersionName());
        params.put("channel_current", DialogUtils.getMetaValue(context, "UMENG_CHANNEL"));
        params.put("auth_code", AppContext.getInstance().getAuthCode());

        // The client id is set before the request, so it holds the new token even if registration
        // fails.
        ApiClient.setClientId(deviceToken);

        new RequestSenderImpl().get(context, "device/update", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                Logger.info(deviceToken + "注册成功");
                // Push is turned on only after the server accepts the token; a failure only shows
                // a toast.
                PushManager.getInstance().turnOnPush(AppContext.getInstance());
            }

            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
