/*
 * Shows and edits the user's name, the company name and the company register date, then saves them
 * through two requests. The presenter loads user and company details into showUser and
 * showCompany, where the user's isAuth flag decides whether the company fields are read-only. The
 * register date is chosen with a date picker that writes into a text view. doSave checks the name
 * and date before sending the user update through the presenter and the company update through
 * submitCompanyInfo. Progress dialogs are shown before requests and dismissed in their completion
 * callbacks.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.MvpAppBaseActivity;

import app.api.CompanyService;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.contract.SettingsContract;
import app.dagger.provider.UserEditModule;
import app.di.DaggerUserInfoComponent;
import app.share.ActivityResolver;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.DatePickerHelper;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import db.EditTextSyncHelper;

import app.di2.AppComponent;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UserInfoActivity extends MvpAppBaseActivity<SettingsContract.SettingsPresenter> implements SettingsContract.SettingsView {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.et_company_name)
    EditText etCompanyName;
    @BindView(R.id.tv_company_register_date)
    TextView tvCompanyRegisterDate;
    @BindView(R.id.et__company_register_date)
    EditText etCompanyRegisterDate;

    public String companyNameValue;
    public String registerTime;
    /**
     * Date preselected in the picker; it is set from the loaded register time and replaced by each
     * picker selection.
     */
    public Date companyRegisterDate;
    public DatePickerHelper timePicker;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        // The header's save button runs doSave.
        setHeader(R.string.title_user_info, R.string.btn_save, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSave();
            }
        });
        presenter.loadUserDetail();
    }


    @Override
    public void initListeners() {
        // Both arrays are given in matching order: name, company name, register date.
        EditTextSyncHelper.bind(new EditText[]{et_name, etCompanyName, etCompanyRegisterDate}, new TextView[]{tv_name, tvCompanyName, tvCompanyRegisterDate});
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offer to bind a phone number when none is set yet
                if (StringUtils.isBlank(AppContext.getInstance().getCurrentUser().getPhone())) {
                    // Only a blank phone on the current user opens this prompt; when a phone is
                    // bound, the tap does nothing.
                    DialogUtils.showConfirmDialog(activity, "您还没有绑定手机号，是否立即去绑定手机号？", new DialogUtils.ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            DialogUtils.openActivity(activity, BindPhoneActivity.class, "bindfrommine");
                        }
                    });
                }
            }
        });

        DateUtils.getFormat("yyyy-MM-dd");
        timePicker = new DatePickerHelper(getActivity());
        tvCompanyRegisterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvCompanyRegisterDate.requestFocusFromTouch();
                // Selection is bounded from DateUtils.getMinDate() up to the current moment, and a
                // chosen date is stored and then shown in yyyy-MM-dd form.
                showDatePicker(companyRegisterDate, DateUtils.getMinDate(), new Date(), "请选择公司创建日期",  new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        companyRegisterDate = date;
                        tvCompanyRegisterDate.setText(DateUtils.format(companyRegisterDate, "yyyy-MM-dd"));
                    }
                });
            }
        });


    }
    /**
     * Fetches the company detail and fills the editable name and date fields, placing the name
     * cursor at its end. A null result leaves the fields unchanged, and the progress dialog closes
     * in onComplete.
     */
    private void loadCompanyInfo() {
        showProgressDialog();
        CompanyService.getInstance().getMyCompanyDetail(activity, new CompanyService.CompanyCallback<CompanyEntity>() {
            @Override
            public void onSuccess(CompanyEntity data) {
                if (data != null) {
                    String name = data.getName();
                    String cashTime =data.getRegisterTime();

                    etCompanyName.setText(name);
                    if (StringUtils.notBlank(name)) {
                        etCompanyName.setSelection(name.length());
                    }

                    etCompanyRegisterDate.setText(cashTime);
                    if (StringUtils.notBlank(cashTime)) {
                        et_name.setSelection(cashTime.length());
                    }
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public AppCompatActivity getActivity() {
        // Resolves the AppCompatActivity through ActivityResolver; the date picker helper is built
        // from this value.
        return ActivityResolver.getAppCompatActivity(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show( msg);
    }

    @Override
    public void initData() {

    }

      /**
       * Clears focus from the company name field and hides the keyboard before opening the picker.
       * The given date is preselected, and selections are bounded by startDate and endDate.
       */
      private void showDatePicker(Date date, Date startDate, Date endDate,String title,TimePickerView.OnTimeSelectListener listener) {
        etCompanyName.clearFocus();
        hideKeyboard();
        timePicker.setSelectedDate(date);
        timePicker.show(listener, startDate, endDate,title);
    }

    /**
     * Checks run in order and stop at the first failure: first a blank name, then a blank register
     * date, read from the text view the picker writes to.
     */
    private void doSave() {
        if (StringUtils.isBlank(et_name.getText().toString())) {
            ToastUtils.show( "请填写姓名");
            return;
        }

        String name = etCompanyName.getText().toString().trim();
        String cashtime = tvCompanyRegisterDate.getText().toString().trim();

        if (StringUtils.isBlank(cashtime)) {
            ToastUtils.show( "请选择日期");
            return;
        }

        // A verified company keeps the name shown in the read-only field
        if (AppContext.getInstance().getCurrentUser().getIsAuth() == 1) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("id", AppContext.getInstance().getCurrentUser().getId());
            params.put("username", et_name.getText().toString().trim());

            ((SettingsContract.SettingsPresenter) presenter).updateUser(params);


            // Here the company name comes from the read-only text view, while the else branch uses
            // the editable field's trimmed text.
            submitCompanyInfo(tvCompanyName.getText().toString().trim(), cashtime);

        } else {

            PrefsUtils.putString("logined_user_name", name);


            HashMap<String, Object> params = new HashMap<>();
            params.put("id", AppContext.getInstance().getCurrentUser().getId());
            params.put("username", et_name.getText().toString().trim());
            ((SettingsContract.SettingsPresenter) presenter).updateUser(params);
            submitCompanyInfo(name, cashtime);
        }
    }

    @Override
    public void showCompany(CompanyEntity data) {

        // Reads the current user from AppContext and stores it back. The company name shown comes
        // from this user, while the register time comes from the loaded company.
        User user = AppContext.getInstance().getCurrentUser();
        user.setUserName(user.getUserName());
        AppContext.getInstance().setCurrentUser(user);

        String name = user.getCompanyName();
        registerTime = data.getRegisterTime();
        // Parsing the register time sets the date the picker opens on.
        companyRegisterDate = DateUtils.parse(registerTime);

        // Verified users (isAuth 1) get a gray, disabled date field, so the picker can't open.
        // Other users get the editable name field and a blue, clickable date field.
        if (user.getIsAuth() == 1 ) {
            tvCompanyName.setVisibility(View.VISIBLE);
            tvCompanyName.setText(name);

            tvCompanyRegisterDate.setText(registerTime);
            tvCompanyRegisterDate.setTextColor(getColor(R.color.text_gray));
            tvCompanyRegisterDate.setEnabled(false);

        } else{
            tvCompanyName.setVisibility(View.GONE);

            etCompanyName.setVisibility(View.VISIBLE);
            etCompanyName.setText(name);
            tvCompanyRegisterDate.setText(registerTime);
            tvCompanyRegisterDate.setTextColor(getColor(R.color.text_blue));
            tvCompanyRegisterDate.setEnabled(true);
        }


    }

    /**
     * Sends authcode, name and cash_time as a GET to company/update. A failure shows and logs the
     * server message, and a non-null success result shows a toast and closes the screen. The
     * progress dialog is dismissed in onComplete.
     */
    public final void submitCompanyInfo(String name, String cashtime) {
        showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("authcode", AppContext.getInstance().getAuthCode());
        params.put("name", name);
        params.put("cash_time", cashtime);

        new RequestSenderImpl().get(this, "company/update", params, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse rep) {
                ToastUtils.show( rep.getMessage());
                Logger.log( rep.getMessage());
            }

            @Override
            public void onSuccess(HaoResult obj) {
                if (obj != null ) {
                    ToastUtils.show( "保存成功");
                    finish();
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void showToasts(String... msg) {
        showProgressDialog();
    }

    @Override
    public void onResume() {
        // Both details are reloaded on every resume, so data changed on another screen, such as a
        // newly bound phone, is shown again.
        super.onResume();
        presenter.loadUserDetail();
        presenter.loadCompanyDetail();
    }

    @Override
    public void showUser(User userInfo) {
        // Puts the cursor at the end of a non-blank name.
        et_name.setText(userInfo.getUserName());
        if (StringUtils.notBlank(userInfo.getUserName())) {
            et_name.setSelection(userInfo.getUserName().length());
        }

        tv_phone.setText(userInfo.getPhone());
    }

    @Override
    public void onLogoutSuccess() {
    }

    @Override
    public void showUpdateSuccess() {
        // The name typed into et_name is written into the cached current user before the screen
        // closes.
        User user = AppContext.getInstance().getCurrentUser();
        user.setUserName(et_name.getText().toString().trim());
        AppContext.getInstance().setCurrentUser(user);
        ToastUtils.show( "保存成功");
        finish();
    }

    @Override
    public void refreshView() {
        dismissProgressDialog();
    }

    @Override
    public void onDataLoaded(SettingsContract.SettingsPresenter presenter) {

    }

    @Override
    public void setupComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component, with a UserEditModule wrapping this
        // view, and injects this activity.
        DaggerUserInfoComponent.builder().appComponent(appComponent).userEditModule(new UserEditModule(this)).build().inject(this);
    }
}
