/*
 * Drives the registration screen: it collects phone, SMS code, password, company name and founding
 * date, checks each locally, then hands a filled User plus the trimmed code to the injected
 * presenter's register call. Sending a code goes through the same phone check and the presenter's
 * sendValidateCode, while the view callbacks resendCode and showError react to presenter results;
 * resendCode starts a 60-second countdown on the send button. When the phone field is tapped or
 * emptied the screen asks for the phone-state permission, and once it is granted it reads the
 * device number and offers it in a popup under the divider line. The listeners use the fields
 * bound in initViews, and presenter is only set once setupComponent has injected it.
 */
package com.sylatia.revenue.ui.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import app.util.ActivityStack;
import app.util.DensityUtils;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.di2.AppComponent;

import app.contract.UserInfoContract;

import app.share.ActivityResolver;

import dialog.AgreementDialog;

import app.di.DaggerRegisterComponent;

import app.dagger.provider.RegisterModule;

import androidx.core.app.ActivityCompat;

import com.bigkoo.pickerview.TimePickerView;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.NavigationUtil;
import app.util2.SendCodeCountDownTimer;
import app.util2.ToastUtils;


import java.util.Date;

/**
 * 注册
 */

public class RegisterActivity extends MvpAppBaseActivity<UserInfoContract.UserInfoPresenter> implements UserInfoContract.UserInfoView {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code is handed to the superclass.
     */
    public static final int PHONE_PERMISSION_REQUEST = 0;

    @BindView(R.id.tv_line)
    TextView tv_line;

    @BindView(R.id.et_phone)
    EditText et_phone;//手机号码

    @BindView(R.id.et_code)
    EditText et_code;//验证码

    @BindView(R.id.et_pwd)
    EditText et_pwd;//密码

    @BindView(R.id.et_company)
    EditText et_company;//公司名称

    @BindView(R.id.btn_send_code)
    TextView btn_send_code;//发送验证码

    @BindView(R.id.btn_tour)
    Button btn_register;//注册按钮

    @BindView(R.id.ivbtn_eye)
    CheckBox ivbtn_eye;//密码切换

    @BindView(R.id.et_com_reg_time)
    EditText et_com_reg_time;//成立时间

    /**
     * Filled from the device in initData and again after the permission is granted; starts empty,
     * so the hint popup stays hidden until a non-blank number is read.
     */
    public String devicePhone = "";
    /**
     * Replaced by each startCodeCountdown call and cancelled in onDestroy.
     */
    public SendCodeCountDownTimer codeCountDownTimer;
    /**
     * Current phone hint; dismissed whenever the phone field holds text and before a new hint is
     * built.
     */
    public PopupWindow hintPopup;
    /**
     * Set once a hint has been shown, so showPhoneHint builds one at most once per activity
     * instance.
     */
    public boolean isHintShown;


    @Override
    public void initViews() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // With the ACTION_ADD action the header gets a login link that opens LoginActivity and
        // finishes this screen; any other action, or no intent, gets the plain title with a back
        // button.
        if (getIntent() != null) {
            if ("ACTION_ADD".equals(getIntent().getAction())) {
                setHeader(R.string.title_register, R.string.title_login, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, LoginActivity.class));
                        finish();
                    }
                });
            }
            else {
                setTitleAndLeftButton(R.string.title_register);
            }
        }
        else {
            setTitleAndLeftButton(R.string.title_register);
        }
        // The auth code rides on the company field's tag and is read back by the register click,
        // so this must run before that listener can fire.
        et_company.setTag(AppContext.getInstance().getAuthCode());
        if(AppContext.getInstance().getCurrentUser()!=null){
            et_company.setText(AppContext.getInstance().getCurrentUser().getCompanyName());
        }

        // A phone number passed in the intent prefills the field with the cursor at its end; a
        // null extra fails notBlank and is skipped.
        final String phone = (getIntent() == null ? "" : getIntent().getStringExtra("phone"));
        if(StringUtils.notBlank(phone)){
            et_phone.setText(phone);
            et_phone.setSelection(phone.length());
        }
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onDeleteResult(HaoResult hao) {
    }

    @Override
    public void onSaveResult(HaoResult hao) {
    }

    @Override
    public void showError(HaoResult hao) {
        // Error 1211 gets a dialog with the server message: the left button finishes this screen
        // and opens ForgetPwdActivity, the right one finishes this screen, asks ActivityStack to
        // finish LoginActivity and starts a new LoginActivity. Every other error is shown as a
        // toast.
        if (hao.errorCode == 1211) {
            showTwoButtonDialog("忘记密码", "前往登录", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    getActivity().startActivity(new Intent(getActivity(), ForgetPwdActivity.class));
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                    ActivityStack.getInstance().finishActivity(LoginActivity.class);
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }, hao.errorStr);
        }
        else {
            showToast(hao.errorStr);
        }
    }

    @Override
    public void resendCode() {
        // Focus moves to the code field so the user can type the SMS code while the send button
        // counts down.
        et_code.requestFocus();
        startCodeCountdown(btn_send_code);
    }

    @Override
    public void showUser(User user) {
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void initListeners() {
        btn_send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed phone check already shows its own toast, so the click just stops;
                // otherwise the keyboard is hidden and the trimmed number goes to the presenter.
                if (!checkPhoneValid()) {
                    return;
                }
                hideKeyboard();
                presenter.sendValidateCode(et_phone.getText().toString().trim());
            }
        });

        btn_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in form order and stop at the first failure, each with its own
                // message: agreement, phone, code, password, company, founding date. Only the
                // phone and code are trimmed when sent; password and company go as typed.
                if(!NavigationUtil.isAgreementChecked(RegisterActivity.this))return;
                if (!checkPhoneValid()) {
                    return;
                }
                String code = et_code.getText().toString();
                if (StringUtils.isBlank(code)) {
                    ToastUtils.showRes(R.string.empty_vcode);
                    return;
                }
                String pwd = et_pwd.getText().toString();
                if (StringUtils.isBlank(pwd)) {
                    ToastUtils.showRes(R.string.empty_pwd);
                    return;
                }
                String companyName = et_company.getText().toString();
                if (StringUtils.isBlank(companyName)) {
                    ToastUtils.showRes(R.string.empty_company);
                    return;
                }

                String companyCashTime = et_com_reg_time.getText().toString();
                if (StringUtils.isBlank(companyCashTime)) {
                    ToastUtils.showRes(R.string.empty_com_reg_time);
                    return;
                }

                hideKeyboard();
                User user = new User();
                user.setPhone(et_phone.getText().toString().trim());
                user.setPassword(et_pwd.getText().toString());
                user.setCompanyName(et_company.getText().toString());
                // Returns the auth code stored on the tag in initViews.
                user.setAuthCode(et_company.getTag().toString());
                user.setCashTime(et_com_reg_time.getText().toString());

                presenter.register(user, et_code.getText().toString().trim());
            }
        });

        findViewById(R.id.tv_useragreements).setOnClickListener(this::showUserAgreement);
        findViewById(R.id.tv_privacy).setOnClickListener(this::showPrivacyPolicy);

        ivbtn_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A checked box shows the password as plain text, an unchecked one hides it.
                DialogUtils.togglePasswordVisible(isChecked, et_pwd);
            }
        });


        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text in the field hides the hint; clearing it to empty asks for the phone
                // permission again, which leads to showPhoneHint if granted.
                if (StringUtils.notBlank(et_phone.getText().toString())) {
                    if (hintPopup != null) {
                        hintPopup.dismiss();
                    }
                }
                else {
                    requestPhoneStatePermission();
                }
            }
        });

        et_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps follow the same rule as text changes, so tapping an empty field triggers
                // the permission request.
                if (StringUtils.notBlank(et_phone.getText().toString())) {
                    if (hintPopup != null) {
                        hintPopup.dismiss();
                    }
                }
                else {
                    requestPhoneStatePermission();
                }
            }
        });


        et_com_reg_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden and the field focused so the picker replaces typing; the
                // field's current text, parsed by DateUtils, preselects the picker.
                DialogUtils.hideSoftInput(RegisterActivity.this);
                et_com_reg_time.requestFocusFromTouch();

                DatePickerHelper datePicker = new DatePickerHelper(activity);
                // The picker gets no lower bound and the current moment as its upper bound.
                Date start = null;
                Date end = new Date();
                Date selectedDate = DateUtils.parseDate(et_com_reg_time.getText().toString());
                datePicker.setSelectedDate(selectedDate);
                datePicker.show(start, end, "请选择公司成立时间", new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is stored as a four-digit year, two-digit month and
                        // two-digit day joined by hyphens, the same text parseDate reads back on
                        // the next click.
                        et_com_reg_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
                    }
                });
            }
        });


    }


    /**
     * Builds the two-button dialog around the message and wires each button to its listener;
     * showError is its caller here.
     */
    public final void showTwoButtonDialog(String leftText, String rightText, View.OnClickListener leftListener, View.OnClickListener rightListener, String message) {
        AgreementDialog dialog = DialogUtils.createTwoButtonDialog(getActivity(), message);
        dialog.setLeftButton(leftText, leftListener);
        dialog.setRightButton(rightText, rightListener);
        dialog.show();
    }

    @Override
    public void onDataLoaded(UserInfoContract.UserInfoPresenter presenter) {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the register component from the app component and a module holding this view,
        // then injects this activity, which is how presenter gets set.
        DaggerRegisterComponent.builder()
                .appComponent(appComponent)
                .registerModule(new RegisterModule(this)).build()
                .inject(this);
    }

    public final void showPrivacyPolicy(View v) {
        NavigationUtil.openPrivacyPolicy(this);
    }

    private void showUserAgreement(View v) {
        NavigationUtil.openUserAgreement(this);
    }

    private void cancelCodeCountdown() {
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
    }

    private void startCodeCountdown(TextView textView) {
        // 60000 ms in total with 1000 ms ticks gives 60 updates on the given view.
        codeCountDownTimer = new SendCodeCountDownTimer(getActivity(), 60000, 1000);
        codeCountDownTimer.setCodeView(textView);
        codeCountDownTimer.start();
    }

    private boolean checkPhoneValid() {
        // Blank input shows the empty-phone message and focuses the field; otherwise the trimmed
        // length must be exactly 11, so 10 digits, or 11 digits with a space inside, fail with the
        // illegal-phone message. Characters are not checked to be digits.
        if (StringUtils.isBlank(et_phone.getText().toString())) {
            ToastUtils.showRes(R.string.empty_phone);
            et_phone.requestFocus();
            return false;
        }
        else if (et_phone.getText().toString().trim().length() != 11) {
            ToastUtils.showRes(R.string.illegal_phone);
            return false;
        }
        else {
            return true;
        }

    }




    @Override
    @SuppressLint({"MissingPermission"})
    public void initData() {
        // Reads the device number up front so a later hint can offer it.
        devicePhone = NavigationUtil.getDevicePhoneNumber(this);
    }



    public final void showPhoneHint() {
        // Any old popup is dismissed first, even when isHintShown then stops a new one from being
        // built.
        if (hintPopup != null) {
            hintPopup.dismiss();
        }

        if (isHintShown) {
            return;
        }

        if (StringUtils.notBlank(devicePhone)) {

            // Inflated with no parent since the popup holds the view; the second text view is
            // hidden so only the offer line shows.
            View view = getActivity().getLayoutInflater().inflate(R.layout.layout_input_inform, null);
            TextView tv_inform = (TextView) view.findViewById(R.id.tv_str);

            view.findViewById(R.id.tv_inform).setVisibility(View.GONE);

            String str = "使用本机号码：" + devicePhone;
            tv_inform.setText(str);

            //注意弹出窗口大小为WRAP_CONTENT
            hintPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);

            hintPopup.setAnimationStyle(R.style.anim_popup_info);
            hintPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the popup restores the window alpha through DialogUtils.
                    DialogUtils.resetWindowAlpha(getActivity());
                }
            });
            int xOffset = AppContext.debugLevel - DensityUtils.dp2px(getActivity(), 200.0F);
            // Anchored below tv_line and lifted by 20 dp; the horizontal offset is
            // AppContext.debugLevel minus 200 dp converted to pixels.
            hintPopup.showAsDropDown(tv_line, xOffset, -DensityUtils.dp2px(getActivity(), 20.0F));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the popup fills the phone field with the device number and puts the
                    // cursor at the end.
                    hintPopup.dismiss();
                    et_phone.setText(devicePhone);
                    et_phone.setSelection(et_phone.getText().length());
                }
            });

            isHintShown = true;
        }
    }


    public final void requestPhoneStatePermission() {
        // Only READ_PHONE_STATE is requested, so grantResults[0] in the callback is its answer.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.READ_PHONE_STATE"}, PHONE_PERMISSION_REQUEST);
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PHONE_PERMISSION_REQUEST) {
            // When the single permission asked for in requestPhoneStatePermission is granted, the
            // device number is read again and the hint is shown.
            if (grantResults != null && grantResults.length >= 1) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    devicePhone = NavigationUtil.getDevicePhoneNumber(this);
                    showPhoneHint();
                }
            }
        }
        else {
            // Other request codes belong to the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating the send button after the activity is
        // destroyed.
        cancelCodeCountdown();
    }

    @Override
    public void showToasts(String... strings) {
        showProgressDialog();
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }
}
