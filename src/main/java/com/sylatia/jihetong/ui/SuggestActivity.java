/*
 * Shows a feedback form that posts to the server's feedback/add endpoint, plus a clickable QQ
 * label that opens a chat. initView binds the widgets before anything uses them, and addEvent
 * wires two click handlers. The save button checks the content field, sends the form with the
 * app-wide auth code behind a progress dialog, and closes the screen on success. The QQ label
 * hands its own text to the Tencent SDK.
 */
package com.sylatia.jihetong.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.ToastUtils;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class SuggestActivity extends AppBaseActivity {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;


    @BindView(R.id.tv_qq)
    TextView tv_qq;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_suggest);
        // This must follow setContentView, because binding looks up views in the layout just set,
        // and tv_qq is used on the next line.
        ButterKnife.bind(this);
        initHeader("意见反馈");
        tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the content field is required, so an empty name and phone are sent as empty
                // strings.
                if (TextUtils.isEmpty(et_content.getText().toString())){
                    ToastUtils.toast("请填写您的宝贵意见");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("telephone", et_phone.getText().toString());
                params.put("name", et_name.getText().toString());
                params.put("content", et_content.getText().toString());
                params.put("authcode", AppContext.getInstance().getAuthCode());
                // Both callbacks below dismiss this dialog, so it does not stay up after a reply.
                showProgress();
                HaoConnect.request("feedback/add", params,
                        HaoConnect.METHOD_POST, new
                                HaoResultHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(HaoResult result) {
                                        dismissProgress();
                                        ToastUtils.toast("提交成功");
                                        // The screen closes only on success; on failure the form
                                        // keeps its text so the user can send again.
                                        finish();
                                    }

                                    @Override
                                    public void onFail(HaoResult result) {
                                        super.onFail(result);
                                        dismissProgress();
                                        ToastUtils.toast(result.errorStr);
                                    }
                                }, activity);
            }
        });

        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", SuggestActivity.this);
                    // The label's own text is the number opened in the conversation. Any SDK
                    // exception is only printed, so a failed click shows nothing.
                    tencent.startWPAConversation(SuggestActivity.this,tv_qq.getText().toString(),"");



                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }
}
