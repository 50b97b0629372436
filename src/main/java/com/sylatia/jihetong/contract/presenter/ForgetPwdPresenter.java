/*
 * Drives the password-reset screen. It requests a verification code through a separate
 * ValidateCodePresenter, then posts the phone, the code and the hashed new password to the reset
 * endpoint. The progress indicator is started before the request and stopped in onComplete.
 */
package com.sylatia.jihetong.contract.presenter;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.ForgetPwdContract;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;
import com.sina.weibo.sdk.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class ForgetPwdPresenter extends ValidateCodePresenter implements ForgetPwdContract.Presenter {
    private ForgetPwdContract.View mView;
    private NetRequestBiz netRequestBiz;

    public ForgetPwdPresenter(BaseView baseView) {
        super(baseView);
        mView = (ForgetPwdContract.View) baseView;
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    public void start(String... params) {

    }

    @Override
    public void doGetCode(String mobile) {
        // A new ValidateCodePresenter is built on the same view for each request rather than using
        // this instance's inherited code path.
        ValidateCodePresenter presenter = new ValidateCodePresenter(mView);
        presenter.doGetValidateCode(mobile, 3);
    }

    @Override
    public void doFindPwd(String phone, String code, String pwd) {
        mView.startProgress();
        Map<String, Object> params = new HashMap<>();
        params.put("telephone", phone);
        params.put("verifycode", code);
        // The new password is sent as MD5.hexdigest of the raw text, never in plain form.
        params.put("newpassword", MD5.hexdigest(pwd));
        netRequestBiz.doPost(mView.getMActivity(), "user/UpdateWithVerifyCode", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult haoResult) {
                mView.findPwdSuccess();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                // stopProgress lives here rather than in onSuccess or onFail, so those handlers
                // only update the view.
                mView.stopProgress();
            }
        });
    }

}
