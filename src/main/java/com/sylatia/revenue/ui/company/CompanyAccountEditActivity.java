/*
 * Loads the company's bank account details into editable fields, lets the user change them and
 * sends the result back to the server. initViews binds the layout, initListeners wires the label
 * helpers and the account-key input filter, and initData then fetches the current values from
 * company/detail. Saving checks the required fields, submits every field to company/update and
 * closes the screen once a result arrives. Tapping any row moves focus and the cursor into that
 * row's edit field.
 */
package com.sylatia.revenue.ui.company;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.base.AppBaseActivity;

import app.util.StringUtils;

import db.EditTextSyncHelper;
import db.LabelTextWatcher;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;

import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Each EditText except et_address has a TextView label with a matching name.
 */
public class CompanyAccountEditActivity extends AppBaseActivity {

	@BindView(R.id.et_account_name)
	EditText et_account_name;
	@BindView(R.id.tv_account_name)
	TextView tv_account_name;
	@BindView(R.id.tv_bank)
	TextView tv_bank;
	@BindView(R.id.et_bank)
	EditText et_bank;
	@BindView(R.id.tv_account)
	TextView tv_account;
	@BindView(R.id.et_account)
	EditText et_account;
	@BindView(R.id.tv_key)
	TextView tv_key;
	@BindView(R.id.et_key)
	EditText et_key;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_address)
	EditText et_address;
	@BindView(R.id.ll_account)
	LinearLayout llAccount;
	@BindView(R.id.ll_account_name)
	LinearLayout llAccountName;
	@BindView(R.id.ll_address)
	LinearLayout llAddress;
	@BindView(R.id.ll_bank)
	LinearLayout llBank;
	@BindView(R.id.ll_key)
	LinearLayout llKey;
	@BindView(R.id.ll_phone)
	LinearLayout llPhone;
	@BindView(R.id.rl_head)
	RelativeLayout rlHead;
	@BindView(R.id.rl_top)
	RelativeLayout rlTop;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.vline)
	View vline;
	@BindView(R.id.activity_record_in_account)
	RelativeLayout activityRecordInAccount;
	@BindView(R.id.btn_right)
	Button btnRight;
	@BindView(R.id.btn_save)
	Button btnSave;
	@BindView(R.id.ivbtn_left)
	Button ivbtnLeft;


	@Override
	public void initViews() {
		setContentView(R.layout.activity_company_account_edit);
		// Binding must follow setContentView because the views are looked up in the layout just
		// set; every bound field is null until then.
		ButterKnife.bind(this);
		setTitleAndLeftButton(R.string.title_edit_account);
	}

	@Override
	public void initListeners() {
		// The edit and label arrays list five pairs in the same order, and the address field is
		// left out of both.
		EditTextSyncHelper.bind(new EditText[]{et_account_name, et_bank, et_account, et_key, et_phone}, new TextView[]{tv_account_name, tv_bank, tv_account, tv_key, tv_phone});
		// The account and key fields get a LabelTextWatcher in addition to the shared binding
		// above.
		et_account.addTextChangedListener(new LabelTextWatcher(et_account, tv_account));
		et_key.addTextChangedListener(new LabelTextWatcher(et_key, tv_key));
		// Rejects an inserted chunk when its first character is not a letter or digit, or when the
		// whole chunk is Chinese ideographs. The second test is needed because
		// Character.isLetterOrDigit counts ideographs as letters. Typing 'a' passes, '-' is
		// dropped by the first test, and a Chinese character is dropped by the pattern.
		et_key.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				if (source != null && source.length() > 0) {
					boolean chinise = Pattern.matches("^[\u4e00-\u9fa5]+$", source.toString());//判断是否为中文汉字
					boolean isLetterDight = Character.isLetterOrDigit(source.charAt(start));//判断是否为字母或者数字
					//不允许输入中文汉字或者“符号等不允许的字符
					if (!isLetterDight || chinise) {//禁止
						// Per the InputFilter contract, an empty string discards the inserted text
						// and null keeps it unchanged. Deletions arrive with an empty source and
						// are always let through.
						return "";
					}
				}
				return null;
			}
		}});
	}

	@Override
	public void initData() {
		loadAccountDetail();
	}


	private void loadAccountDetail() {
		Map<String, Object> requestParam = new HashMap<>();
		requestParam.put("authcode", AppContext.getInstance().getAuthCode());

		// The dialog opened here is closed only in onComplete; neither result branch closes it.
		showProgressDialog();

		new RequestSenderImpl().post(this, "company/detail", requestParam, new ApiCallback() {
			@Override
			public void onFailure(ApiResponse error) {
				ToastUtils.showText(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {
				// A null result leaves the fields as they were, and each value is trimmed before
				// it is shown.
				if (result != null) {
					et_account_name.setText(StringUtils.toTrimmedString(result.findAsString("accountTitle")));
					et_bank.setText(StringUtils.toTrimmedString(result.findAsString("bankName")));
					et_account.setText(StringUtils.toTrimmedString(result.findAsString("accountNumber")));
					et_key.setText(StringUtils.toTrimmedString(result.findAsString("accountKey")));
					et_phone.setText(StringUtils.toTrimmedString(result.findAsString("telephone")));
					et_address.setText(StringUtils.toTrimmedString(result.findAsString("address")));
				}
			}

			@Override
			public void onComplete() {
				dismissProgressDialog();
			}
		});
	}

	@OnClick(R.id.btn_save)
	public void saveClick() {
		// Checks run in this order and stop at the first failure: demo mode, then account name,
		// bank and account number. Key, phone and address may be left blank.
		if (AppContext.getInstance().isDemo()) {
			ToastUtils.showText("演示版不支持修改");
			return;
		}
		if (StringUtils.isBlank(et_account_name.getText().toString())) {
			ToastUtils.showText("请填写户名");
			return;
		}
		if (StringUtils.isBlank(et_bank.getText().toString())) {
			ToastUtils.showText("请填写开户行");
			return;
		}
		if (StringUtils.isBlank(et_account.getText().toString())) {
			ToastUtils.showText("请填写账号");
			return;
		}


		// The progress dialog opens only after validation passes, so an early return above never
		// leaves it showing.
		showProgressDialog();


		Map<String, Object> requestParam = new HashMap<>();
		requestParam.put("authcode", AppContext.getInstance().getAuthCode());
		// Spaces are removed inside the account number and key as well as at the ends, so ' 6222
		// 0201 ' is sent as '62220201'. The other fields are only trimmed.
		requestParam.put("account_number", et_account.getText().toString().trim().replace(" ", ""));
		requestParam.put("bank_name", et_bank.getText().toString().trim());
		requestParam.put("account_title", et_account_name.getText().toString().trim());
		requestParam.put("account_key", et_key.getText().toString().trim().replace(" ", ""));
		requestParam.put("address", et_address.getText().toString().trim());
		requestParam.put("telephone", et_phone.getText().toString().trim());

		new RequestSenderImpl().get(this, "company/update", requestParam, new ApiCallback() {
			@Override
			public void onFailure(ApiResponse error) {
				ToastUtils.showText(error.getMessage());
			}

			@Override
			public void onSuccess(HaoResult result) {
				// The screen closes only when a non-null result arrives; a null result leaves it
				// open with no message.
				if (result != null) {
					ToastUtils.showText("保存成功");
					finish();
				}
			}

			@Override
			public void onComplete() {
				dismissProgressDialog();
			}
		});

	}

	@OnClick({R.id.ll_account_name, R.id.ll_bank, R.id.ll_account, R.id.ll_key, R.id.ll_phone, R.id.ll_address})
	public void onViewClicked(View view) {
		// Tapping a row focuses its edit field and places the cursor after the last character.
		switch (view.getId()) {
			case R.id.ll_account_name:
				et_account_name.requestFocus();
				et_account_name.setSelection(et_account_name.getText().length());
				break;
			case R.id.ll_bank:
				et_bank.requestFocus();
				et_bank.setSelection(et_bank.getText().length());
				break;
			case R.id.ll_account:
				et_account.requestFocus();
				et_account.setSelection(et_account.getText().length());
				break;
			case R.id.ll_key:
				et_key.requestFocus();
				et_key.setSelection(et_key.getText().length());
				break;
			case R.id.ll_phone:
				et_phone.requestFocus();
				et_phone.setSelection(et_phone.getText().length());
				break;
			case R.id.ll_address:
				et_address.requestFocus();
				et_address.setSelection(et_address.getText().length());
				break;
		}
	}
}
