/*
 * Login screen for phone-and-password login and for QQ and WeChat login through the Umeng social
 * SDK. Input and clicks go to LoginPresenter, whose results come back through LoginContract.View
 * callbacks. loginSuccess and unionLoginSuccess lead to startMain, while loginHasExistsCompany
 * opens a dialog where the user picks local or remote company data before doChangeBindUser is
 * called. The intent action captured in initView decides whether startMain reports through
 * GlobalEventBus or opens MainActivity.
 */
package com.sylatia.jihetong.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;
import com.sylatia.haoxilib.utils.StringUtils;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.adapter.SelectCompanyDataAdapter;
import com.sylatia.jihetong.config.GlobalEventBus;
import com.sylatia.jihetong.config.MainEvent;
import com.sylatia.jihetong.config.MineEvent;
import com.sylatia.jihetong.contract.LoginContract;
import com.sylatia.jihetong.contract.presenter.LoginPresenter;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.MainActivity;
import com.sylatia.jihetong.ui.base.AppBaseActivity;
import com.sylatia.jihetong.ui.company.CompanyActivity;
import com.sylatia.jihetong.utils.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends AppBaseActivity implements LoginContract.View {
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_pwd)
    EditText et_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;

    /**
     * The action of the launching intent, reused by startMain and passed on to CompanyActivity.
     */
    private String mAction;
    private LoginContract.Presenter mPresenter;
    /**
     * Set by qqLoginClick or wechatLoginClick just before doLoginOtherWay hands it to the SDK.
     */
    private SHARE_MEDIA platform = null;

    private String openname = "";
    /**
     * The platform user id taken from the authorization result and sent with unionType to
     * doUnionLogin.
     */
    private String unionid = "";
    private String unionType;
    private String headimgurl = "";
    private String unionContent = "";

    @OnClick(R.id.tv_forget_pwd)
    public void forgetPwdClick() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    @OnClick(R.id.tv_register)
    public void registerClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.ivbtn_qq)
    public void qqLoginClick() {
        unionType = "2";
        platform = SHARE_MEDIA.QQ;
        doLoginOtherWay();
    }

    @OnClick(R.id.ivbtn_wechat)
    public void wechatLoginClick() {
        unionType = "4";
        platform = SHARE_MEDIA.WEIXIN;
        doLoginOtherWay();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initHeader(R.string.title_login);
        if (getIntent() != null) {
            mAction = getIntent().getAction();
        }
        // The button starts disabled; the shared TextWatcher below enables it only when both
        // fields hold non-blank text.
        btn_login.setEnabled(false);
    }

    @Override
    protected void addEvent() {
        mPresenter = new LoginPresenter(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // One watcher serves both fields and rechecks both on every change, so typing in
                // either field updates the button. For example, phone "138" with password " "
                // keeps the button disabled because the password trims to empty.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim()) || TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                    btn_login.setEnabled(false);
                } else {
                    btn_login.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        et_pwd.addTextChangedListener(textWatcher);
        et_phone.addTextChangedListener(textWatcher);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The values are trimmed; the button can only be enabled once both fields are
                // non-blank.
                mPresenter.doLogin(et_phone.getText().toString().trim(), et_pwd.getText().toString().trim());
            }
        });
    }

    @Override
    protected void initData() {
        // Uses the mPresenter created in addEvent. The loaded count arrives in loadedContractCount
        // and fills the local row of the company dialog.
        mPresenter.doLoadContractCount();
    }

    @Override
    public void loginHasExistsCompany(User remoteUser, int remoteCount) {
        //已存在，要判断切换账号
        validateTheSameCompany(remoteUser, remoteCount);
    }

    @Override
    public void loginSuccess() {
        startMain();
    }

    @Override
    public void unionLoginSuccess(User user) {
        // A null user does nothing. A non-empty auth code goes straight to startMain; otherwise
        // CompanyActivity opens with the same action and the ACTION_TARGET extra.
        if (user != null) {
            if (!TextUtils.isEmpty(user.getAuthCode())) {
                startMain();
            } else {
                //未存在，先创建账号，进入创建界面
                Intent intent = new Intent(activity, CompanyActivity.class);
                intent.setAction(mAction);
                intent.putExtra("ACTION_TARGET", "TARGET_FREE_UES");
                startActivity(intent);
            }
        }
    }

    private int contractCount;

    @Override
    public void loadedContractCount(int count) {
        contractCount = count;
    }

    private void startMain() {
        // Only this action reports by event instead of opening MainActivity. defaultbackupwhat 999
        // goes to MineEvent and 1000 goes to MainEvent; any other value sends nothing. Both
        // branches finish this activity.
        if ("ACTION_FROM_MINEFRAGMENT_BACKUP".equals(mAction)) {
            if (materialDialog != null) {
                materialDialog.dismiss();
            }
            // defaultbackupwhat starts at 999, so when no choice was made in the company dialog,
            // the MineEvent message is sent.
            if (defaultbackupwhat == 999) {
                GlobalEventBus.sendMessage(defaultbackupwhat, MineEvent.class.getName());
            } else if (defaultbackupwhat == 1000) {
                GlobalEventBus.sendMessage(defaultbackupwhat, MainEvent.class.getName());
            }
        } else {
            ToastUtils.toast("登录成功");
            startActivity(new Intent(getMActivity(), MainActivity.class));
        }
        finish();
    }

    private MaterialDialog materialDialog;

    private void validateTheSameCompany(User user, int remoteCount) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_select_company, null);
        materialDialog = UIHelper.showMaterialDialog(activity, "请选择", contentView);
        ListView mListView = (ListView) contentView.findViewById(R.id.mListView);
        // Each row is a map with type, name, num and uuid keys. The local row is always first, and
        // the remote row is added only when the user is non-null.
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        final SelectCompanyDataAdapter mAdapter = new SelectCompanyDataAdapter(list, activity);
        mListView.setAdapter(mAdapter);

        final User loginUser = AppContext.getInstance().getLoginUser();

        Map<String, Object> local = new HashMap<String, Object>();
        local.put("type", "本地数据");
        local.put("name", loginUser.getCompanyName());
        // num is stored as a string. The local count comes from loadedContractCount and is 0 if
        // that callback has not yet arrived.
        local.put("num", contractCount + "");
        local.put("uuid", loginUser.getAuthCode());
        list.add(local);

        if (user != null) {
            Map<String, Object> remote = new HashMap<String, Object>();
            remote.put("type", "云端数据");
            remote.put("name", user.getCompanyName());
            remote.put("num", remoteCount + "");
            remote.put("uuid", user.getAuthCode());
            list.add(remote);
        }
        // The rows are added after the adapter is attached, so the list is told to refresh here.
        mAdapter.notifyDataSetChanged();

        materialDialog.setNegativeButton("换个账号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                materialDialog.dismiss();
            }
        }).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming without a selection only shows a toast and calls nothing else.
                if (TextUtils.isEmpty(mAdapter.getSelectedUUID())) {
                    ToastUtils.toast("请选择您想保留的数据");
                } else {
                    // Picking the row whose uuid matches the local user's auth code sets 999
                    // (MineEvent in startMain); picking the other row sets 1000 (MainEvent).
                    if (loginUser.getAuthCode().equals(mAdapter.getSelectedUUID())) {
                        defaultbackupwhat = 999;
                    } else {
                        defaultbackupwhat = 1000;
                    }
                    // user here is the remote user; when it is null the local login user is bound.
                    User bindUser = user != null ? user : loginUser;
                    // The selected uuid overwrites the auth code of the user passed to
                    // doChangeBindUser.
                    bindUser.setAuthCode(mAdapter.getSelectedUUID());
                    mPresenter.doChangeBindUser(bindUser);
                }
            }
        }).show();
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
    public void setPresenter(LoginContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public Activity getMActivity() {
        return this;
    }

    private void doLoginOtherWay() {
        UMShareAPI.get(this).doOauthVerify(this, platform, umAuthListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the password also fires the TextWatcher, which disables the login button until
        // a password is typed again.
        et_pwd.setText("");
    }

    /**
     * 绑定登录
     */
    private void doBindLogin() {
        mPresenter.doUnionLogin(unionid, unionType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng SDK so that the authorization started in
        // doLoginOtherWay can report to umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Written only by the company dialog and read in startMain; see the 999 and 1000 branches
     * there.
     */
    private int defaultbackupwhat = 999;
    /**
     * 授权回调的监听器
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        // Cancel and error leave the screen unchanged and show no message.
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action,
                               Map<String, String> data) {
            try {
                if (data != null) {
                    // only the keys are logged, the values hold access tokens
                    Log.i("Authorize succeed", data.keySet().toString());
                    // The platform parameter shadows the field. The id key is uid for SINA and
                    // openid for WeChat and QQ; for any other platform, unionid keeps its previous
                    // value.
                    if (platform == SHARE_MEDIA.SINA) {
                        unionid = StringUtils.toString(data.get("uid"));
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        unionid = StringUtils.toString(data.get("openid"));
                    } else if (platform == SHARE_MEDIA.QQ) {
                        unionid = StringUtils.toString(data.get("openid"));
                    }
                    UIHelper.HxLog(unionid);
                    // An empty id asks the user to try again instead of calling doUnionLogin.
                    if (!StringUtils.isEmpty(unionid)) {
                        doBindLogin();
                    } else {
                        ToastUtils.toast("未获取到授权，请重新尝试");
                    }

                }
            } catch (Exception e) {
                // Any exception during extraction is printed and swallowed, so the user sees no
                // message.
                e.printStackTrace();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }
    };
}
