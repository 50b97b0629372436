/*
 * Shows app-level dialogs and routes server notices to whichever screen is in front.
 * showErrorMessage turns a title and message into a code through classifyErrorCode and posts both,
 * as a String[], to the main handler. showBuyVipConfirm, showCompanyDialog and showPraiseDialog
 * each build a dialog on an Activity. The praise dialog is kept in the shared dialog field, which
 * its three button handlers dismiss, so those handlers only work after showPraiseDialog has set
 * it. init must run once before getInstance returns a non-null helper.
 */
package app.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.umeng.socialize.UMShareListener;

import app.api2.RequestManager;
import app.api3.ServerConfig;
import app.image.ModalDialog;
import app.image.ShareBuilder;
import revenue.service.ReportCalculator;
import app.share.ViewCallback;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DatePickerHelper;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ShareHandle;
import app.util2.ToastUtils;

import java.util.Date;

@SuppressLint("StaticFieldLeak")
public class CompanyDialogHelper {
    public Context app;
    public static CompanyDialogHelper instance;
    public static CompanyDialogHelper getInstance() {
        return instance;
    }
    /**
     * Only the first call creates the helper and later calls are ignored. It keeps the application
     * context rather than the one passed in, so a passed Activity is not held by the static
     * instance.
     */
    public static synchronized void init(Context applicationContext) {
        if (instance == null) {
            instance = new CompanyDialogHelper();
            instance.app = applicationContext.getApplicationContext();
        }
    }

    public final Activity getCurrentActivity(){
        return AppContext.getInstance().getCurrentActivity();
    }

    /**
     * Prefers the Activity reported by AppContext and falls back to the stored application context
     * when none is current.
     */
    public final Context getContext() {
        Activity curr = getCurrentActivity();
        if (curr != null) {
            return curr;
        } else {
            return app;
        }
    }

    /**
     * 判断消息对应的错误码
     * @param title 消息标题
     * @param msg 消息内容
     * @return int
     */
    public final int classifyErrorCode(String title, String msg) {
        // The checks run in a fixed order and the first match wins. A text containing both 团队审核
        // and 重新登录 yields 6001, and 邀请认证 is tested before 团队审核. A text with none of the four
        // keywords gives 0, and a null argument throws from contains.
        int result = 0;
        final String KEY_RELOGIN = "重新登录";
        final String KEY_ERROR =  "邀请认证";
        final String KEY_AUDIT = "团队审核";
        final String KEY_EDIT = "修改认证";
        if (title.contains(KEY_RELOGIN) || msg.contains(KEY_RELOGIN)){
            result = 6001; //重新登录
        } else if (title.contains(KEY_ERROR) ||msg.contains(KEY_ERROR)){
            result = 6003; //邀请认证
        } else if (title.contains(KEY_AUDIT)||msg.contains(KEY_AUDIT)){
            result = 6002; //团队审核
        } else if (title.contains(KEY_EDIT)||msg.contains(KEY_EDIT)){
            result = 6004; //修改认证
        }
        return result;
    }

    public void showErrorMessage(String title, String msg) {
        // A blank message posts nothing. A blank title is replaced with the default heading before
        // classification, so classifyErrorCode never gets a null title from here.
        if (StringUtils.isBlank(msg)){
            return;
        }
        if (StringUtils.isBlank(title)){
            title = "温馨提示";
        }
        // Title sits at index 0 and message at index 1, the layout
        // ServerMessageHandler.handleMessage and showMessageDialog read for codes 6001 to 6004; a
        // code of 0 falls to the default branch there.
        String[] data = new String[]{title, msg};
        Message message = Message.obtain();
        message.obj = data;
        message.what = classifyErrorCode(title, msg);
        AppContext.getInstance().sendToMainHandler(message);
    }

    /**
     * 差评（去评分）
     */
    private void onPraiseBad(Activity ctx, View view) {
        // Uses the shared dialog field set by showPraiseDialog. All three praise buttons dismiss
        // it and pass -1 to updateUsePercent before doing their own action.
        dialog.dismiss();
        AppContext.getInstance().updateUsePercent(-1);

        if (NavigationUtil.openAppMarket(ctx)){
            return;
        }
        ToastUtils.show("未找到可用的应用市场");
    }
    /**
     * 好评（分享）
     */
    private void onShare(Activity ctx, UMShareListener listener, View view) {
        dialog.dismiss();
        AppContext.getInstance().updateUsePercent(-1);

        ShareBuilder builder = new ShareBuilder(ctx);
        builder.setShareTitle("记应收 - 悦享应收管理");
        builder.setShareDesc("无需注册，直接体验\n实时查看，到账回款");
        String shareUrl = "http://" + ServerConfig.getMobileHost() + "/load/index.html";
        builder.setShareUrl(shareUrl);
        builder.setShareListener(listener);
        builder.show2();
    }
    /**
     * 取消
     */
    private void onRefuse(View view) {
        dialog.dismiss();
        AppContext.getInstance().updateUsePercent(-1);
    }
    public ShareHandle dialog;
    //购买VIP对话框
    public void showBuyVipConfirm() {
        // The top of ActivityStack is preferred and AppContext's current Activity is the fallback.
        // A finishing or destroyed Activity is skipped, as showing a dialog on it would fail.
        Activity top = ActivityStack.getInstance().getTopActivity();
        Activity act = top == null ? getCurrentActivity() : top;
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            Logger.warn("showBuyVIPConfirm skipped: no valid Activity context");
            return;
        }
        // The left button opens the feedback screen through onPraiseGood and the right one opens
        // the VIP upgrade screen through onBuyVip.
        DialogUtils.showConfirmDialog(act, "请购买VIP服务", "抱歉，容量已超出免费版本限制，请直接在线续费后继续使用，如有疑问请在线反馈，谢谢您对记应收的支持！",
                "联系我们", view -> onPraiseGood(act, view), "立即购买",
                () -> onBuyVip(act));
    }

    /**
     * 联系我们按钮点击
     */
    private static void onPraiseGood(Activity ctx, View view) {
        NavigationUtil.openSuggest(ctx);
    }
    /**
     * 开通服务按钮点击
     */
    private static void onBuyVip(Activity ctx) {
        NavigationUtil.openVipUpgrade(ctx);
    }

    private static void onDialogDismiss(DialogInterface dialog) {

    }

    /**
     * The form is built inside onSuccess, after the nearest report date has been fetched, and
     * onFailure does nothing, so a failed request shows no form. Submitting saves the name on the
     * current user and the date under CASH_FLOW_TIME_SERVER, then calls onConfirmListener with the
     * submit button's view.
     */
    public void showCompanyDialog(Activity act, View.OnClickListener onConfirmListener) {
        // 公司名称与运营时间输入框
        LayoutInflater inflater = act.getLayoutInflater();
        View content = inflater.inflate(R.layout.layout_input_company, null);
        final EditText etCompany = (EditText)content.findViewById(R.id.et_company);
        TextView tvTime = (TextView)content.findViewById(R.id.tv_time);
        Button btnSubmit = (Button)content.findViewById(R.id.mPositiveButton);
        // The date field starts with the last saved value, the same key the submit handler writes,
        // so the form reopens with the previous choice.
        tvTime.setText(PrefsUtils.getString("CASH_FLOW_TIME_SERVER"));
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            String serverInitTime;

            @Override
            public void onFailure(String message) {
            }

            @Override
            public Object getData() {
                ReportCalculator calculator = ReportCalculator.getInstance(act);
                return calculator.getNearestDate();
            }

            @Override
            public void onSuccess(Object o) {
                serverInitTime = StringUtils.toTrimmedString(o);
                tvTime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerHelper pickedIt = new DatePickerHelper(act);
                        Date now = new Date();
                        // The picker's reference date is the fetched date when it is non-blank and
                        // the current time otherwise; the preselected date is whatever the field
                        // shows when tapped.
                        if (StringUtils.notBlank(serverInitTime)) {
                            now = DateUtils.parseDate(serverInitTime);
                        }
                        pickedIt.setSelectedDate(DateUtils.parseDate(tvTime.getText().toString()));
                        pickedIt.show(null, now, "请选择公司开始运营日期", (date, view) -> {
                            // Writes the yyyy-MM-dd text that the next tap parses back as the
                            // preselected date and that submit stores.
                            tvTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                        });
                    }
                });

                UserManager userManager = UserManager.getInstance();
                // The company name is prefilled only for a logged-in user; otherwise the field
                // starts empty.
                if (userManager.isLoggedIn()) {
                    Logger.debug("companyName--->onSuccess");
                    User user = userManager.getCurrentUser();
                    etCompany.setText(user.getCompanyName());
                }
                ModalDialog dialog = new ModalDialog(act);
                dialog.setContent(content);
                // Outside touches can close the dialog without submit, which is why the dismiss
                // listener below also hides the keyboard.
                dialog.setOutsideTouchDismiss(true);
                dialog.show();
                btnSubmit.setOnClickListener(view -> {
                    //保存输入
                    if (StringUtils.isBlank(etCompany.getText().toString())) {
                        ToastUtils.show("请输入公司或团队名称");
                        return;
                    }
                    if (StringUtils.isBlank(tvTime.getText().toString())) {
                        ToastUtils.show("请选择公司初始运营时间");
                        return;
                    }
                    InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etCompany.getWindowToken(), 0);

                    Logger.debug("companyName--->onSuccess2");
                    // 保存公司信息
                    User user = userManager.getCurrentUser();
                    user.setCompanyName(etCompany.getText().toString());
                    userManager.setCurrentUser(user);
                    PrefsUtils.putString("CASH_FLOW_TIME_SERVER", tvTime.getText().toString());

                    // The dialog is dismissed before the caller's listener runs, and the name and
                    // date are already saved by then.
                    dialog.dismiss();
                    if (onConfirmListener != null) {
                        onConfirmListener.onClick(view);
                    }
                });
                dialog.setDismissListener(it->{
                    InputMethodManager imm1 = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm1.hideSoftInputFromWindow(etCompany.getWindowToken(), 0);
                });
            }

        });
    }

    public ShareHandle showPraiseDialog(Activity ctx, UMShareListener shareListener) {
        LayoutInflater inflater = ctx.getLayoutInflater();
        View content = inflater.inflate(R.layout.layout_praiseview, null);
        Button btnBad = (Button)content.findViewById(R.id.btn_prase_bad);
        Button btnShare = (Button)content.findViewById(R.id.btn_share);
        Button btnRefuse = (Button)content.findViewById(R.id.btn_refuse);
        // Any earlier praise dialog is dismissed first, since the field holds only one and the
        // button handlers act on the newest.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new ShareHandle(ctx);
        // Title and default buttons are given null because the inflated layout supplies its own
        // three buttons, wired after show.
        dialog.setTitle(null)
                .setCancelable(true)
                .setContentView(content)
                .setPositiveButton(null)
                .setNegativeButton(null)
                .setOnDismissListener(it->onDialogDismiss(it));
        dialog.show();

        btnBad.setOnClickListener(view -> onPraiseBad(ctx, view));
        btnShare.setOnClickListener(view -> onShare(ctx, shareListener, view));
        btnRefuse.setOnClickListener(view -> onRefuse(view));
        return dialog;
    }
}
