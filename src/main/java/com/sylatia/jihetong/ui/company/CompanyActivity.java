/*
 * Screen where the user types a company name and registers it on the server, then stores the
 * returned auth code and name on the logged-in user. initView reads the intent's action and
 * ACTION_TARGET extra into fields. The save button uses that target to choose between two server
 * calls, and both success handlers lead into getCompanyAuthInfo, which saves the user and calls
 * startMain. startMain leaves by an event or by opening MainActivity, depending on the stored
 * action.
 */
package com.sylatia.jihetong.ui.company;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.config.GlobalEventBus;
import com.sylatia.jihetong.config.MineEvent;
import com.sylatia.jihetong.data.remote.CompanyDatasource;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.MainActivity;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.utils.Storage;
import com.sylatia.jihetong.utils.ToastUtils;
import com.tencent.tauth.Tencent;

public class CompanyActivity extends AppBaseActivity {

    @BindView(R.id.btn_save)
    Button btn_save;
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.tv_qq)
    TextView tv_qq;

    /**
     * Intent action. startMain compares it with ACTION_FROM_MINEFRAGMENT_BACKUP to decide how to
     * leave this screen.
     */
    private String mAction;

    /**
     * ACTION_TARGET extra. It selects which add call the save button makes and, when non-empty, is
     * written to Storage after a successful save.
     */
    private String target;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        initHeader(R.string.title_company);
        if(getIntent() != null){
            mAction = getIntent().getAction();
        }
        // setFlags replaces every existing paint flag with UNDERLINE_TEXT_FLAG alone.
        tv_qq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        if(getIntent() != null){
            target = getIntent().getStringExtra("ACTION_TARGET");
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void addEvent() {
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fully empty text is rejected here. Whitespace-only input passes this check
                // and reaches the server call as an empty string after trim.
                if(TextUtils.isEmpty(et_name.getText().toString())) {
                    ToastUtils.toast(R.string.hint_companyname);
                } else {
                    // TARGET_OFFLINE_USE sends just the name. Any other target, including null,
                    // uses the union call, which also sends the user id and auth code.
                    if("TARGET_OFFLINE_USE".equals(target)) {
                        addCompany(et_name.getText().toString().trim());
                    } else {
                        addCompanyByUnion(et_name.getText().toString().trim());
                    }
                }
            }
        });
        tv_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tencent mTencent;
                try {
                    // A Tencent instance is created on each click, with the QQ text as the
                    // conversation target. Any exception from creation or startWPAConversation is
                    // printed and otherwise ignored.
                    mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
                    mTencent.startWPAConversation(activity, tv_qq.getText().toString(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addCompanyByUnion(String name) {
        // userId stays an empty string when no user is logged in, and is sent that way.
        String userId = "";
        if(AppContext.getInstance().isUserLogin()) {
            userId = "" + AppContext.getInstance().getLoginUser().getId();
        }
        String authCode = AppContext.getInstance().getAuthCode();
        showProgress();
        CompanyDatasource.getInstance(this).addCompanyByUnion(userId, name, authCode, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                getCompanyAuthInfo(result);
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                dismissProgress();
                ToastUtils.toast(result.errorStr);
            }
        });
    }

    private void addCompany(String name) {
        showProgress();
        CompanyDatasource.getInstance(this).addCompany(name, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                dismissProgress();
                getCompanyAuthInfo(result);
            }

            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                dismissProgress();
                ToastUtils.toast(result.errorStr);
            }
        });
    }

    /**
     * The success path continues only when the response carries a non-empty authCode. A null
     * result, a missing code, or any exception thrown while reading or saving shows a toast and
     * keeps the screen open.
     */
    private void getCompanyAuthInfo(HaoResult result) {
        try {
            if(result != null) {
                String authCode = StringUtils.toString(result.find("authCode"));
                String name = StringUtils.toString(result.find("name"));
                if(!TextUtils.isEmpty(authCode)) {
                    // The login user is changed in place and saved back through AppContext. A null
                    // login user makes setAuthCode throw, which ends in the catch below.
                    User user = AppContext.getInstance().getLoginUser();
                    user.setAuthCode(authCode);
                    user.setCompanyName(name);
                    AppContext.getInstance().saveLoginUser(user);
                    if(!TextUtils.isEmpty(target)) {
                        Storage.saveString("ACTION_TARGET", target);
                    }
                    startMain();
                }  else {
                    ToastUtils.toast("");
                }
            }  else {
                ToastUtils.toast("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast("");
        }
    }

    private void startMain() {
        // When coming from the backup flow, a 999 message with MineEvent's class name is sent on
        // GlobalEventBus instead of starting MainActivity. In both cases this activity then
        // finishes.
        if("ACTION_FROM_MINEFRAGMENT_BACKUP".equals(mAction)) {
            GlobalEventBus.sendMessage(999, MineEvent.class.getName());
        } else {
            startActivity(new Intent(activity, MainActivity.class));
        }
        finish();
    }
}
