/*
 * Collects the phone, verification code and new password, checks them locally, and passes them to
 * an injected presenter that requests the code and performs the reset. The presenter reports back
 * through the view callbacks. onResendRequested starts the countdown on the send button, and
 * onPasswordReset shows a blocking dialog that closes the screen. showToasts and refreshView show
 * and hide the progress dialog. Views are bound with ButterKnife after the layout is set, and the
 * countdown is kept in one field so it can be replaced or cancelled.
 */
package com.sylatia.revenue.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import app.contract.ContractFormContract;
import app.dagger.provider.ForgetPwdModule;
import app.di.ForgetPwdDaggerComponent;
import app.di2.AppComponent;
import app.util2.SendCodeCountDownTimer;
import app.util2.ToastUtils;

/**
 * Screen for resetting a forgotten password: the phone number and verification code are checked
 * here, then the presenter does the reset. A sent code starts a 60-second countdown on the send
 * button. A "phone" extra fills the phone field; the "ACTION_EDIT" action (from account safety)
 * titles it as changing the password.
 */
public class ForgetPwdActivity extends MvpAppBaseActivity<ContractFormContract.ContractFormPresenter> implements ContractFormContract.ContractFormView {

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

    /**
     * Null when no countdown is running. Only onResendRequested and cancelCountDown change it.
     */
    public SendCodeCountDownTimer countDownTimer;

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the dependency component with this activity passed to the module as the view,
        // then injects this activity.
        ForgetPwdDaggerComponent.builder()
                .appComponent(appComponent)
                .module(new ForgetPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_forget_pwd);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout; before this call the fields are null.
        ButterKnife.bind(this);
        // getAction may return null, and calling equals on the literal handles that.
        if ("ACTION_EDIT".equals(getIntent().getAction())) {
            setTitleAndLeftButton(R.string.title_modify_pwd);
        } else {
            setTitleAndLeftButton(R.string.title_forget_pwd);
        }
        String phone = getIntent().getStringExtra("phone");
        // A missing or empty extra leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(phone)) {
            et_phone.setText(phone);
        }
    }

    @Override
    public void initListeners() {
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone is checked again on each click, because nothing disables the button
                // while the field is empty.
                if (validatePhone()) {
                    hideKeyboard();
                    presenter.requestVerifyCode(et_phone.getText().toString().trim());
                }
            }
        });

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: phone, then code, then password. The first failure
                // toasts and stops. Code and password are tested for emptiness before trimming, so
                // a field holding only spaces passes and is sent as an empty string.
                if (validatePhone()) {
                    if (TextUtils.isEmpty(et_code.getText().toString())) {
                        ToastUtils.showRes(R.string.empty_vcode);
                    } else if (TextUtils.isEmpty(et_pwd.getText().toString())) {
                        ToastUtils.showRes(R.string.empty_pwd);
                    } else {
                        hideKeyboard();
                        presenter.resetPassword(et_phone.getText().toString().trim(), et_code.getText().toString().trim(), et_pwd.getText().toString().trim());
                    }
                }
            }
        });
    }

    /**
     * Empty field: toast and focus the phone field. Any other trimmed length but 11: toast with no
     * focus change. Only the length is tested, not the characters.
     */
    public final boolean validatePhone() {
        // Example: a field holding only spaces is not empty here, but it trims to length 0, so it
        // gets the illegal_phone toast rather than empty_phone. Eleven digits with spaces around
        // them pass.
        if (TextUtils.isEmpty(et_phone.getText().toString())) {
            ToastUtils.showRes(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        } else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.showRes(R.string.illegal_phone);
            return false;
        }
        return true;
    }

    /**
     * The code was sent: the countdown starts on the send button.
     */
    @Override
    public void onResendRequested() {
        // Any running countdown is cancelled first, so two timers never update the button at the
        // same time.
        cancelCountDown();
        // Runs for 60,000 ms in 1,000 ms ticks, which gives about one update per second.
        countDownTimer = new SendCodeCountDownTimer(this, 60 * 1000L, 1000L);
        countDownTimer.setCodeView(btn_send_code);
        countDownTimer.start();
    }

    @Override
    public void onPasswordReset() {
        // The dialog cannot be cancelled, so its button is the only way out, and that button
        // closes the screen.
        new AlertDialog.Builder(this)
                .setMessage("密码已找回，请重新登录")
                .setPositiveButton("确定", (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    @Override
    public void onSaveSuccess() {
    }

    @Override
    public void onSaveFailed() {
    }

    @Override
    public AppCompatActivity getActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showToasts(String... msgs) {
        // Shows the progress dialog; refreshView below dismisses it.
        showProgressDialog();
    }

    @Override
    public void onDataLoaded(ContractFormContract.ContractFormPresenter data) {
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            // Setting the field to null after cancelling makes a second call do nothing.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer from updating the button after the screen is gone.
        cancelCountDown();
    }
}
