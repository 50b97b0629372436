/*
 * Drives the login screen: password login, third-party union login, switching the bound user and a
 * local contract count. Both login paths post to the server, register the returned auth info with
 * HaoConnect, build a User from the reply and compare its auth code with the one stored in
 * AppContext. When the codes differ, the private doLoadContractCount fetches the server-side
 * contract total so the view can decide through loginHasExistsCompany. doChangeBindUser posts a
 * chosen user and saves what the server returns. Each login call starts progress, and whichever
 * callback ends the chain stops it.
 */
package com.sylatia.jihetong.contract.presenter;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.AppContext;
import com.sylatia.jihetong.BaseView;
import com.sylatia.jihetong.contract.LoginContract;
import com.sylatia.jihetong.data.local.ContractDataSource;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.net.ErrorBean;
import com.sylatia.jihetong.net.NetRequestBiz;
import com.sylatia.jihetong.net.NetRequestBizImpl;
import com.sylatia.jihetong.net.NetRequestCallBack;
import com.sylatia.jihetong.utils.ToastUtils;
import com.sina.weibo.sdk.utils.MD5;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenterImpl implements LoginContract.Presenter {

    private NetRequestBiz netRequestBiz;
    private LoginContract.View mView;

    public LoginPresenter(BaseView baseView) {
        super(baseView);
        mView = (LoginContract.View) baseView;
        netRequestBiz = new NetRequestBizImpl();
    }

    @Override
    public void start(String... args) {
    }

    @Override
    public void doLogin(String phone, String password) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("telephone", phone);
        // The password leaves the device only as an MD5 hex digest. RegisterPresenter hashes it
        // the same way, so both send the same digest for one password.
        params.put("password", MD5.hexdigest(password));
        // The locally stored auth code is sent with the login and is compared again with the
        // reply's code below.
        params.put("authcode", AppContext.getInstance().getAuthCode());
        mView.startProgress();
        netRequestBiz.doPost(mView.getMActivity(), "user/login", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result != null) {
                    if (result.isResultsOK()) {
                        Object object = result.find("extraInfo>authInfo");
                        // Only a JsonObject is unpacked, and its Userid, Logintime and Checkcode
                        // members must all be present. Gson's get returns null for a missing
                        // member, and getAsString would then throw.
                        if(object instanceof JsonObject){
                            HaoConnect.setCurrentUserInfo(((JsonObject) object).get("Userid").getAsString()
                                    , ((JsonObject) object).get("Logintime").getAsString(), ((JsonObject) object).get("Checkcode").getAsString());
                        }

                    }
                    final User user = loginSuccessResult(result);
                    user.setId(StringUtils.toInt(result.find("id")));
                    user.setPhone(StringUtils.toString(result.find("telephone")));
                    String localAuthCode = AppContext.getInstance().getAuthCode();
                    // With no stored auth code, the new user is saved and login finishes. With a
                    // stored code, the user is not saved here, and only a non-empty server code
                    // that differs from it leads on to the contract count.
                    if (TextUtils.isEmpty(localAuthCode)) {
                        AppContext.getInstance().saveLoginUser(user);
                    } else {
                        if (!TextUtils.isEmpty(user.getAuthCode()) && !localAuthCode.equals(user.getAuthCode())) {
                            doLoadContractCount(user.getAuthCode(), user);
                            // Returning skips stopProgress, so the indicator stays up until
                            // onComplete in doLoadContractCount.
                            return;
                        }
                    }
                }
                mView.loginSuccess();
                mView.stopProgress();
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.stopProgress();
                ToastUtils.toast(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Asks contract/list for page 1 with size 0 and iscountall 1 under the server's auth code, and
     * reads only extraInfo.countTotal. A reply without extraInfo gives a count of 0, so the view
     * gets loginHasExistsCompany(user, 0).
     */
    private void doLoadContractCount(final String authCode, final User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", authCode);
        params.put("page", 1);
        params.put("size", 0);
        params.put("iscountall", 1);
        netRequestBiz.doGet(mActivity, "contract/list", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                int contractCount = 0;
                if(result.extraInfo != null){
                    contractCount = result.extraInfo.getAsJsonObject().get("countTotal").getAsInt();
                }
                mView.loginHasExistsCompany(user, contractCount);
            }

            @Override
            public void onFail(ErrorBean errorBean) {
                mView.showFail(errorBean.getMessage());
            }

            @Override
            public void onComplete() {
                // Ends the progress that doLogin or doUnionLogin started and left running when
                // they returned early.
                mView.stopProgress();
            }
        });
    }

    @Override
    public void doUnionLogin(String unionToken, String unionType) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uniontoken", unionToken);
        params.put("uniontype", unionType);
        params.put("authcode", AppContext.getInstance().getAuthCode());
        mView.startProgress();
        netRequestBiz.doPost(mView.getMActivity(), "user/unionLogin", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                if (result.isResultsOK()) {
                    Object object = result.find("extraInfo>authInfo");
                    if(object instanceof JsonObject){
                        HaoConnect.setCurrentUserInfo(((JsonObject) object).get("Userid").getAsString()
                                , ((JsonObject) object).get("Logintime").getAsString(), ((JsonObject) object).get("Checkcode").getAsString());
                    }
                }
                User user = loginSuccessResult(result);
                String localAuthCode = AppContext.getInstance().getAuthCode();
                if (TextUtils.isEmpty(localAuthCode)) {
                    AppContext.getInstance().saveLoginUser(user);
                    mView.unionLoginSuccess(user);
                    mView.stopProgress();
                } else {
                    // Same decision as doLogin with the test inverted: an empty or matching server
                    // code keeps the current company, and any other code goes on to the contract
                    // count.
                    if (TextUtils.isEmpty(user.getAuthCode()) || localAuthCode.equals(user.getAuthCode())) { //不需要换公司
                        mView.unionLoginSuccess(user);
                        mView.stopProgress();
                    } else {//需要换公司
                        doLoadContractCount(user.getAuthCode(), user);

                    }
                }

            }

            @Override
            public void onFail(ErrorBean errorBean) {
                // Progress is stopped here because the onComplete of this callback is empty.
                mView.showFail(errorBean.getMessage());
                mView.stopProgress();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Builds a fresh User from the reply's top-level id, authCode and companyName only. The caller
     * sets the phone where it needs one.
     */
    private User loginSuccessResult(HaoResult result) {
        User user = new User();
        user.setId(StringUtils.toInt(result.find("id")));
        user.setAuthCode(StringUtils.toString(result.find("authCode")));
        user.setCompanyName(StringUtils.toString(result.find("companyName")));
        return user;
    }

    /**
     * Counts contracts in the local ContractDataSource on a background task, not on the server. A
     * null count sends nothing to the view.
     */
    @Override
    public void doLoadContractCount() {
        requestAsyncTaskNoProgress(new OnAsyncTaskToDoListener() {
            @Override
            public Object doInBackground(Object[] params) {
                return ContractDataSource.getInstance(mActivity).findCount();
            }

            @Override
            public void onSuccess(Object result) {
                if (result != null) {
                    int count = StringUtils.toInt(result);
                    mView.loadedContractCount(count);
                }
            }
        });
    }

    @Override
    public void doChangeBindUser(User user) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", user.getId());
        params.put("authcode", user.getAuthCode());
        mView.startProgress();
        netRequestBiz.doPost(mActivity, "user/changeBindUser", params, new NetRequestCallBack() {
            @Override
            public void onSuccess(HaoResult result) {
                // The reply's company name and auth code overwrite those on the passed user, which
                // is then saved as the login user before loginSuccess. The caller's object is
                // therefore changed too.
                user.setCompanyName(StringUtils.toString(result.find("companyName")));
                user.setAuthCode(StringUtils.toString(result.find("authCode")));
                AppContext.getInstance().saveLoginUser(user);
                mView.loginSuccess();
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
