/*
 * Feedback form screen. The user types an opinion, a name and a phone number. Saving sends these
 * with the session auth code and the current user's id and email as a request to "feedback/add",
 * with a progress dialog shown until the request completes. The phone text can be tapped to call
 * or long-pressed to copy. initData writes into et_phone, so it relies on the views already being
 * bound by initViews.
 */
package com.sylatia.revenue.ui;

import android.graphics.Paint;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;

import app.util.DialogUtils;
import app.util.StringUtils;

import app.util2.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends BaseActivity{
	@BindView(R.id.et_content)
	EditText et_content;
	@BindView(R.id.et_name)
	EditText et_name;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.tv_qq)
	TextView tv_qq;
	@BindView(R.id.tv_phone)
	TextView tv_phone;
	public static final int DEFAULT_VALUE = 0;
	public Boolean dataReady;
	
	@OnClick(R.id.ivbtn_left)
	public void goBack(){
		finish();
	}
	@OnClick(R.id.btn_save)
	public void doSave(){
		// Only the content is required; name and phone are sent as empty strings when left blank.
		if (StringUtils.isBlank(et_content.getText().toString())) {
			ToastUtils.show("请填写您的宝贵意见");
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", et_phone.getText().toString());
		params.put("name", et_name.getText().toString());
		params.put("content", et_content.getText().toString());
		params.put("authcode", AppContext.getInstance().getAuthCode());
		params.put("salesid", AppContext.getInstance().getCurrentUser().getId());
		
		params.put("email", AppContext.getInstance().getCurrentUser().getEmail());
		
		// The dialog is closed in onComplete, not in the success and failure branches, so one
		// place dismisses it for both outcomes.
		showProgressDialog();
		new RequestSenderImpl().get(activity, "feedback/add", params, new ApiCallback() {
			
			@Override
			public void onFailure(ApiResponse resp) {
				ToastUtils.show(resp.getMessage());
			}
			@Override
			public void onSuccess(HaoResult resp) {
				ToastUtils.show("提交成功");
				// The screen closes only on success; on failure the typed text stays so the user
				// can resend.
				finish();
			}
			
			@Override
			public void onComplete(){
				dismissProgressDialog();
			}
		});

	}
	@OnClick(R.id.tv_qq)
	public void clickQQ(){
	}
	@OnClick(R.id.tv_phone)
	public void clickPhone(){
		String number = tv_phone.getText().toString();
		// The number is whatever tv_phone currently displays, with no further checking here.
		DialogUtils.callPhone(activity, number);
	}
	@OnLongClick(R.id.tv_phone)
	public boolean longClickPhone(){
		String number = tv_phone.getText().toString();
		DialogUtils.copyText(activity,number);
		ToastUtils.show("手机号码已复制");
		// Returning true consumes the long press, so no ordinary click (and no call) follows it.
		return true;
	}
	@Override
	public void initViews() {
		setContentView(R.layout.activity_suggest);
		ButterKnife.bind(this);
		((TextView)findViewById(R.id.tv_title)).setText("意见反馈");
		
		// setFlags overwrites the paint's whole flag set with the underline flag rather than
		// adding it to the existing flags.
		tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}
	@Override
	public void initData() {
		dataReady = false;
		// The phone is pre-filled only for a logged-in user with a non-blank number; otherwise the
		// field keeps its layout value.
		if (AppContext.getInstance().isUserLoggedIn()) {
			String phone = AppContext.getInstance().getCurrentUser().getPhone();
			if (StringUtils.notBlank(phone)) {
				et_phone.setText(phone);
			}
		}
	}
	@Override
	public void initListeners() {
	}
	@Override
	public void initExtras() {
	}
}
