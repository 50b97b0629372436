/*
 * Screen for resetting a forgotten password: the user enters a phone number, requests a
 * verification code, then submits the code and a new password. Click handlers check the input here
 * and pass the work to ForgetPwdPresenter, which reports back through the ForgetPwdContract.View
 * callbacks such as getCodeSuccess, findPwdSuccess and showFail. A successful code request starts
 * a countdown on the send-code button, and onDestroy cancels it.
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

import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.contract.ForgetPwdContract;
import com.sylatia.jihetong.contract.ValidateCodeContract;
import com.sylatia.jihetong.contract.presenter.ForgetPwdPresenter;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.CountTimer;
import com.sylatia.jihetong.utils.ToastUtils;

public class ForgetPwdActivity extends AppBaseActivity implements ForgetPwdContract.View {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_send_code)
    TextView btn_send_code;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    ForgetPwdContract.Presenter mPresenter;
    private CountTimer countTimer;

    private void initTimer(TextView btn_vcode) {
        // Runs for 60 000 ms in 1000 ms ticks, which is 60 ticks. Each successful code request
        // replaces the field with a new CountTimer.
        countTimer = new CountTimer(mContext, 60 * 1000L, 1000L);
        countTimer.setBtn(btn_vcode);
        countTimer.start();
    }

    private void stopTimer() {
        // countTimer stays null until a code request has succeeded.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initHeader(R.string.title_forget_pwd);
    }

    @Override
    protected void addEvent() {
        // The presenter is created here, so both click handlers and the presenter callbacks depend
        // on addEvent having run first.
        mPresenter = new ForgetPwdPresenter(this);

        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePhone()) {
                    hideSoftInput();
                    mPresenter.doGetCode(et_phone.getText().toString().trim());
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validatePhone()) {
                    // The empty checks use the untrimmed text, while the values sent to doFindPwd
                    // are trimmed.
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.toast(R.string.empty_vcode);
                    } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                        ToastUtils.toast(R.string.empty_pwd);
                    } else {
                        hideSoftInput();
                        mPresenter.doFindPwd(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim());
                    }
                }
            }
        });
    }

    private boolean validatePhone() {
        // Validation has two steps. Empty raw text asks for a number and moves focus to the field.
        // Otherwise the trimmed text must be exactly 11 characters, so "  " passes the empty check
        // but fails with illegal_phone (trimmed length 0), and spaces inside the number still
        // count toward the length.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.toast(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        } else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.toast(R.string.illegal_phone);
            return false;
        }
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void findPwdSuccess() {
        // Confirming the alert finishes this activity.
        UIHelper.showAlert(this, "确定", "密码已找回，请重新登录", new UIHelper.onSureClickListener() {
            @Override
            public void onSureClick() {
                finish();
            }
        });
    }

    @Override
    public void getCodeSuccess() {
        initTimer(btn_send_code);
    }

    @Override
    public void startProgress(String... args) {
        showProgress();
    }

    @Override
    public void stopProgress() {
        dismissProgress();
    }

    @Override
    public void setPresenter(ValidateCodeContract.Presenter presenter) {
        this.mPresenter = (ForgetPwdPresenter) presenter;
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public Activity getMActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that it stops ticking after the screen is destroyed.
        stopTimer();
    }
}
