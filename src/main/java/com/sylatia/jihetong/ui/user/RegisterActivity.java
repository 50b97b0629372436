/*
 * Runs the phone registration screen, where the user enters phone, SMS code, password and company
 * and the screen passes them to a RegisterPresenter. initView inflates the layout, binds the views
 * and seeds the company field, and addEvent, which uses those bound views, creates the presenter
 * and wires both buttons. The presenter reports back through the RegisterContract.View callbacks:
 * getCodeSuccess starts the resend countdown, registerSuccess shows an alert that closes the
 * screen, and startProgress, stopProgress and showFail drive the progress dialog and toasts.
 * onDestroy cancels the latest countdown.
 */
package com.sylatia.jihetong.ui.user;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.RegisterContract;
import com.sylatia.jihetong.contract.ValidateCodeContract;
import com.sylatia.jihetong.contract.presenter.RegisterPresenter;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.CountTimer;
import com.sylatia.jihetong.utils.ToastUtils;

public class RegisterActivity extends AppBaseActivity implements RegisterContract.View {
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

    private RegisterContract.Presenter mPresenter;

    private CountTimer countTimer;

    /**
     * Each successful code request builds a new CountTimer with 60 * 1000 = 60000 and 1000 and
     * attaches it to the send-code view; the field then points at the newest timer, which is the
     * one stopTimer cancels.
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
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initHeader(R.string.title_register);

        // The tag, not the visible text, carries the auth code that the register click later sends
        // as the user's authCode.
        et_company.setTag(AppContext.getInstance().getAuthCode());

        if (AppContext.getInstance().getLoginUser() != null) {
            et_company.setText(AppContext.getInstance().getLoginUser().getCompanyName());
        }
    }

    @Override
    protected void addEvent() {
        mPresenter = new RegisterPresenter(this);
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validatePhone())
                    return;
                hideSoftInput();
                // Only the trimmed phone is sent; the countdown starts later, in getCodeSuccess,
                // once the presenter reports success.
                mPresenter.doRegisterGetCode(et_phone.getText().toString().trim());
            }
        });
        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!validatePhone())
                    return;

                // After the phone, the checks run in a fixed order, so only the first empty field
                // (code, then password, then company) is toasted. Password and company go out
                // untrimmed, while phone and code are trimmed.
                if (TextUtils.isEmpty(et_code.getText().toString())) {
                    ToastUtils.toast(R.string.empty_vcode);
                } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                    ToastUtils.toast(R.string.empty_pwd);
                } else if (TextUtils.isEmpty(et_company.getText().toString())) {
                    ToastUtils.toast(R.string.empty_company);
                } else {
                    hideSoftInput();
                    User user = new User();
                    user.setPhone(et_phone.getText().toString().trim());
                    user.setPassword(et_pwd.getText().toString());
                    user.setCompanyName(et_company.getText().toString());
                    user.setAuthCode(et_company.getTag().toString());
                    mPresenter.doRegister(user, et_code.getText().toString().trim());
                }
            }
        });
    }

    /**
     * The empty check uses the raw text but the length check the trimmed text: "   " is not empty,
     * trims to length 0 and gets the illegal-phone toast, while " 12345678901 " trims to 11 and
     * passes. Focus moves to the phone field only in the empty case.
     */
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
    protected void initData() {

    }

    @Override
    public void getCodeSuccess() {
        initTimer(btn_send_code);
    }

    @Override
    public void registerSuccess(HaoResult result) {
        // The result is not read; confirming the alert finishes the activity.
        UIHelper.showAlert(RegisterActivity.this, "确定", "注册成功", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                finish();
            }
        });
    }

    @Override
    public void unionLoginSuccess(User data) {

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
        // stopTimer does nothing when no code was ever requested, since countTimer is still null
        // then.
        super.onDestroy();
        stopTimer();
    }
}
