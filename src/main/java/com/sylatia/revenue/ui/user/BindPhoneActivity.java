/*
 * Screen for binding a phone number to the account, or changing it, chosen by the launching
 * intent's action string. initViews reads the action and sets up the title, buttons and visible
 * fields. The send-code button asks the presenter for a verification code, and the presenter's
 * onVerifyCodeClick callback starts a one-minute resend countdown. Submit validates phone, code
 * and password, then passes all three plus the action to the presenter; its success callback,
 * onBindSuccess, decides where to go next by the same action. In the launcher flow, leaving by
 * back or by the left button clears the stored user.
 */
package com.sylatia.revenue.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.di2.AppComponent;
import app.contract.LoginContract;
import app.di.DaggerBindPhoneComponent;
import app.dagger.provider.BindPhoneModule;
import app.share.ActivityResolver;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.SendCodeCountDownTimer;
import app.util2.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;
import com.sylatia.revenue.ui.company.CompanyActivity;

/**
 * View side of the login contract; the presenter field is filled by injection in setupComponent.
 */
public class BindPhoneActivity extends MvpAppBaseActivity<LoginContract.LoginPresenter2> implements LoginContract.LoginView {

    @BindView(R.id.et_phone)
    EditText
            et_phone;
    @BindView(R.id.et_code)
    EditText
            et_code;
    @BindView(R.id.et_pwd)
    EditText
            et_pwd;
    @BindView(R.id.btn_send_code)
    TextView
            btn_send_code;
    @BindView(R.id.btn_submit)
    Button
            btn_submit;
    @BindView(R.id.ivbtn_eye)
    CheckBox
            ivbtn_eye;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout
            rl_set_pwd;
    @BindView(R.id.tv_tip)
    TextView
            tv_tip;
    /**
     * Intent action read in initViews; it picks labels and buttons on entry, is sent with the bind
     * request, and picks the destination in onBindSuccess.
     */
    public String action;
    /**
     * Replaced by a new timer on each successful code request and cancelled in onDestroy.
     */
    public SendCodeCountDownTimer countDownTimer;

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the injection graph from the app-wide component plus a module that is given this
        // view, then injects this activity's fields.
        DaggerBindPhoneComponent.builder()
                .appComponent(appComponent)
                .bindPhoneModule(new BindPhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, since the generated binding looks views
        // up under the window's decor view and throws on a missing id.
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        action = getIntent().getAction();
        // Only the three known actions configure the screen; any other action leaves the layout's
        // defaults and no toolbar setup.
        if ("bindfromlauncher".equals(action)) {
            setTitleAndLeftButton(R.string.title_bind_phone);
            rightButton.setText("跳过");
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records that the user chose to skip, then opens the company screen when no
                    // auth code is stored, otherwise the main screen.
                    PrefsUtils.putBoolean("ACTION_SKIP_PHONE_BIND", true);
                    if (StringUtils.isBlank(AppContext.getInstance().getAuthCode())) {
                        Intent intent = new Intent(activity, CompanyActivity.class);
                        intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
                        startActivity(intent);
                    } else {
                        Logger.log("FunctionChoose", "clientType=" + AppContext.getInstance().getClientType());
                        startActivity(new Intent(activity, MainActivity.class));
                    }
                    finish();
                }
            });
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("bindfromlauncher".equals(action))
                        AppContext.getInstance().clearUser();
                    finish();
                }
            });
            // The password field is shown in both bind flows; only the submit label differs
            // between them.
            et_pwd.setVisibility(View.VISIBLE);
            btn_submit.setText("下一步");
            rightButton.setVisibility(View.GONE);

        } else if ("bindfrommine".equals(action)){
            setTitleAndLeftButton(R.string.title_bind_phone);
            rightButton.setText("跳过");
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsUtils.putBoolean("ACTION_SKIP_PHONE_BIND", true);
                    if (StringUtils.isBlank(AppContext.getInstance().getAuthCode())) {
                        Intent intent = new Intent(activity, CompanyActivity.class);
                        intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
                        startActivity(intent);
                    } else {
                        Logger.log("FunctionChoose", "clientType=" + AppContext.getInstance().getClientType());
                        startActivity(new Intent(activity, MainActivity.class));
                    }
                    finish();
                }
            });
            leftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("bindfromlauncher".equals(action))
                        AppContext.getInstance().clearUser();
                    finish();
                }
            });
            et_pwd.setVisibility(View.VISIBLE);
            btn_submit.setText("提 交");
            rightButton.setVisibility(View.GONE);

        } else if ("change".equals(action)) {
            // The change flow hides the tip and the right button and leaves et_pwd at its layout
            // visibility.
            tv_tip.setVisibility(View.GONE);
            setTitleAndLeftButton(R.string.title_change_phone);
            rightButton.setVisibility(View.GONE);
            btn_submit.setText("确 定");
        }
    }

    @Override
    public void onBindSuccess() {
        // A switch on a String throws NullPointerException when action is null, so this relies on
        // the intent having carried an action; bindfrommine and any unlisted action share the
        // default branch.
        switch (action) {
            case "bindfromlauncher":
                // The launcher flow goes to the company screen when no auth code is stored,
                // otherwise to the main screen, the same choice the skip handler makes.
                if (StringUtils.isBlank(AppContext.getInstance().getAuthCode())) {
                    Intent intent = new Intent(activity, CompanyActivity.class);
                    intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
                    startActivity(intent);
                } else {
                    Logger.log("FunctionChoose", "clientType=" + AppContext.getInstance().getClientType());
                    startActivity(new Intent(activity, MainActivity.class));
                }
                break;
            case "change":
                ToastUtils.showToast("手机号修改成功");
                break;

            case "bindfrommine":
            default:
                ToastUtils.showToast("手机号绑定成功");
                break;
        }
        // Every branch ends by finishing this screen, whether or not a new one was started.
        finish();
    }

    @OnClick(R.id.btn_send_code)
    public void doClickSendCode() {
        // The phone must pass validatePhone before the keyboard is hidden or any request is made.
        if (!validatePhone())
            return;
        hideKeyboard();
        // The phone is trimmed before sending; the countdown starts only when the presenter
        // reports back through onVerifyCodeClick.
        presenter.sendVerifyCode(et_phone.getText().toString().trim());
    }

    @OnClick(R.id.btn_submit)
    public void doClickSubmit() {
        if (!validatePhone())
            return;

        // Code and password are checked with isBlank on the raw text but trimmed when sent, so
        // whitespace-only input is rejected here.
        if (StringUtils.isBlank(et_code.getText().toString())) {
            ToastUtils.showRes(R.string.empty_vcode);
            return;
        }

        // A password is required in every flow, including change.
        if (StringUtils.isBlank(et_pwd.getText().toString())) {
            ToastUtils.showRes(R.string.empty_pwd);
            return;
        }

        hideKeyboard();
        // action is passed through so the presenter can tell a bind from a change.
        presenter.bindPhone(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim(), action);
    }

    @Override
    public void showToasts(String... data) {
        // Only dismisses the progress dialog; the messages passed in are not shown.
        dismissProgressDialog();
    }

    @Override
    public void onVerifyCodeClick() {
        startCountDown(btn_send_code);

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {

    }

    public final void startCountDown(TextView tvSend) {
        // 60000 ms total with a 1000 ms tick gives sixty ticks before the timer finishes.
        countDownTimer = new SendCodeCountDownTimer(getActivity(), 1000 * 60, 1000);
        countDownTimer.setCodeView(tvSend);
        countDownTimer.start();
    }

    public final void cancelCountDown() {
        // Null until the first code request succeeds, so destroying the screen before that does
        // nothing here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public final boolean validatePhone() {
        // The blank check comes first so an empty field gets its own message and focus. The
        // trimmed text must then be exactly 11 characters; for example, ten characters with
        // surrounding spaces trim to 10 and are rejected.
        if (StringUtils.isBlank(et_phone.getText().toString())) {
            ToastUtils.showRes(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        }
        if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.showRes(R.string.illegal_phone);
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Backing out of the launcher flow clears the logged-in user, as the left button does in
        // that flow.
        if ("bindfromlauncher".equals(action))
            AppContext.getInstance().clearUser();
        super.onBackPressed();
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }

    @Override
    public void initListeners() {
        // Checking or unchecking the eye box shows or hides the text in et_pwd.
        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DialogUtils.setPasswordVisible(isChecked, et_pwd);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops updating the send button after the screen is gone.
        super.onDestroy();
        cancelCountDown();
    }

    @Override
    public void onDataLoaded(LoginContract.LoginPresenter2 presenter) {

    }

    @Override
    public AppCompatActivity getActivity() {
        // Supplies the activity that startCountDown creates the timer with.
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showWeChatBindDialog() {
        DialogUtils.showConfirmDialog(activity, "确认", "该手机号码已绑定别的微信账号，是否更改绑定到当前账号？",
                new DialogUtils.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                    }
                });
    }
}
