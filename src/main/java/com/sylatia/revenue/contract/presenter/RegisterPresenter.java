/*
 * Registers a new user and requests a verification code. register sends the form to the user/add
 * endpoint through the single RequestSender this presenter holds. On success it stores the login
 * result in AppContext, opens MainActivity and finishes the current screen; on failure it shows
 * the server's HaoResult. sendValidateCode hands the work to a new ValidateCodeHelper on every
 * call.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.contract.UserInfoContract;
import app.util.DialogUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.MainActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import crypto.CryptoUtils;

@ActivityScope
public class RegisterPresenter extends BasePresenter<UserInfoContract.UserInfoView> implements UserInfoContract.UserInfoPresenter {

    public RequestSender httpClient = new RequestSenderImpl();

    @Inject
    public RegisterPresenter() {
    }

    /**
     * 注册
     */
    @Override
    public void register(final User user, String verify) {
        view.showToasts();
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", user.getPhone());
        params.put("verifycode", verify);
        // Only the password goes through CryptoUtils.encrypt; the other fields are sent as given.
        params.put("password", CryptoUtils.encrypt(user.getPassword()));
        params.put("companyname", user.getCompanyName());
        params.put("authcode", user.getAuthCode());
        params.put("cash_time", user.getCashTime());
        params.put("client_type", 2);

        httpClient.get(view.getActivity(), "user/add", params, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                view.showError(response.getHaoResult());
            }

            @Override
            public void onSuccess(HaoResult model) {
                /*保存用户信息*/
                view.refreshView();

                // Login state is written before MainActivity opens and the current activity
                // finishes, and the phone number is the value stored as the auth code.
                AppContext.getInstance().setLoginType("1");
                AppContext.getInstance().setAuthCode(user.getPhone());
                AppContext.getInstance().saveLoginResult(model);

                DialogUtils.openActivity(view.getActivity(), MainActivity.class);
                view.getActivity().finish();
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }

    /**
     * 发送验证码
     */
    @Override
    public void sendValidateCode(String number) {
        // The second argument 1 is passed to the helper unchanged, and clicking the listener asks
        // the view to resend the code.
        new ValidateCodeHelper(view).sendVerifyCode(number, 1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.resendCode();
            }
        });
    }
}
