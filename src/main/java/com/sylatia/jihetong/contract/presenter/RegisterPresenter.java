/*
 * Handles phone sign-up and a union login from the registration screen, on top of
 * ValidateCodePresenter. The constructor registers with the view and fills the inherited mActivity
 * and netRequestBiz. doRegisterGetCode requests a verification code, and doRegister posts the new
 * account to user/add and passes the raw reply to the view. doUnionLogin updates the stored login
 * user from the server's reply and saves it.
 */
package com.sylatia.jihetong.contract.presenter;

import android.text.TextUtils;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.AppContext;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.RegisterContract;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;
import com.sina.weibo.sdk.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends ValidateCodePresenter implements RegisterContract.Presenter{

    RegisterContract.View mView;


    public RegisterPresenter(BaseView baseView) {
        mView = (RegisterContract.View) baseView;
        mView.setPresenter(this);

        // mActivity and netRequestBiz are inherited fields set here directly, so they exist before
        // any request method runs.
        mActivity = mView.getMActivity();
        netRequestBiz = new NetRequestBizImpl();
    }


    @Override
    public void start(String... args) {

    }

    @Override
    public void doRegisterGetCode(String phone) {
        // The code request goes through a separate ValidateCodePresenter built on the same view,
        // not through this instance.
        new ValidateCodePresenter(mView).doGetValidateCode(phone, 1);
    }

    @Override
    public void doRegister(User user, String code) {
        mView.startProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", user.getPhone());
        params.put("verifycode", code);
        // Hashed the same way as in LoginPresenter.doLogin, so a later login sends the same
        // digest.
        params.put("password", MD5.hexdigest(user.getPassword()));
        params.put("companyname", user.getCompanyName());
        params.put("authcode", user.getAuthCode());
        netRequestBiz.doPost(mView.getMActivity(), "user/add", params, new NetRequestCallBack() {

            @Override
            public void onSuccess(HaoResult result) {
                // The reply is not parsed here; the view receives the HaoResult as it is.
                mView.registerSuccess(result);
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doUnionLogin(String unionToken, String unionType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uniontoken", unionToken);
        params.put("uniontype", unionType);
        mView.startProgress();
        netRequestBiz.doPost(mView.getMActivity(), "user/unionLogin", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // The stored login user is updated in place and must exist, since it is used
                // without a null check.
                User user = AppContext.getInstance().getLoginUser();
                user.setId(StringUtils.toInt(result.find("id")));
                String authCode = StringUtils.toString(result.find("authCode"));
                // Empty values in the reply leave the stored auth code and company name unchanged,
                // while the id is always overwritten.
                if(!TextUtils.isEmpty(authCode)){
                    user.setAuthCode(authCode);
                }
                String companyName = StringUtils.toString(result.find("companyName"));
                if(!TextUtils.isEmpty(companyName)){
                    user.setCompanyName(companyName);
                }
                AppContext.getInstance().saveLoginUser(user);
                mView.unionLoginSuccess(user);
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                mView.stopProgress();
            }
        });
    }
}
