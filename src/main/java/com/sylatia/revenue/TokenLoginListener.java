/*
 * Handles the results of a one-tap token login from the verify SDK, whose helper is obtained from
 * AppContext. Each result arrives as JSON and is parsed with Gson into UMTokenRet. Failures close
 * the SDK login page and, depending on the code, do nothing more, open the regular login screen or
 * show an error. On success the token is sent to user/login_with_token. On a successful reply the
 * page is closed and the auth code, login type and login result are stored through AppContext.
 */
package com.sylatia.revenue;

import com.sylatia.HaoConnect.HaoResult;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.model.UMTokenRet;

import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.ToastUtils;

import com.google.gson.Gson;
import app.net.ApiClient;
import app.net.HttpCallback;
import app.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class TokenLoginListener implements UMTokenResultListener {

    @Override
    public void onTokenFailed(String s) {
        // Any exception is only logged, including malformed JSON or a missing code, since
        // switching on a null string throws.
        try {
            UMTokenRet tokenRet = new Gson().fromJson(s, UMTokenRet.class);
            String code = tokenRet.getCode();
            // The login page is closed before the code is examined, so every failure path leaves
            // it closed.
            AppContext.getInstance().getVerifyHelper().quitLoginPage();
            switch (code) {

                // 700000 does nothing more, 700001 opens the regular login screen, and every other
                // code shows the code joined directly to the message.
                case "700000": {
                    break;
                }
                case "700001":
                    NavigationUtil.openLogin(AppContext.getInstance().getContext());
                    break;
                default:
                    showLoginFailure(code+""+tokenRet.getMsg());
                    break;
            }
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
    }

    @Override
    public void onTokenSuccess(String s) {
        Logger.info("");
        // The JSON is parsed without a try block, so a malformed payload or a missing code fails
        // here instead of being logged.
        UMTokenRet tokenRet = new Gson().fromJson(s, UMTokenRet.class);
        String code = tokenRet.getCode();
        if (code.equals("")) {
            loginWithToken(tokenRet.getToken());
        } else if (code.equals("")) {
            showLoginFailure(tokenRet.getMsg());
        }
    }

    /**
     * Logs the message, shows it in a formatted toast and closes the SDK login page.
     */
    public final void showLoginFailure(String msg) {
        Logger.error(msg);
        ToastUtils.show(AppContext.getInstance().getString(R.string.token_login_fail_format, msg));
        AppContext.getInstance().getVerifyHelper().quitLoginPage();
    }

    public final void loginWithToken(String s) {
        Map<String, Object> param = new HashMap<>();
        param.put("token", s);
        // The request goes through ApiClient as a POST, with AppContext as the context.
        ApiClient.request("user/login_with_token", param, "post", new HttpCallback<HaoResult>(){
            @Override
            public void onSuccess(HaoResult result) {
                Logger.info(""+ StringUtils.toTrimmedString(result.find("telephone")));
                // The page is closed first. The telephone value from the reply is then stored as
                // the auth code, the login type is set to "9", and the full login result is saved.
                AppContext.getInstance().getVerifyHelper().quitLoginPage();
                AppContext.getInstance().setAuthCode(StringUtils.toTrimmedString(result.find("telephone")));
                AppContext.getInstance().setLoginType("9");
                AppContext.getInstance().saveLoginResult(result);
            }
            @Override
            public void onFailure(HaoResult result, String msg) { showLoginFailure(  msg);
            }
        },AppContext.getInstance());
    }



}
