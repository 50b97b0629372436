/*
 * Handles phone binding. sendVerifyCode delegates SMS code sending to a new ValidateCodeHelper.
 * bindPhone posts the phone, the code and an encrypted password to user/update_with_oldpassword
 * through ApiClient, saves the login result on success, and refreshes the view after either
 * outcome. Both methods read the injected view field.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import app.net.ApiClient;
import crypto.CryptoUtils;
import app.net.HttpCallback;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.contract.LoginContract;
import com.sylatia.revenue.dagger.scope.ActivityScope;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@ActivityScope
public class BindPhonePresenter extends BasePresenter<LoginContract.LoginView> implements LoginContract.LoginPresenter2 {

    public RequestSender requester = new RequestSenderImpl();


    @Inject
    public BindPhonePresenter() {
        super();
    }

    @Override
    public void showMessages(String... msgs) {

    }

    @Override
    public void onCodeReceived(String telephone, String code) {

    }

    /**
     * 发送短信验证码
     */
    @Override
    public void sendVerifyCode(String telephone) {
        // A new helper is created on each call and given the current view. The click listener only
        // forwards the tap to view.onVerifyCodeClick.
        ValidateCodeHelper t = new ValidateCodeHelper(view);
        t.sendVerifyCode(telephone, 4, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onVerifyCodeClick();
            }
        });
    }

    @Override
    public void bindPhone(String phone, String verifyCode, String password,String type) {
        view.showToasts();
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verify_code", verifyCode);
        // "change".equals(type) also handles a null type. Any value other than "change" sends the
        // password under newpassword instead of oldpassword.
        if("change".equals(type)){
            params.put("oldpassword", CryptoUtils.encrypt(password));
        }else{
            params.put("newpassword", CryptoUtils.encrypt(password));
        }
        // is_bind_confirm is 1 for every request.
        params.put("is_bind_confirm", 1);
        ApiClient.request("user/update_with_oldpassword", params, "post", new HttpCallback<HaoResult>() {
            @Override
            public void onSuccess(HaoResult result) {
                // The login result is saved before the view is told, so the view reads the updated
                // AppContext state in onBindSuccess.
                AppContext.getInstance().saveLoginResult(result);
                view.onBindSuccess();
                view.refreshView();
            }

            @Override
            public void onFailure(HaoResult result, String errorMessage) {
                view.showToast(errorMessage);
                view.refreshView();
            }

        },AppContext.getInstance());
    }


}
