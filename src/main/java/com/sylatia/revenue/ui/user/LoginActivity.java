/*
 * Drives a phone login screen that signs in either by password or by SMS code, with the mode
 * chosen by two tabs and kept in isCodeLoginMode. A text watcher shared by the phone, password and
 * code fields enables the login button only when the phone and the active credential are filled.
 * Once the phone reaches 11 characters, the watcher moves focus and asks the presenter to check
 * that number. Login, register and the QQ/WeChat buttons go through
 * NavigationUtil.requireAgreement first. Password and code logins then go to the injected
 * presenter, and third-party logins go to UMShareAPI with ThirdPartyAuthListener. The presenter
 * answers through the LoginContract2.ActivityDependency callbacks, and a successful login saves
 * the result in AppContext and hands over to LauncherActivity.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.ValidateCodeHelper;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.LauncherActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.net.ApiClient;
import app.contract.LoginContract2;
import app.dagger.provider.LoginModule;
import app.di.DaggerLoginComponent;
import app.di2.AppComponent;
import app.share.ActivityResolver;
import app.share.ThirdPartyAuthListener;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.CashFlowDialogs;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.SendCodeCountDownTimer;
import app.util2.ToastUtils;

import dialog.AgreementDialog;

import java.util.Map;

public class LoginActivity extends MvpAppBaseActivity<LoginContract2.LoginPresenter> implements LoginContract2.ActivityDependency, EventCallback {
    public UMShareAPI umShareApi;
    /**
     * Created anew by InitCountDownTimer once a code send calls back, then cancelled and dropped
     * in onDestroy; it is null when no countdown has been started.
     */
    public SendCodeCountDownTimer countDownTimer;
    public SHARE_MEDIA shareMedia = null;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;
    @BindView(R.id.cb_keep_login_account)
    CheckBox cb_keep_login_account;
    /**
     * Grows by one character per tap on the left or right button and is never shortened, so
     * checkPasscodeSequence tests only its tail.
     */
    public String passCode = "";
    public String loginSource;
    public String action;

    public UMAuthListener authListener = new ThirdPartyAuthListener();
    @BindView(R.id.tl_login_mode)
    TabLayout tl_login_mode;
    @BindView(R.id.rl_pwd)
    RelativeLayout rl_pwd;
    @BindView(R.id.rl_code)
    RelativeLayout rl_code;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;
    public ValidateCodeHelper validateCodeHelper;
    /**
     * Set only by setLoginMode. It decides which credential field refreshLoginButton checks, where
     * focus goes on an 11-character phone, and whether doLogin calls loginByCode or
     * loginByPassword.
     */
    public boolean isCodeLoginMode = false;
    /**
     * Last phone handed to presenter.checkPhone; updateLastPhone skips the call while the phone
     * stays equal to it.
     */
    public String cachedPhone = "";
    public static final String SYQDADD = "左左右右左右右左";
    @Override
    public void initViews() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setTitleAndLeftButton(R.string.title_login);
        initTabs();
        fillLastAccount();
        // Forces the button off after initTabs and fillLastAccount, whatever refreshLoginButton
        // decided inside setLoginMode; only refreshLoginButton turns it on again.
        btn_login.setEnabled(false);
        et_phone.requestFocus();
        // Outside production the button label is marked and the password field is prefilled.
        if (!AppContext.getInstance().isProductionEnv()) {
            btn_login.setText(btn_login.getText() + "(测试环境)");
            et_pwd.setText("123456");
        }
        // These two preference keys are overwritten every time the views are built.
        PrefsUtils.putInt("CASH_FLOW_SERVER", 0);
        PrefsUtils.putString("CASH_FLOW_TIME_SERVER", "");
        umShareApi = UMShareAPI.get(this);
    }
    /**
     * The intent's "phone" extra wins; the LAST_LOGIN_ACCOUNT preference is read only when that
     * extra is blank. The intent action is kept in action, and the cursor is placed after any
     * filled text.
     */
    public final void fillLastAccount() {
        String phoneFromIntent = "";
        if (getIntent() != null) {
            action = getIntent().getAction();
            phoneFromIntent = getIntent().getStringExtra("phone");
        }
        if (StringUtils.isBlank(phoneFromIntent)) {
            phoneFromIntent = PrefsUtils.getString("LAST_LOGIN_ACCOUNT");
        }
        if (StringUtils.notBlank(phoneFromIntent)) {
            et_phone.setText(phoneFromIntent);
            et_phone.setSelection(et_phone.getText().length());
        }
    }
    public final void initTabs() {
        tl_login_mode.addTab(tl_login_mode.newTab()
            .setText(getString(R.string.login_tab_pwd)));
        tl_login_mode.addTab(tl_login_mode.newTab()
            .setText(getString(R.string.login_tab_code)));
        // The listener is registered after both tabs are added, so the starting mode comes from
        // the direct setLoginMode(false) call below rather than from a callback.
        tl_login_mode.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1, the second tab, means code login and any other position means
                // password login. Reselecting a tab does nothing, so its field is not cleared.
                setLoginMode(tab.getPosition() == 1);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
        setLoginMode(false);
    }
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * Runs only as the callback given to sendDefaultVerifyCode: a 60 000 ms countdown in 1 000 ms
     * ticks, shown on btn_send_code.
     */
    public final void InitCountDownTimer() {
        countDownTimer = new SendCodeCountDownTimer(getActivity(), 60 * 1000L, 1000L);
        countDownTimer.setCodeView(btn_send_code);
        countDownTimer.start();
    }
    @OnClick(R.id.btn_send_code)
    public void sendCodeClick(){
        // The trimmed phone must be non-blank, or a prompt is shown and the field is refocused. It
        // must also be exactly 11 characters, so a 10-digit number never reaches the helper.
        String phone = et_phone.getText().toString().trim();
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show("请输入手机号码");
            et_phone.requestFocus();
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }
        hideKeyboard();
        // The helper is created on first use and reused for later sends.
        if (validateCodeHelper == null) {
            validateCodeHelper = new ValidateCodeHelper(this);
        }
        validateCodeHelper.sendDefaultVerifyCode(phone, this::onSendCodeTimerClick);
    }

    public final void onSendCodeTimerClick(View v) {
        InitCountDownTimer();
    }

    @Override
    public void initListeners() {
        // One watcher serves all three fields, so each keystroke in the password or code field
        // also re-runs the phone check. The cachedPhone comparison in updateLastPhone keeps this
        // from calling the presenter again for the same number.
        TextWatcher tw = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the untrimmed length. With an 11-character phone, focus jumps to the
                // credential field of the current mode.
                if (et_phone.getText().length() == 11) {
                    if (isCodeLoginMode) {
                        et_code.requestFocus();
                    } else {
                        et_pwd.requestFocus();
                    }
                    updateLastPhone(et_phone.getText().toString().trim());
                }
                refreshLoginButton();
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et_pwd.addTextChangedListener(tw);
        et_phone.addTextChangedListener(tw);
        et_code.addTextChangedListener(tw);

        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                DialogUtils.setPasswordVisible(b, et_pwd);
            }
        });


    }
    @OnCheckedChanged(R.id.cb_keep_login_account)
    public void keepLoginAccountCheckChanged(CompoundButton btn, boolean b) {
        if (b) {
            cb_keep_login_account.setButtonDrawable(R.mipmap.select_checked);
        } else {
            cb_keep_login_account.setButtonDrawable(R.mipmap.select_normal);
        }
    }
    @OnClick(R.id.btn_login)
    public void clickLogin() {
        final LoginActivity activity = this;
        NavigationUtil.requireAgreement(activity, () -> doLogin());
    }
    public final void doLogin() {
        // authorizeThirdParty stores the same ACTION_TARGET value. Credentials are set on
        // ApiClient before the presenter request is made.
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
        ApiClient.setCredentials("", "", "");
        String phone = et_phone.getText().toString().trim();
        // Only the trimmed phone and the credential of the current mode are sent; the hidden
        // field's text is ignored.
        if (isCodeLoginMode) {
            presenter.loginByCode(phone, et_code.getText().toString().trim());
        } else {
            presenter.loginByPassword(phone, et_pwd.getText().toString().trim());
        }
    }
    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwdClick() {
        Intent intent = new Intent(LoginActivity.this, ForgetPwdActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.tv_register)
    public void registerClick() {
        final LoginActivity activity = this;
        NavigationUtil.requireAgreement(activity, () -> goToRegister());
    }
    @OnClick(R.id.tv_useragreements)
    public void  goUserAgreements(){
        NavigationUtil.openUserAgreement(this);
    }
    @OnClick(R.id.tv_privacy)
    public void  goPrivacy(){
        NavigationUtil.openPrivacyPolicy(this);
    }
    @OnClick(R.id.ivbtn_clear)
    public void clearClick() {
        et_phone.setText("");
        et_phone.requestFocus();
    }
    @OnClick(R.id.ivbtn_qq)
    public void qqLoginClick() {
      final LoginActivity activity = this;
      NavigationUtil.requireAgreement(activity, () -> loginWithQq());
    }
    @OnClick(R.id.ivbtn_wechat)
    public void wechatLoginClick() {
        final LoginActivity activity = this;
        NavigationUtil.requireAgreement(activity, () -> loginWithWechat());
    }
    @OnClick(R.id.ivbtn_dingding)
    public void dingdingLoginClick() {
        final LoginActivity activity = this;
        NavigationUtil.requireAgreement(activity, () -> loginWithWeixinCode());
    }
    public final void loginWithWechat() {
        // loginSource and shareMedia must be set before authorizeThirdParty, which passes
        // shareMedia to UMShareAPI.
        loginSource = "4";
        shareMedia = SHARE_MEDIA.WEIXIN;
        authorizeThirdParty();
    }
    public final void loginWithWeixinCode() {
        loginSource = "5";
        shareMedia = SHARE_MEDIA.WEIXIN;
        authorizeThirdParty();
    }
    public final void loginWithQq() {
        loginSource = "2";
        shareMedia = SHARE_MEDIA.QQ;
        authorizeThirdParty();
    }
    @Override
    public AppCompatActivity getActivity() {
        // This is the activity that InitCountDownTimer hands to SendCodeCountDownTimer.
        return ActivityResolver.getAppCompatActivity(this);
    }
    public final void authorizeThirdParty() {
        ((ThirdPartyAuthListener)authListener).setActivity(this);
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
        umShareApi.getPlatformInfo(this, shareMedia, authListener);
    }
    @OnClick(R.id.btn_api_left)
    public void doLeftClick() {
        passCode += "左";
        checkPasscodeSequence();
    }
    @OnClick(R.id.btn_api_right)
    public void doRightClick() {
        passCode += "右";
        checkPasscodeSequence();
    }
    // 左右按钮的点击序列以指定序列结尾时弹出对话框
    public void checkPasscodeSequence() {
        // Since passCode keeps all earlier taps, only the last eight matter. For example, right,
        // left, left, right, right, left, right, right, left leaves a tail equal to SYQDADD and
        // opens the dialog; one more tap breaks the match again.
        if (passCode.endsWith(SYQDADD)) {
            CashFlowDialogs.showServerSwitchDialog(this);
        }
    }
    @Override
    public void onUserLoaded(User user, int count) {
    }
    @Override
    public void showUnregisteredDialog(String phone) {
        // The negative button returns to the phone field; the positive one goes through
        // registerClick, so the agreement step still applies.
        showConfirmDialog("该手机号未注册，是否现在注册？", "填错了", "去注册", phone);
    }
    @Override
    public void openBindPhone() {
        DialogUtils.openActivity(activity, BindPhoneActivity.class, "bindfromlauncher");
    }
    public final void goToRegister() {
        NavigationUtil.openRegisterWithPhone(this, et_phone.getText().toString().trim());
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelCountDown();
    }
    @Override
    public void onLoginSuccess(HaoResult result) {
        // When the box is checked, the phone text is stored as typed, not trimmed, for
        // fillLastAccount; otherwise the stored account is overwritten with an empty string.
        if (cb_keep_login_account.isChecked()) {
            PrefsUtils.putString("LAST_LOGIN_ACCOUNT", et_phone.getText().toString());
        } else {
            PrefsUtils.putString("LAST_LOGIN_ACCOUNT", "");
        }
        AppContext.getInstance().setLoginType("1");
        AppContext.getInstance().saveLoginResult(result);
        // The launcher routes the saved user on (main screen, company or bind-phone screen).
        startActivity(new Intent(this, LauncherActivity.class));
        // Closing after starting the launcher keeps the login screen out of the back stack.
        finish();
    }
    @Override
    public void onEvent(String type, Map<String, String> data) {
        // Passes the event type and data unchanged to AppContext.thirdPartyLogin.
        AppContext.getInstance().thirdPartyLogin(type, data);
    }
    @Override
    public void onLoginStep(int step) {
    }
    @Override
    public void showLoading() {
        showProgressDialog();
    }
    @Override
    public void refreshView() {
        dismissProgressDialog();
    }
    @Override
    public void showCodeInput(String phone) {
    }
    @Override
    public void onRegisterSuccess() {
    }
    @Override
    public void setContractCount(int count) {
    }
    @Override
    public void onProgressHidden() {
        dismissProgressDialog();
    }
    @Override
    public void onRequestFinished() {
    }
    @Override
    public void initData() {
    }
    @Override
    public void onDataLoaded(LoginContract2.LoginPresenter presenter) {
    }
    @Override
    public void showToasts(String... strings) {
        dismissProgressDialog();
    }
    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including on return from the forgot-password, register and
        // agreement screens this one opens.
        AppContext.getInstance().clearUser();
    }

    public final void showConfirmDialog(String title, String negativeBtn, String positiveBtn, String param) {
        final AgreementDialog dialog = DialogUtils.createDialog(this, title);
        dialog.setNegativeButton(negativeBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before doing its own work.
                dialog.dismiss();
                et_phone.requestFocus();
                et_phone.setSelection(et_phone.getText().length());
            }
        });
        dialog.setPositiveButton(positiveBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                registerClick();
            }
        });
        dialog.show();
    }

    /**
     * Shows only the row of the chosen mode, empties that mode's field, focuses it and recomputes
     * the button. For example, switching to code mode with a phone filled leaves the button off
     * until a code is typed.
     */
    public final void setLoginMode(boolean useCodeLogin) {
        isCodeLoginMode = useCodeLogin;
        rl_pwd.setVisibility(useCodeLogin ? View.GONE : View.VISIBLE);
        rl_code.setVisibility(useCodeLogin ? View.VISIBLE : View.GONE);
        if (useCodeLogin) {
            et_code.setText("");
            et_code.requestFocus();
        } else {
            et_pwd.setText("");
            et_pwd.requestFocus();
        }
        refreshLoginButton();
    }

    public final void refreshLoginButton() {
        // Both values are trimmed before the check, and the password or code field is chosen by
        // the current mode.
        boolean phoneReady = StringUtils.notBlank(et_phone.getText().toString().trim());
        boolean credentialReady;
        if (isCodeLoginMode) {
            credentialReady = StringUtils.notBlank(et_code.getText().toString().trim());
        } else {
            credentialReady = StringUtils.notBlank(et_pwd.getText().toString().trim());
        }
        btn_login.setEnabled(phoneReady && credentialReady);
    }

    public final void updateLastPhone(String phone) {
        // Typing in the password or code field re-enters here with the same phone, and this early
        // return keeps checkPhone to once per distinct number.
        if (phone.equals(cachedPhone)) {
            return;
        }
        cachedPhone = phone;
        presenter.checkPhone(phone);
    }

    @Override
    public void openHelp() {
        NavigationUtil.openCompanyPage(this);
    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the login component on top of the app component, with a LoginModule wrapping this
        // activity, and injects this activity's dependencies.
        DaggerLoginComponent.builder().appComponent(appComponent).loginModule(new LoginModule(this)).build().inject(this);
    }
}
