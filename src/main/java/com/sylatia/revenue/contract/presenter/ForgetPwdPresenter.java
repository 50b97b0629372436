/*
 * Handles the password-reset form. requestVerifyCode asks ValidateCodeHelper to send a code to the
 * phone. resetPassword passes the phone, that code and the new password to requestPasswordReset,
 * which sends them to the server and reports the result on the view. The password is encrypted
 * before it goes into the request.
 */
package com.sylatia.revenue.contract.presenter;

import android.view.View;

import com.sylatia.HaoConnect.HaoResult;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSender;
import app.api2.RequestSenderImpl;
import app.contract.ContractFormContract;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import com.sylatia.revenue.dagger.scope.ActivityScope;

import crypto.CryptoUtils;

@ActivityScope
public class ForgetPwdPresenter extends BasePresenter<ContractFormContract.ContractFormView> implements
        ContractFormContract.ContractFormPresenter {
    /**
     * One sender is made per presenter and reused for every reset request.
     */
    private RequestSender requester = new RequestSenderImpl();

    @Inject
    public ForgetPwdPresenter() {
    }

    @Override
    public void resetPassword(String phone, String code, String pw) {
        requestPasswordReset(phone, code, pw);
    }

    @Override
    public void showMessages(String... messages) {

    }

    @Override
    public void requestVerifyCode(String telephone) {

        ValidateCodeHelper helper = new ValidateCodeHelper(view);
        // When the listener given to the helper is clicked, it calls view.onResendRequested; the 3
        // is passed to the helper unchanged.
        helper.sendVerifyCode(telephone, 3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.onResendRequested();
            }
        });
    }

    @Override
    public void requestPasswordReset(String phone, String code, String pw) {
        view.showToasts();

        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verifycode", code);
        //密码加密
        params.put("newpassword", CryptoUtils.encrypt(pw));
        requester.get(view.getActivity(), "user/UpdateWithVerifyCode", params, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                view.onPasswordReset();
            }

            @Override
            public void onFailure(ApiResponse response) {
                view.showToast(response.getMessage());
            }

            @Override
            public void onComplete() {
                view.refreshView();
            }
        });
    }
}
