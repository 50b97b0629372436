/*
 * Requests an SMS verification code for a phone number by posting the number and a purpose code to
 * "sms_verify/send_verify_code" through NetRequestBiz. showMessages() runs before the request, and
 * dismissLoading() runs in onComplete. On success the view shows a toast and is told through
 * getCodeSuccess(); on failure only a toast appears. Use the view-taking constructor, because the
 * other one leaves the view and the network helper null.
 */
package com.sylatia.jihetong.contract.presenter;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoResult;
import app.share.BaseView;
import com.sylatia.jihetong.contract.ValidateCodeContract;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;
import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ValidateCodePresenter extends BasePresenterImpl implements ValidateCodeContract.Presenter{
    /**
     * Purpose codes sent as the "usefor" parameter; doLoginGetCode always sends USERFOR_LOGIN (2).
     */
    public static final int USERFOR_REGISTER = 1;
    public static final int USERFOR_LOGIN = 2;
    public static final int USERFOR_FINDPWD = 3;


    @NonNull
    private ValidateCodeContract.View mView;
    protected NetRequestBiz netRequestBiz;

    /**
     * Leaves mView and netRequestBiz null, so doGetValidateCode would throw if called on this
     * instance.
     */
    public ValidateCodePresenter() {
    }

    public ValidateCodePresenter(BaseView view) {
        // The cast throws ClassCastException unless the view also implements
        // ValidateCodeContract.View.
        mView = (ValidateCodeContract.View)view;
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    public void doLoginGetCode(String phone){
        doGetValidateCode(phone, USERFOR_LOGIN);
    }

    @Override
    public void doGetValidateCode(String phone, int usefor) {
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("usefor", usefor);

        showMessages();
        netRequestBiz.doPost(mView.getActivity(), "sms_verify/send_verify_code", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                String msg;
                // A non-empty errorStr replaces the default confirmation text, yet
                // getCodeSuccess() is still called in both cases.
                if (!TextUtils.isEmpty(result.errorStr)) {
                    msg = result.errorStr;
                } else {
                    msg = "验证码已发送，请查收";
                }
                mView.showToast(msg);
                mView.getCodeSuccess();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                // Failure is reported through ToastUtils rather than the view, and
                // getCodeSuccess() is not called.
                ToastUtils.show(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * No start-up work is needed; the params are ignored.
     */
    @Override
    public void start(String... params) {

    }

}
