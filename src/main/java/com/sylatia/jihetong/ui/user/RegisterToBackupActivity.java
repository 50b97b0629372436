/*
 * Runs a registration screen with two routes to an account tied to a company name: phone, SMS code
 * and password through RegisterPresenter, or a QQ or WeChat authorization through UMShareAPI
 * followed by a presenter union login. The register button stays disabled until all four text
 * fields hold non-blank text. Phone registration ends in registerSuccess, which merges the
 * server's id, company name and auth code into the stored login user. The third-party route runs
 * doLoginOtherWay, umAuthListener, doBindLogin, then the presenter's unionLoginSuccess callback,
 * which updates or creates the company on the server, and the user is saved only once the success
 * alert is confirmed. onActivityResult forwards to UMShareAPI so the authorization result reaches
 * umAuthListener.
 */
package com.sylatia.jihetong.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.RegisterContract;
import com.sylatia.jihetong.contract.ValidateCodeContract;
import com.sylatia.jihetong.contract.presenter.RegisterPresenter;
import com.sylatia.jihetong.data.remote.CompanyDatasource;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.CountTimer;
import com.sylatia.jihetong.utils.Storage;
import com.sylatia.jihetong.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RegisterToBackupActivity extends AppBaseActivity implements RegisterContract.View {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.ivbtn_qq)
    ImageButton ivbtn_qq;
    @BindView(R.id.ivbtn_wechat)
    ImageButton ivbtn_wechat;

    private RegisterContract.Presenter mPresenter;


    private CountTimer countTimer;

    /**
     * A code request that succeeds again replaces countTimer with a new timer built from 60 * 1000
     * = 60000 and 1000, so stopTimer in onDestroy reaches only the latest one.
     */
    private void initTimer(TextView btn_vcode) {
        countTimer = new CountTimer(mContext, 60 * 1000, 1000);
        countTimer.setBtn(btn_vcode);
        countTimer.start();
    }

    private void stopTimer() {
        if (countTimer != null)
            countTimer.cancel();
    }


    protected void initView() {
        setContentView(R.layout.activity_register_to_backup);
        ButterKnife.bind(this);
        initHeader(R.string.title_register);


        // Starts disabled because the watcher added in addEvent only re-evaluates on text changes;
        // the presenter is created here, before any listener can use it.
        btn_register.setEnabled(false);
        mPresenter = new RegisterPresenter(this);

        // An empty tag is the default, so the register click's getTag().toString() yields an empty
        // auth code when nobody is logged in; with a logged-in user the tag holds the auth code
        // and the company name is prefilled with the cursor moved to its end.
        et_company.setTag("");
        if (AppContext.getInstance().getLoginUser() != null) {
            et_company.setText(AppContext.getInstance().getLoginUser().getCompanyName());
            et_company.setSelection(et_company.getText().toString().trim().length());
            et_company.setTag(AppContext.getInstance().getAuthCode());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void addEvent() {

        ivbtn_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // unionType and platform are fields read later: platform by doLoginOtherWay to
                // start the authorization, unionType by doBindLogin after the callback. The QQ
                // button sets "2" and the WeChat button "4".
                unionType = "2";
                platform = SHARE_MEDIA.QQ;
                doLoginOtherWay();
            }
        });
        ivbtn_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unionType = "4";
                platform = SHARE_MEDIA.WEIXIN;
                doLoginOtherWay();
            }
        });

        //绑定Textwatcher并调用
        TextWatcher watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // One watcher serves all four fields and rechecks every field on each change, so
            // editing any of them enables the button only when company, phone, code and password
            // are all non-blank after trimming; a password of "   " keeps it disabled.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(et_company.getText().toString().trim()) || TextUtils.isEmpty(et_phone.getText().toString().trim()) || TextUtils.isEmpty(et_code.getText().toString().trim()) || TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    btn_register.setEnabled(false);//将按钮设置为不可用
                } else {
                    btn_register.setEnabled(true);//将按钮设置为可用

                }
            }
        };
        et_company.addTextChangedListener(watcher);
        et_pwd.addTextChangedListener(watcher);
        et_phone.addTextChangedListener(watcher);
        et_code.addTextChangedListener(watcher);

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validatePhone())
                    return;
                hideSoftInput();
                mPresenter.doRegisterGetCode(et_phone.getText().toString().trim());
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike RegisterActivity, only the phone format is checked here, because the
                // watcher keeps the button disabled while any other field is blank. Password and
                // company are sent untrimmed.
                if (!validatePhone())
                    return;
                hideSoftInput();
                User user = new User();
                user.setPhone(et_phone.getText().toString().trim());
                user.setPassword(et_pwd.getText().toString());
                user.setCompanyName(et_company.getText().toString());
                user.setAuthCode(et_company.getTag().toString());
                mPresenter.doRegister(user, et_code.getText().toString().trim());
            }
        });

    }

    /**
     * The company name must be filled before authorization because both unionLoginSuccess branches
     * send it to the server; this check uses the untrimmed text, so a name of only spaces passes
     * here.
     */
    private void doLoginOtherWay() {
        if (TextUtils.isEmpty(et_company.getText().toString())) {
            ToastUtils.toast(R.string.empty_company);
        } else {
            hideSoftInput();
            UMShareAPI.get(this).doOauthVerify(activity, platform, umAuthListener);
        }
    }

    @Override
    protected void initData() {

    }

    private boolean validatePhone() {
        boolean ispass = false;
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast(R.string.empty_phone);
            et_phone.requestFocus();
        } else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.toast(R.string.illegal_phone);
        } else {
            ispass = true;
        }

        return ispass;
    }

    @Override
    public void getCodeSuccess() {
        initTimer(btn_send_code);
    }

    @Override
    public void registerSuccess(HaoResult result) {
        // A null result leaves the screen open with no message. Otherwise the server's id,
        // companyName and authCode overwrite those on the user, while the phone comes from the
        // field untrimmed; the user is saved and a fixed marker string is stored under
        // ACTION_TARGET before the alert is shown.
        if (result != null) {
            // Starts from the stored login user, or a new one when nobody is logged in yet.
            User user = AppContext.getInstance().getLoginUser();
            if (user == null)
                user = new User();
            user.setId(StringUtils.toInt(result.find("id")));
            user.setCompanyName(StringUtils.toString(result.find("companyName")));
            user.setAuthCode(StringUtils.toString(result.find("authCode")));
            user.setPhone(et_phone.getText().toString());

            AppContext.getInstance().saveLoginUser(user);
            Storage.saveString("ACTION_TARGET", "TARGET_FREE_UES");

            UIHelper.showAlert(RegisterToBackupActivity.this, "确定", "注册成功", new UIHelper.onSureClickListener() {
                @Override
                public void onSureClick() {
                    finish();
                }
            });
        }
    }

    private SHARE_MEDIA platform = null;
    private String openname = "";
    private String unionid = "";
    private String headimgurl = "";
    private String unionType;
    private String unionContent = "";

    /**
     * The branch depends on the auth code on the user the presenter returns: with one,
     * updateCompany sends the user renamed to the field's trimmed company text; without one,
     * addCompany creates the company and the auth code comes from its response. In both branches
     * saveLoginUser runs only inside the alert's confirm handler, so saving waits on the user's
     * confirmation.
     */
    @Override
    public void unionLoginSuccess( final  User user) {
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAuthCode())) {
                // 无需注册公司
                startProgress();
                user.setCompanyName(et_company.getText().toString().trim());
                CompanyDatasource.getInstance(getMActivity()).updateCompany(user, new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        stopProgress();
                        UIHelper.showAlert(getMActivity(), "确定", "注册成功", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                AppContext.getInstance().saveLoginUser(user);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        // A failure shows result.errorStr in a toast and leaves the screen open
                        // for another attempt.
                        super.onFail(result);
                        stopProgress();
                        showFail(result.errorStr);
                    }
                });
            } else {
                //authCode不存在才注册公司
                startProgress();
                CompanyDatasource.getInstance(getMActivity()).addCompany(et_company.getText().toString().trim(), new HaoResultHttpResponseHandler() {
                    @Override
                    public void onSuccess(HaoResult result) {
                        stopProgress();
                        // Company name and auth code are set on the same user object that the
                        // alert's confirm handler later saves.
                        user.setCompanyName(et_company.getText().toString().trim());
                        user.setAuthCode(StringUtils.toString(result.find("authCode")));
                        UIHelper.showAlert(getMActivity(), "确定", "注册成功", new UIHelper.onSureClickListener() {
                            @Override
                            public void onSureClick() {
                                AppContext.getInstance().saveLoginUser(user);
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFail(HaoResult result) {
                        super.onFail(result);
                        stopProgress();
                        showFail(result.errorStr);
                    }
                });
            }
        }
    }

    /**
     * onError and onCancel do nothing, and any exception in onComplete is caught and printed, so
     * those outcomes show no message to the user.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            try {
                if (data != null) {
                    Log.i("Authorize succeed", data.toString());
                    // The platform parameter shadows the field, so the id key follows what
                    // UMShareAPI reports: uid for SINA, openid for WeChat and QQ. unionid is a
                    // field, so for any other platform it keeps its previous value.
                    if (platform == SHARE_MEDIA.SINA) {
                        unionid = StringUtils.toString(data.get("uid"));
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        unionid = StringUtils.toString(data.get("openid"));
                    } else if (platform == SHARE_MEDIA.QQ) {
                        unionid = StringUtils.toString(data.get("openid"));
                    }
                    UIHelper.HxLog(unionid);
                    if (!StringUtils.isEmpty(unionid)) {
                        doBindLogin();
                    } else {
                        ToastUtils.toast("未获取到授权，请重新尝试");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    private void doBindLogin() {

        // Sends the unionid picked by umAuthListener together with the unionType set by whichever
        // button started the authorization.
        mPresenter.doUnionLogin(unionid, unionType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the activity result to finish the QQ or WeChat authorization and call
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startProgress(String... params) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void setPresenter(ValidateCodeContract.Presenter presenter) {
        mPresenter = (RegisterPresenter) presenter;
    }

    @Override
    public Activity getMActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopTimer does nothing when no code was ever requested, since countTimer is still null
        // then.
        stopTimer();
    }
}
