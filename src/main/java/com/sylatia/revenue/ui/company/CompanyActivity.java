/*
 * Collects a company name and registration date, registers the company and then hands over to
 * MainActivity. Saving checks both fields and, depending on the ACTION_TARGET preference held in
 * actionTarget, either creates an offline company from the name alone or sends the name, date and
 * login data online. Both result handlers read an auth code and a company name from the response,
 * store them on the current user and open the main screen. onResume re-reads the preference and
 * goes straight to the main screen when an auth code already exists. Leaving through the left
 * button or back logs the user out.
 */
package com.sylatia.revenue.ui.company;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.MainActivity;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;

import app.api2.ApiCallback;
import app.api2.ApiResponse;

import com.bigkoo.pickerview.TimePickerView;

import app.api.CompanyService;

import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.Date;
import java.util.HashMap;

public class CompanyActivity extends AppBaseActivity {

	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.btn_save)
	Button btn_save;
	@BindView(R.id.tv_qq)
	TextView tv_qq;
	@BindView(R.id.et_com_reg_time)
	EditText et_com_reg_time;


	/**
	 * Read from preferences in initViews and again on each onResume; the value TARGET_OFFLINE_USE
	 * selects the offline save path.
	 */
	public String actionTarget;


	@Override
	public void initListeners() {
		tv_qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});


		// A view keeps a single click listener, so this handler replaces any earlier one and
		// leaving this way logs out before finishing.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppContext.getInstance().logout();
				finish();
			}
		});

		et_com_reg_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.hideKeyboard(CompanyActivity.this);
				// The picker opens with the date parsed from the field's current text preselected,
				// and the chosen date is written back in yyyy-MM-dd form.
				et_com_reg_time.requestFocusFromTouch();
				DatePickerHelper datePicker = new DatePickerHelper(activity);
				Date current = new Date();
				Date datestr = DateUtils.parseDate(et_com_reg_time.getText().toString());
				datePicker.setSelectedDate(datestr);
				datePicker.show(null, current, "请选择公司注册时间", new TimePickerView.OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {
						et_com_reg_time.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
					}
				});

			}
		});
	}

	@Override
	public void initData() {

	}


	@Override
	public void initViews() {
		setContentView(R.layout.activity_company);
		ButterKnife.bind(this);

		setTitleAndLeftButton(R.string.title_company);

		// setFlags replaces the paint's whole flag set with the underline flag alone.
		tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);


		actionTarget = PrefsUtils.getString("ACTION_TARGET");
	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
		AppContext.getInstance().logout();
	}

	@OnClick(R.id.btn_save)
	public void onClickSave() {

		// Both fields must be non-blank before either save path runs; the date is not checked
		// beyond that.
		if (StringUtils.isBlank(et_name.getText().toString())) {
			ToastUtils.showRes(R.string.hint_companyname);
			return;
		}

		if (StringUtils.isBlank(et_com_reg_time.getText().toString())) {
			ToastUtils.showRes(R.string.empty_com_reg_time);
			return;
		}

		// Any actionTarget other than TARGET_OFFLINE_USE, including null, takes the online path.
		if ("TARGET_OFFLINE_USE".equals(actionTarget)) {
			saveOffline();
		} else {
			saveOnline();
		}

	}


	public final void saveOffline() {

		showProgressDialog();

		String companyname = et_name.getText().toString().trim();

		// Only the trimmed name is sent here; the registration date is not used on this path.
		CompanyService.getInstance().createCompany(this, companyname, new ApiCallback() {
			@Override
			public void onFailure(ApiResponse error) {
				ToastUtils.showText(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {
				CompanyActivity.this.onOfflineResult(result);
			}

			@Override
			public void onComplete() {
				dismissProgressDialog();
			}
		});
	}

	/**
	 * 点击注册后
	 */
	public final void saveOnline() {
		String companyname = et_name.getText().toString().trim();
		// authCode holds the current user's id as text, or the empty string when nobody is logged
		// in, and is sent as userid. The auth code itself goes in authcode.
		String authCode = "";
		if (AppContext.getInstance().isUserLoggedIn()) {
			authCode = "" + AppContext.getInstance().getCurrentUser().getId();
		}

		String authcode = AppContext.getInstance().getAuthCode();

		HashMap<String, Object> requestParam = new HashMap<String, Object>();
		requestParam.put("userid", authCode); // user id 每个 用户独有识别
		requestParam.put("companyname", companyname);
		requestParam.put("authcode", authcode);
		requestParam.put("client_type", 2);
		// The date is sent exactly as it appears in the field, without trimming.
		requestParam.put("cash_time", et_com_reg_time.getText().toString()); //公司注册时间
		showProgressDialog();

		CompanyService.getInstance().updateUnionLoginInfoFromMap(this, requestParam, new ApiCallback() {
			@Override
			public void onFailure(ApiResponse error) {
				ToastUtils.showText(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {
				CompanyActivity.this.onRegisterResult(result);
			}

			@Override
			public void onComplete() {
				dismissProgressDialog();
			}
		});
	}


	public final void onOfflineResult(HaoResult result) {
		try {
			// A null result or a blank authCode counts as a failed save. Any exception while
			// reading the result is logged and shown as a toast instead of propagating.
			if (null == result) {
				ToastUtils.showText(getString(R.string.save_fail));
			} else {
				String authCode = StringUtils.toTrimmedString(result.find("authCode"));
				String name = StringUtils.toTrimmedString(result.find("name"));
				if (StringUtils.isBlank(authCode)) {
					ToastUtils.showText(getString(R.string.save_fail));
				} else {
					saveCompanyInfo(authCode, name);
				}
			}
		} catch (Exception e) {
			Logger.e(e.getMessage(), e);
			ToastUtils.showText("error:" + e.getMessage());
		}
	}


	public final void onRegisterResult(HaoResult result) {
		try {
			if (null == result) {
				ToastUtils.showText(getString(R.string.save_fail));
			} else {
				String authCode = StringUtils.toTrimmedString(result.find("authCode"));
				// The online response carries the name under companyName, while the offline one
				// uses name.
				String name = StringUtils.toTrimmedString(result.find("companyName"));
				if (StringUtils.isBlank(authCode)) {
					ToastUtils.showText(getString(R.string.save_fail));
				} else {
					saveCompanyInfo(authCode, name);
				}
			}
		} catch (Exception e) {
			Logger.e(e.getMessage(), e);
			ToastUtils.showText("error:" + e.getMessage());
		}
	}


	/**
	 * The current user object is changed in place and stored again through setUser. ACTION_TARGET
	 * is written back only when non-blank, so a blank value does not overwrite the stored one.
	 */
	public final void saveCompanyInfo(String authCode, String companyName) {
		User user = AppContext.getInstance().getCurrentUser();
		user.setAuthCode(authCode);
		user.setCompanyName(companyName);
		AppContext.getInstance().setUser(user);

		if (StringUtils.notBlank(actionTarget)) {
			PrefsUtils.putString("ACTION_TARGET", actionTarget);
		}
		goToMain();
	}


	public final void goToMain() {
		// onCompanyReady runs before MainActivity starts, and this screen is finished through
		// ActivityStack.
		AppContext.getInstance().onCompanyReady();
		startActivity(new Intent(activity, MainActivity.class));
		ActivityStack.getInstance().finishActivity(this);

	}


	@Override
	public void onResume() {
		super.onResume();
		// Rechecked on every resume: an offline target needs only a non-blank auth code, while the
		// online case also needs a logged-in user, before jumping to the main screen.
		actionTarget = PrefsUtils.getString("ACTION_TARGET");
		if ("TARGET_OFFLINE_USE".equals(actionTarget)) {
			String authCode = AppContext.getInstance().getAuthCode();
			if (StringUtils.notBlank(authCode)) {
				goToMain();
			}
		} else if (AppContext.getInstance().isUserLoggedIn() && StringUtils.notBlank(AppContext.getInstance().getAuthCode())) {
			goToMain();
		}
	}
}
