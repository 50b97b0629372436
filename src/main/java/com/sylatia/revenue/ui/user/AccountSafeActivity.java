/*
 * Manages the account and security screen: it shows the current login identity, lets the user bind
 * or unbind QQ, WeChat and the official account, change phone or password, clear data and delete
 * the account. On each resume, refreshAccountInfo sets which phone and password rows are visible,
 * and loadBindings resets the three binding rows to their unbound look before filling them from
 * the server list. Binding runs an OAuth request through UMShareAPI and returns in onEvent, which
 * registers the uid and reloads bindings. Unbinding opens a dialog that sends an SMS code, starts
 * a 60-second countdown and submits the code. The selectedType and wechatToken fields carry state
 * between these click handlers and the callbacks.
 */
package com.sylatia.revenue.ui.user;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.ValidateCodeHelper;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.base.AppBaseActivity;
import com.umeng.socialize.UMShareAPI;

import app.api.UserApi;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.share.ActivityResolver;
import app.share.BaseView;
import app.share.ThirdPartyAuthListener;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.SendCodeCountDownTimer;
import app.util2.ToastUtils;
import app.image.ActionSheetDialog;
import dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * 账户与安全
 */
public class AccountSafeActivity extends AppBaseActivity implements BaseView, EventCallback {


    /**
     * Cancel handler for the unbind dialog; it only dismisses, and the dismiss listener set in
     * showOffBindDialog then stops any running countdown.
     */
    public static void closeDialogOnCancel(AgreementDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Handler for the "点错了" button on the delete-account dialog; it just closes the dialog without
     * calling any API.
     */
    public static void closeDialogOnClick(AgreementDialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The layout must be set before ButterKnife.bind, or the @BindView fields below would stay
        // null.
        this.setContentView(R.layout.activity_account_safe);
        ButterKnife.bind(this);
        this.setTitleAndLeftButton(R.string.title_account_safe);
        // Writes 1 under this key each time the screen is built.
        PrefsUtils.putInt("HAS_CHECK_BIND_THIRD_ACCOUNT", 1);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ActivityResolver.getAppCompatActivity(this);
    }

    /**
     * Replaced by a new instance on every successful code send and cancelled when the unbind
     * dialog closes; null until the first send.
     */
    public SendCodeCountDownTimer countDownTimer;
    /**
     * Union type of the last bind or unbind attempt, as a string ("2", "4" or "7"); UnbindCallback
     * reads it to choose which OAuth grant to delete.
     */
    public String selectedType;

    @Override
    public void showToast(String paramString) {
        ToastUtils.show(paramString);
    }

    @Override
    public void showToasts(String... paramArray) {
    }

    /**
     * Puts all three rows back into the "not bound" state with a click listener that starts
     * binding. loadBindings calls this before the request, so a binding missing from the server
     * result ends up shown as unbound.
     */
    public final void initBindingItems() {
        tv_off_qq.setText("绑定后可QQ一键登录");
        tv_off_qq.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_qq.setOnClickListener(new UnionTypeClickListener("2"));
        tv_off_weichat.setText("绑定后可微信一键登录");
        tv_off_weichat.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_wechat.setOnClickListener(new UnionTypeClickListener("4"));
        tv_mp.setText(R.string.text_bind_mp);
        tv_mp.setTextColor(getColor(com.sylatia.haoxilib.R.color.header_color));
        rl_mp.setOnClickListener(new UnionTypeClickListener("7"));
    }

    /**
     * Click handler for an unbound row; it records its union type in selectedType before acting so
     * later callbacks know which platform was chosen.
     */
    public class UnionTypeClickListener implements View.OnClickListener {
        public String unionType;

        public UnionTypeClickListener(String unionType) {
            this.unionType = unionType;
        }

        @Override
        public void onClick(View v) {
            selectedType = unionType;
            // Case "7" falls through to the OAuth branch when wechatToken is blank. With a WeChat
            // binding it shows the follow dialog instead; for example, tapping the
            // official-account row with no WeChat binding runs startOauthLogin("7").
            switch (unionType) {
                case "7":
                    if (StringUtils.notBlank(wechatToken)) {
                        showFollowOfficialDialog();
                        return;
                    }
                case "4":
                case "2":
                default:
                    startOauthLogin(unionType);
                    break;
            }
        }
    }

    /**
     * Confirm dialog for following the official account. On confirm, the long toast appears at
     * once, and copying the name and opening WeChat run on the main thread two seconds later,
     * giving the user time to read the toast.
     */
    public final void showFollowOfficialDialog() {
        String title = "绑定公众号";
        String message = String.format("请在微信中粘贴并搜索\"%1$s\"\n(已复制到剪贴板)进行关注", "记应收");
        String cancelText = "稍后再说";
        String confirmText = "打开微信";
        DialogUtils.ConfirmCallback callback = new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                DialogUtils.copyToClipboard(activity, "记应收"); // 复制到剪贴板
                                DialogUtils.openWechat(activity); // 跳转到微信
                            }
                        },
                        2000);
                Toast.makeText(activity, "已复制微信号，正在打开微信，请在微信中直接粘贴搜索记应收公众号进行关注...", Toast.LENGTH_LONG).show();
            }
        };
        DialogUtils.showConfirmDialog(activity, title, message, cancelText, confirmText, callback);
    }

    /**
     * Token of the bound WeChat account, set by updateBindingState for type 4. An empty value
     * means no WeChat binding, which makes the official-account row fall back to OAuth.
     */
    public String wechatToken = "";

    /**
     * Stores the action target, attaches this activity to the shared auth listener, then starts
     * UMShareAPI OAuth for the platform mapped from the type string; the outcome reaches this
     * screen through the listener.
     */
    public final void startOauthLogin(String type) {
        PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
        authListener.setActivity(this);
        UMShareAPI.get(this).doOauthVerify(activity, ThirdPartyAuthListener.toShareMedia(type), authListener);
    }

    /**
     * Builds the unbind dialog for one platform. The token parameter is not read here; the dialog
     * sends a code to the user's phone and submits it with unionType.
     */
    public final void showOffBindDialog(String thirdPartyName, final int unionType, final String token) {
        LayoutInflater factory = getLayoutInflater();
        View layout = factory.inflate(R.layout.layout_off_bind, null);
        TextView tv_text = (TextView) layout.findViewById(R.id.tv_text);
        final EditText et_code = (EditText) layout.findViewById(R.id.et_code);
        TextView btn_send = (TextView) layout.findViewById(R.id.btn_send);
        final String phone = AppContext.getInstance().getCurrentUser().getPhone();
        // Unbinding needs an SMS code, so without a phone it returns before inflating anything
        // into a dialog.
        if (StringUtils.isBlank(phone)) {
            ToastUtils.show("请先绑定手机号");
            return;
        }
        String text = "解绑" + thirdPartyName + "需要给您的手机号：" + phone + "\n发送验证码，请点击发送验证码。";
        // Both platform names passed in are two characters long, so "解绑" plus the name plus
        // "需要给您的手机号：" is 13 characters and the phone number begins at index 13. For an 11-digit
        // phone the range is 13 to 25.
        tv_text.setText(StringUtils.colorSpanRange(text, getColor(com.sylatia.haoxilib.R.color.header_color), 13, 14 + phone.length()));
        btn_send.setOnClickListener((v) -> {
            requestValidateCode(phone, btn_send, v);
        });

        AgreementDialog dialog = DialogUtils.createViewDialog(activity, "", layout);
        dialog.setNegativeButton("取消", (v) -> {
            closeDialogOnCancel(dialog, v);
        });
        dialog.setPositiveButton("确定", (v) -> {
            submitUnbindCode(et_code, unionType, dialog, v);
        });
        // Closing the dialog by any path stops the countdown so the timer does not keep updating a
        // button that is gone.
        dialog.setOnDismissListener((d) -> {
            onOffBindDismissed(d);
        });
        dialog.show();
    }

    public final void onOffBindDismissed(DialogInterface d) {
        stopCountDown();
    }

    public final void onValidateSuccess(TextView btn_send, View v) {
        startCountDown(btn_send);
    }

    /**
     * Asks ValidateCodeHelper to send a code to the phone with 3 as the second argument; the
     * countdown starts only from its success callback.
     */
    public final void requestValidateCode(String phone, TextView btn_send, View v) {
        new ValidateCodeHelper(this).sendVerifyCode(phone, 3, (vvv) -> {
            onValidateSuccess(btn_send, vvv);
        });
    }

    /**
     * Rejects an empty code with a toast and keeps the dialog open. Otherwise it shows progress,
     * records the type for UnbindCallback and sends the trimmed code.
     */
    public final void submitUnbindCode(EditText et_code, int unionType, AgreementDialog dialog, View v) {
        if (StringUtils.isBlank(et_code.getText().toString())) {
            ToastUtils.show("请填写验证码");
        } else {
            showProgressDialog();
            selectedType = String.valueOf(unionType);
            UserApi.getInstance().unsetUnionLogin(activity, unionType, et_code.getText().toString().trim(), new UnbindCallback(this, dialog));
        }
    }

    /**
     * Clears all data for the account through UserApi, then asks the user to log in again.
     */
    public final void clearAllData() {
        UserApi.getInstance().cleanData(activity, User.CLEAN_DATA_ALL);
        NavigationUtil.openLoginPrompt(activity, "重新登录", "数据已清除，请重新登录");
    }

    /**
     * Same as clearAllData but passes the flag that keeps customer records.
     */
    public final void clearDataKeepCustomer() {
        UserApi.getInstance().cleanData(activity, User.CLEAN_DATA_WITHOUT_CUSTOMER);
        NavigationUtil.openLoginPrompt(activity, "重新登录", "数据已清除，请重新登录");
    }

    public final void confirmClearAllData(DialogUtils.ConfirmCallback callback, View v) {
        DialogUtils.showConfirmDialog(getActivity(), "清除数据", "将清除当前账号下所有数据，数据清除不可恢复，请再次确认", "点错了", "确认清除", callback);
    }

    public final void confirmClearDataKeepCustomer(DialogUtils.ConfirmCallback callback, View v) {
        DialogUtils.showConfirmDialog(getActivity(), "清除数据", "将清除当前账号下所有数据，仅保留客户数据，数据清除不可恢复，请再次确认", "点错了", "确认清除", callback);
    }


    /**
     * Calls banUser, closes the dialog, then rebinds the app context to this activity.
     */
    public final void confirmDeleteAccount(AgreementDialog dialog, View v) {
        //注销账号
        UserApi.getInstance().banUser(activity);
        dialog.dismiss();
        AppContext.getInstance().bindContext(activity);
    }

    /**
     * Runs on first display and whenever the user returns, for example from the phone binding
     * screen, so both sections show current state.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAccountInfo();
        loadBindings();
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void onDataLoaded(Object data) {

    }

    /**
     * Shows progress and resets the rows, then fetches the bound platforms. onComplete hides the
     * progress dialog; the failure path shows the server message.
     */
    public final void loadBindings() {
        showProgressDialog();
        initBindingItems();
        UserApi.getInstance().loadUnionLogins(activity, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult response) {
                // A null response or an empty list leaves every row unbound, as set by
                // initBindingItems.
                if (response == null) return;
                ArrayList<Object> objs = response.findAsList("results>");
                if (objs == null || objs.size() == 0) return;
                for (Object o : objs) {
                    HaoResult item = (HaoResult) o;
                    int unionType = item.findAsInt("unionType");
                    String unionToken = item.findAsString("unionToken");
                    // Passes the type both as a string, used for the switch, and as an int, used
                    // for the unbind request.
                    updateBindingState(String.valueOf(unionType), unionType, unionToken);
                }
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        });

    }

    public ThirdPartyAuthListener authListener = new ThirdPartyAuthListener();

    /**
     * Switches one row to the bound state. Types other than 2, 4 and 7 match no case and change
     * nothing.
     */
    public final void updateBindingState(String thirdPartyId, final int unionType, final String token) {
        switch (thirdPartyId) {
            case "7":
                tv_mp.setText("已关注");
                // A followed official account has no unfollow action here, so the row becomes
                // inert.
                rl_mp.setOnClickListener(null);
                break;
            case "4":
                tv_off_weichat.setText("已绑定");
                tv_off_weichat.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color2));
                rl_wechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOffBindDialog("微信", unionType, token);
                    }
                });
                // Stored so that a later tap on the official-account row opens the follow dialog
                // instead of OAuth.
                wechatToken = token;
                break;
            case "2":
                tv_off_qq.setText("已绑定");
                tv_off_qq.setTextColor(getColor(com.sylatia.haoxilib.R.color.text_color2));
                rl_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOffBindDialog("QQ", unionType, token);
                    }
                });
                break;

        }
    }

    /**
     * Third-party uid from the most recent OAuth result, trimmed; empty until onEvent runs.
     */
    public String uid = "";
    /**
     * Result of an unbind request. It keeps the screen and the dialog so it can close the dialog
     * and reload the rows on success.
     */
    private final class UnbindCallback implements ApiCallback {
        private final AccountSafeActivity activity;
        private final AgreementDialog dialog;

        public UnbindCallback(AccountSafeActivity activity, AgreementDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onFailure(ApiResponse response) {
            // The OAuth grant for selectedType is deleted even when the server refuses the unbind,
            // and the server message is shown afterwards.
            UMShareAPI.get(activity.activity).deleteOauth(activity.activity,
                    ThirdPartyAuthListener.toShareMedia(activity.selectedType),
                    activity.authListener);
            ToastUtils.show(response.getMessage());
        }

        @Override
        public void onSuccess(HaoResult response) {
            UMShareAPI.get(activity.activity).deleteOauth(activity.activity
                    , ThirdPartyAuthListener.toShareMedia(activity.selectedType),
                    activity.authListener);
            ToastUtils.show("解绑成功");
            dialog.dismiss();
            // Reload resets every row and then applies the server list, so the unbound platform
            // reverts to its bind action.
            activity.loadBindings();
        }

        @Override
        public void onComplete() {
            activity.dismissProgressDialog();
        }


    }

    /**
     * Receives the OAuth result for type and registers the uid with the server; on success the
     * rows are reloaded. Both onFailure and onComplete hide the progress dialog.
     */
    @Override
    public void onEvent(String type, Map<String, String> result) {
        showProgressDialog();
        uid = StringUtils.toTrimmedString(result.get("uid"));
        ApiCallback cb = new ApiCallback() {
            @Override
            public void onFailure(ApiResponse response) {
                dismissProgressDialog();
                ToastUtils.show(response.getMessage());
            }

            @Override
            public void onSuccess(HaoResult response) {
                loadBindings();
            }

            @Override
            public void onComplete() {
                dismissProgressDialog();
            }
        };
        UserApi.getInstance().setUnionLogin(activity, type, uid, cb);
    }


    /**
     * Three states: logged in with a phone, where the number and the password and phone-change
     * rows are shown; logged in without a phone, where only the bind-phone row is shown; and
     * logged out, where all three rows are hidden.
     */
    public final void refreshAccountInfo() {
        User user = AppContext.getInstance().getCurrentUser();
        tv_account_info.setText("");
        if (AppContext.getInstance().isUserLoggedIn()) {
            if (StringUtils.isBlank(user.getPhone())) {
                rl_bind_phone.setVisibility(View.VISIBLE);
                rl_modify_pwd.setVisibility(View.GONE);
                rl_change_phone.setVisibility(View.GONE);
                // With no phone, the label comes from the stored union type: "2" shows QQ, "4"
                // shows WeChat, and any other value leaves the label empty.
                String phoneBindType = PrefsUtils.getString("UNION_TYPE");
                if ("2".equals(phoneBindType)) {
                    tv_account_info.setText("QQ联合登录");
                } else if ("4".equals(phoneBindType)) {
                    tv_account_info.setText("微信联合登录");
                }
            } else {
                tv_account_info.setText(user.getPhone());
                rl_bind_phone.setVisibility(View.GONE);
                rl_modify_pwd.setVisibility(View.VISIBLE);
                rl_change_phone.setVisibility(View.VISIBLE);
            }
        } else {
            tv_account_info.setText("当前未登录");
            rl_change_phone.setVisibility(View.GONE);
            rl_bind_phone.setVisibility(View.GONE);
            rl_modify_pwd.setVisibility(View.GONE);
        }

    }


    @BindView(R.id.tv_mp)
    TextView tv_mp;
    @BindView(R.id.rl_mp)
    RelativeLayout rl_mp;
    @BindView(R.id.tv_off_weichat)
    TextView tv_off_weichat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rl_wechat;
    @BindView(R.id.tv_off_qq)
    TextView tv_off_qq;
    @BindView(R.id.rl_qq)
    RelativeLayout rl_qq;
    @BindView(R.id.tv_account_info)
    TextView tv_account_info;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rl_bind_phone;
    @BindView(R.id.rl_change_phone)
    RelativeLayout rl_change_phone;
    @BindView(R.id.rl_clear_data)
    RelativeLayout rl_clear_data;
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout rl_modify_pwd;
    @BindView(R.id.rl_delete_account)
    RelativeLayout rl_delete_account;

    @OnClick({R.id.rl_modify_pwd})
    public void toModifyPwd() {
        DialogUtils.launch(this, ForgetPwdActivity.class, "ACTION_EDIT");
    }

    /**
     * The row is only shown in this state, but the guard repeats the check so a stale tap does
     * nothing.
     */
    @OnClick({R.id.rl_bind_phone})
    public void toBindPhone() {
        User user = AppContext.getInstance().getCurrentUser();
        if (AppContext.getInstance().isUserLoggedIn() && StringUtils.isBlank(user.getPhone())) {
            DialogUtils.launch(this, BindPhoneActivity.class, "bindfrommine");
        }
    }

    @OnClick({R.id.rl_change_phone})
    public void toChangePhone() {
        DialogUtils.launch(this, BindPhoneActivity.class, "change");
    }

    /**
     * Builds two confirm chains: a sheet option opens a second confirm dialog, and only its
     * confirm button runs the clear.
     */
    @OnClick({R.id.rl_clear_data})
    public void toCleanData() {
        DialogUtils.ConfirmCallback confirmAll = new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                clearAllData();
            }
        };
        DialogUtils.ConfirmCallback confirmKeep = new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                clearDataKeepCustomer();
            }
        };
        View.OnClickListener clearAllListener = (v) -> {
            confirmClearAllData(confirmAll, v);
        };
        View.OnClickListener keepCustomerListener = (v) -> {
            confirmClearDataKeepCustomer(confirmKeep, v);
        };
        // When isPushActive is false, the user gets the VIP upgrade prompt instead of the options.
        if (AppContext.getInstance().isPushActive()) {
            ActionSheetDialog.createTwoOptionSheet(
                    activity,
                    "清除所有数据（含客户数据）", "清除除客户外所有数据",
                    clearAllListener, keepCustomerListener);
        } else {
            NavigationUtil.promptVipUpgrade(activity);
        }
    }

    /**
     * Asks for confirmation before deleting the account; accounts whose phone is in the fixed list
     * below only get a toast.
     */
    @OnClick({R.id.rl_delete_account})
    public void toDeleteAccount() {
        ArrayList<String> users = new ArrayList<>();
        users.add("13800138000");
        users.add("13000000001");
        users.add("13000000002");
        users.add("13000000003");
        // Matching is exact string equality on the current user's phone.
        if (users.contains(AppContext.getInstance().getCurrentUser().getPhone())){
            ToastUtils.show("该账号为内部账号，不可注销");
            return;
        }
        //弹框询问，确认注销
        String message = "注销账号将导致所有数据丢失并不可恢复，请再次确认？";
        AgreementDialog dialog = DialogUtils.createMessageDialog(activity, message);
        dialog.setPositiveButton("确认注销", (v) -> {
            confirmDeleteAccount(dialog, v);
        });
        dialog.setNegativeButton("点错了", (v) -> {
            closeDialogOnClick(dialog, v);
        });

        dialog.show();
    }

    /**
     * 60,000 ms total with 1,000 ms ticks gives 60 ticks on the send button. A new timer replaces
     * the field each time, so the previous timer is not cancelled here.
     */
    private void startCountDown(TextView btn_send) {
        countDownTimer = new SendCodeCountDownTimer(getActivity(), 60 * 1000, 1000);
        countDownTimer.setCodeView(btn_send);
        countDownTimer.start();
    }

    /**
     * Null check covers a dialog closed before any code was sent.
     */
    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

}
