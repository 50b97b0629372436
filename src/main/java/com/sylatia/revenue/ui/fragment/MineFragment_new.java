/*
 * Runs a profile screen that shows the current user, role tags, a certification label,
 * role-dependent statistics and a data-sync panel. Views are bound by ButterKnife in
 * onViewCreated, and each onResume calls loadData, which refreshes user info, certification,
 * presenter data and sync state in that order. Sync updates arrive as EventBus MessageEventM
 * events. They are re-posted to the main thread, mapped by message code in handleSyncEvent,
 * checked against BackupManager in checkBackupStatus, and then applied by handleSyncResult and
 * refreshBackupState. Several click handlers read the AppContext flags isPushRunning,
 * isUserLoggedIn and isPushActive to choose between opening a screen, showing a toast and raising
 * a confirm dialog.
 */
package com.sylatia.revenue.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.contract.presenter.MineFragmentPresenter;
import com.sylatia.revenue.entity.CompanyEntity;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.ui.SuggestActivity;
import com.sylatia.revenue.ui.company.CompanyAccountActivity;
import com.sylatia.revenue.ui.company.CompanyCertificateActivity;
import com.sylatia.revenue.ui.company.MyVIPActivity;
import com.sylatia.revenue.ui.company.VIPActivity;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.sylatia.revenue.ui.user.SettingActivity;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.AgreementDialog;

import app.util.DialogUtils;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.MvpLoadingFragment;

import app.util2.DateUtils;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

import app.image.ShareBuilder;

import app.event.MessageEventM;
import app.event.SyncState;

import revenue.service.BackupManager;

import app.api.CompanyService;
import app.api.UserApi;
import app.api2.RequestManager;
import app.share.ViewCallback;

public class MineFragment_new extends MvpLoadingFragment<MineFragmentPresenter> {

    @BindView(R.id.tv_title)
    TextView tv_title; //标题栏
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_user_header)
    TextView tv_user_header; //头像
    @BindView(R.id.tv_name)
    TextView tv_name; //用户名
    @BindView(R.id.tv_phone)
    TextView tv_phone; //手机号
    @BindView(R.id.tv_vip_info)
    TextView tv_vip_info; //VIP信息
    @BindView(R.id.rl_exit_demo)
    RelativeLayout rl_exit_demo; //退出体验版按钮

    @BindView(R.id.id_flowlayout_role)
    TagFlowLayout id_flowlayout_role; //角色信息

    /**
     * Set to VISIBLE or GONE by checkBackupStatus from BackupManager.hasData(), and set to
     * INVISIBLE while sync progress is shown.
     */
    @BindView(R.id.tv_red_backup)
    TextView tv_red_backup; //backup圆点
    @BindView(R.id.ll_backup)
    LinearLayout ll_backup; //backup

    @BindView(R.id.tv_certificate)
    TextView tv_certificate; //认证

    @BindView(R.id.tv_total)
    TextView tv_total; //统计年总数
    @BindView(R.id.tv_second)
    TextView tv_second; //统计-二
    @BindView(R.id.tv_third)
    TextView tv_third; //统计-三
    @BindView(R.id.tv_total_desc)
    TextView tv_total_desc; //统计年总数text
    @BindView(R.id.tv_second_desc)
    TextView tv_second_desc; //统计-二text
    @BindView(R.id.tv_third_desc)
    TextView tv_third_desc; //统计-三text

    @BindView(R.id.tv_second_more)
    TextView tv_second_more;  //统计-二更多
    @BindView(R.id.tv_third_more)
    TextView tv_third_more;  //统计-三更多

    @BindView(R.id.tv_backup)
    TextView tv_backup;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.rl_loading)
    RelativeLayout rl_loading;
    /**
     * Filled only from the LAST_SYNC_TIME preference in resetSyncViews, and only when that value
     * is non-blank.
     */
    @BindView(R.id.tv_pr_sync_time)
    TextView tv_pr_sync_time;    //上次同步时间
    /**
     * Loaded in onViewCreated. showSyncProgress starts it on img_loading and resetSyncViews clears
     * it, so it spins only while the progress views are up.
     */
    public Animation loadingAnimation;
    public View rootView;

    /**
     * Bound to the main looper so that work posted from EventBus callbacks touches views on the UI
     * thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void initData() {
        // The presenter is created here and later used by loadDataByRole, so initData must run
        // before loadData.
        presenter = new MineFragmentPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The guard matters because EventBus throws if the same subscriber is registered twice,
        // which could happen if the view is created again for this fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rootView = view;
        // Binding has to come before refreshTitle and any other use of the @BindView fields, which
        // are null until then.
        ButterKnife.bind(this, rootView);
        setupTitleBar(view, "", false, null);
        refreshTitle();

        // The exit row is shown only while isPushRunning() is true, the same flag that makes
        // userInfo and exitToUseDemo open the confirm dialog.
        if (AppContext.getInstance().isPushRunning()) {
            rl_exit_demo.setVisibility(View.VISIBLE);
        } else {
            rl_exit_demo.setVisibility(View.GONE);
        }

        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.progress_img);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        loadingAnimation.setInterpolator(linearInterpolator);
        // The spinner starts right away only when isPushRunning() is false. Otherwise it stays
        // still until showSyncProgress starts it.
        if (!AppContext.getInstance().isPushRunning()) {
            img_loading.startAnimation(loadingAnimation);
        }
    }

    @Override
    public void loadData() {
        refreshUserInfo();
        refreshCertificateStatus();
        loadDataByRole();
        refreshBackupState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads the whole screen, so changes made in screens
        // opened from here show up without an explicit callback.
        loadData();
    }

    public final void refreshTitle() {
        // Guards calls made before ButterKnife has bound the view, such as refreshUserInfo running
        // early.
        if (tv_title == null) {
            return;
        }
        User user = AppContext.getInstance().getCurrentUser();
        String companyName = user.getCompanyName();
        // Falls back to the fixed label "我的" when the company name is blank.
        tv_title.setText(StringUtils.notBlank(companyName) ? companyName : "我的");

    }

    public final void refreshUserInfo() {
        refreshTitle();
        //-----------用户信息--------------
        User user = AppContext.getInstance().getCurrentUser();
        String name = user.getUserName();
        String phone = user.getPhone();
        // A blank user name falls back to the phone number, so the name row and the avatar text
        // can both show digits.
        if (StringUtils.isBlank(name)) {
            name = phone;
        }
        tv_name.setText(name);
        // The avatar shows the last two characters, so "abcde" gives "de". A one-character name
        // leaves the avatar text as it was.
        if (StringUtils.notBlank(name) && name.length() > 1) {
            tv_user_header.setText(name.substring(name.length() - 2));
        }

        // Only an 11-character phone is reformatted and shown, for example "12345678901" becomes
        // "123-4567-8901". Any other length leaves tv_phone untouched.
        if (StringUtils.notBlank(phone) && phone.length() == 11) {
            phone = phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
            tv_phone.setText(getString(R.string.mine_phone_format, phone));
        }

        // The second argument comes from isGuest() and controls whether the extra "管理员" tag is
        // added.
        refreshRoleTags(AppContext.getInstance().getCurrentUser().getRoleLocal(), AppContext.getInstance().isGuest());

        // The same isPushActive() flag decides in doVip which VIP screen opens.
        if (AppContext.getInstance().isPushActive()) {
            tv_vip_info.setText(getString(R.string.mine_vip_expire_format, AppContext.getInstance().getPushToken()));
            tv_vip_info.setVisibility(View.VISIBLE);
            tv_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.vip, 0);
        } else {
            tv_vip_info.setVisibility(View.GONE);
        }
    }

    public final void refreshRoleTags(String roles, boolean isManager) {
        List<String> roleList = new ArrayList<>();
        if (StringUtils.notBlank(roles)) {
            // The roles string is added as one tag and is not split, so a multi-role string shows
            // as a single chip.
            roleList.add(roles);
        }
        if (isManager) {
            roleList.add("管理员");
        }

        // An empty list hides the flow layout, but the empty adapter is still set so stale tags
        // are replaced.
        if (!roleList.isEmpty()) {
            id_flowlayout_role.setVisibility(View.VISIBLE);
        } else {
            id_flowlayout_role.setVisibility(View.GONE);
        }

        id_flowlayout_role.setAdapter(new TagAdapter<String>(roleList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Each tag inflates its own item_role view with no parent, and the TagFlowLayout
                // places it.
                View inflate = View.inflate(getContext(), R.layout.item_role, null);
                TextView tv_text = (TextView) inflate.findViewById(R.id.tv_text);
                tv_text.setText(s);
                return inflate;
            }
        });
    }

    public final void refreshCertificateStatus() {
        // The default label is set first, so it stays when the entity is null or the request
        // doesn't succeed.
        tv_certificate.setText("未认证");

        // When hasSeenGuide() is true, "已认证" is shown without querying the server.
        if (AppContext.getInstance().hasSeenGuide()) {
            tv_certificate.setText("已认证");
        } else {
            //查询认证状态
            CompanyService.getInstance().getMyAuthDetail(getActivity(), new CompanyService.CompanyCallback<CompanyEntity>() {
                @Override
                public void onSuccess(CompanyEntity entity) {
                    if (entity != null) {
                        // Status codes map as follows: 1 is certified, 2 is rejected, 3 is under
                        // review, and any other value falls back to uncertified.
                        switch (entity.getStatus()) {
                            case 1:
                                tv_certificate.setText("已认证");
                                break;
                            case 2:
                                tv_certificate.setText("审核失败");
                                break;
                            case 3:
                                tv_certificate.setText("审核中");
                                break;
                            default:
                                tv_certificate.setText("未认证");
                                break;
                        }
                    }

                }

                @Override
                public void onComplete() {
                }
            });

        }
    }

    public void loadDataByRole() {
        // PURCHASING loads the statistic, MANAGER and EMPLOYEE load the summary, and any other
        // role loads user info through the presenter.
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
                presenter.loadStatistic();
                break;
            case MANAGER:
            case EMPLOYEE:
                presenter.loadSummary();
                break;
            default:
                presenter.loadUserInfo();
                break;
        }
    }

    public void refreshStatistics(MineStats model) {
        //角标是采购，展示累计合同付款相关统计数据
        if (!isAdded()) {
            return;
        }
        // Only the captions and count lines change with the role. The three amount views below are
        // filled the same way for all roles.
        switch (AppContext.getInstance().getUserRole()) {
            case MANAGER:
            case EMPLOYEE:
                tv_total_desc.setText("实收总额");
                tv_second_desc.setText("总待收款");
                tv_second_more.setText(getString(R.string.mine_contract_count_format, model.getContractCount()));
                tv_third_desc.setText("总逾期待收款");
                tv_third_more.setText(getString(R.string.mine_receive_plan_count_format, model.getPlanCount()));
                break;
            case PURCHASING:
                tv_total_desc.setText("实付总额");
                tv_second_desc.setText("总待付款");
                tv_second_more.setText(getString(R.string.mine_contract_count_format, model.getContractCount()));
                tv_third_desc.setText("总逾期待付款");
                tv_third_more.setText(getString(R.string.mine_pay_plan_count_format, model.getPlanCount()));
                break;
            default:
                tv_total_desc.setText("现金流");
                tv_second_desc.setText("总待收款");
                tv_second_more.setText(getString(R.string.mine_contract_count_format, model.getContractCount()));
                tv_third_desc.setText("总逾期款");
                tv_third_more.setText(getString(R.string.mine_receive_plan_count_format, model.getPlanCount()));
        }

        tv_total.setText(StringUtils.formatAmount(model.getTotal()));
        // second and third are read as fields because MineStats has setters but no getters for
        // them.
        tv_second.setText(StringUtils.formatAmount(model.second));
        tv_third.setText(StringUtils.formatAmount(model.third));

    }


    @OnClick(R.id.ll_user_info)
    public void userInfo() {
        if (AppContext.getInstance().isPushRunning()) {
            showLoginRequiredDialog();
        } else {
            NavigationUtil.openUserInfo(getActivity());
        }
    }

    @OnClick(R.id.ll_backup)
    public void doBackupClick() {
        // The existing comment covers the non-idle branch. When isPushRunning() is true, this
        // return comes first, so SyncState is not checked at all.
        if (AppContext.getInstance().isPushRunning()) {
            showExitDemoDialog();
            return;
        }
        // When isIdle(true) is false, a sync counts as running. The progress is shown again
        // and the user is asked whether to stop it; confirming resets the push state and the sync
        // views. The method returns here, so a second sync is never started on top of the running
        // one.
        if (!SyncState.isIdle(true)) {
            showSyncProgress();
            DialogUtils.showConfirmDialog(getActivity(), "正在同步，是否需要停止？", "中止同步后再点击即可重新开始同步", () -> {
                resetSyncAndRefresh();
            });
            return;
        }
        // This runs before the network branch on every idle, non-push click.
        UserApi.getInstance().checkCompanySyncable();
        // A mobile connection goes through startSyncFlow, which checks login and shows progress.
        // Otherwise AppContext.syncData() is called directly and the views are left to later
        // events.
        if (AppContext.getInstance().isMobileConnected()) {
            startSyncFlow();
        } else {
            AppContext.getInstance().syncData();
        }
    }

    @OnClick(R.id.tv_suggest)
    public void doSuggestClick() {
        // Without isUserLoggedIn(), only the toast is shown and the suggestion screen is never
        // opened. accountClick uses the same check.
        if (!AppContext.getInstance().isUserLoggedIn()) {
            ToastUtils.show("请先填写公司名称");
            return;
        }
        Intent intent = new Intent(getActivity(), SuggestActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_vip)
    public void doVip() {
        if (AppContext.getInstance().isPushActive()) {
            startActivity(new Intent(getActivity(), MyVIPActivity.class));
        } else {
            startActivity(new Intent(getActivity(), VIPActivity.class));
        }
    }

    //company/certificate
    @OnClick(R.id.ll_company)
    public void goCompany() {
        DialogUtils.openActivity(getActivity(), CompanyCertificateActivity.class);
    }

    @OnClick(R.id.tv_account)
    public void accountClick() {
        if (!AppContext.getInstance().isUserLoggedIn()) {
            ToastUtils.show("请先填写公司名称");
            return;
        }
        DialogUtils.openActivity(getActivity(), CompanyAccountActivity.class);
    }

    @OnClick(R.id.fl_contract)
    public void goAccount1() {
        NavigationUtil.openReceiverStatistics(getActivity());
    }

    @OnClick(R.id.fl_bill)
    public void goAccount2() {
        // Purchasing users open contract payments. Every other role, including unknown ones, opens
        // unfinished records. goAccount3 follows the same split.
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
                NavigationUtil.openContractPays(getActivity());
                break;
            case MANAGER:
            case EMPLOYEE:
            default:
                NavigationUtil.openUnfinishedRecords(getActivity());
                break;
        }
    }

    @OnClick(R.id.fl_out_date)
    public void goAccount3() {
        switch (AppContext.getInstance().getUserRole()) {
            case PURCHASING:
                NavigationUtil.openContractPays(getActivity());
                break;
            case MANAGER:
            case EMPLOYEE:
            default:
                NavigationUtil.openOutOfDateReceivables(getActivity());
        }
    }

    @OnClick(R.id.tv_exit)
    public void exitToUseDemo() {
        // Shows the confirm dialog only while isPushRunning() is true; otherwise it just shows a
        // toast.
        if (AppContext.getInstance().isPushRunning()) {
            showLoginRequiredDialog();
        } else {
            ToastUtils.show("none demo");
        }
    }

    @OnClick(R.id.tv_right) //扫一扫
    public void scanClick() {
        NavigationUtil.openScanLogin(getActivity());
    }

    @OnClick(R.id.tv_pr_right)
    public void shareClick() {
        new ShareBuilder(getActivity()).show2();
    }

    @OnClick(R.id.ll_setting)
    public void settingClick() {
        DialogUtils.openActivity(getActivity(), SettingActivity.class);
    }

    @OnClick(R.id.ll_export_menu)
    public void exportClick() {
        NavigationUtil.openExport(getActivity());
    }

    @OnClick(R.id.ll_invite)
    public void invite() {
        NavigationUtil.openInviteTeam(getActivity());
    }

    /**
     * The subscriber uses the default thread mode, so it runs on the posting thread. The 50 ms
     * post to mainHandler moves the handling onto the UI thread.
     */
    @Subscribe
    public void onEventMainThread(final MessageEventM event) {
        if (!isAdded()) {
            return;
        }
        if (event == null || event.getMessage() == null) {
            return;
        }
        // The event is captured by the lambda and handled 50 ms later. handleSyncEvent checks
        // isAdded() again because the fragment may detach in the meantime.
        mainHandler.postDelayed(() -> {
            handleSyncEvent(event);
        }, 50L);
    }

    public final void handleSyncEvent(MessageEventM event) {
        if (!isAdded()) {
            return;
        }
        int i = event.getMessage().what;
        // Code 1 reloads the whole screen. Code 2101 runs the backup check and passes 2101
        // through. Codes 2 and 3 run the check with no code, which handleSyncResult treats as 0.
        // Any other code only refreshes the sync views.
        switch (i) {
            case 1:
                loadData();
                break;
            case 2101:
                checkBackupStatus(2101);
                break;
            case 3:
            case 2:
                checkBackupStatus();
                break;
            default:
                refreshBackupState();
        }
    }

    /**
     * The varargs argument is passed unchanged to handleSyncResult, so checkBackupStatus() sends
     * an empty array and checkBackupStatus(2101) sends {2101}.
     */
    public final void checkBackupStatus(int... syncResult) {
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public void onFailure(String error) {

            }

            @Override
            public Object getData() {
                // Supplies the value that RequestManager hands to onSuccess as data.
                return BackupManager.getInstance(getActivity()).hasData();
            }

            @Override
            public void onSuccess(Object data) {
                // toBoolean turns the hasData() result into the flag that decides whether the red
                // dot shows.
                boolean backupOver = StringUtils.toBoolean(data);
                try {
                    if (backupOver) {
                        tv_red_backup.setVisibility(View.VISIBLE);
                    } else {
                        tv_red_backup.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage(), e);
                } finally {
                    // handleSyncResult runs inside finally, so it still runs when updating the dot
                    // throws. It is reached only through onSuccess, never through onFailure.
                    handleSyncResult(syncResult);
                }
            }
        });

    }

    /**
     * This shows the idle "立即同步" views in demo mode or when no sync is running, and shows the
     * progress views otherwise. The same isIdle(true) test as in doBackupClick keeps the
     * button and the view state in agreement.
     */
    public final void refreshBackupState() {
        if (AppContext.getInstance().isPushRunning()) {
            resetSyncViews();
        } else if (SyncState.isIdle(true)) {
            resetSyncViews();
        } else {
            showSyncProgress();
        }
    }

    public final String getSyncingText() {
        String statusText = SyncState.getSyncStatusText();
        String content = "";
        // "正在同步" is four characters long, so a status of "正在同步合同" gives "合同". A status without
        // that prefix, or with nothing after it, falls back to "数据".
        if (statusText.startsWith("正在同步")) {
            content = statusText.substring(4).trim();
        }
        return getString(R.string.mine_syncing_format, StringUtils.isBlank(content) ? "数据" : content);
    }

    public final void resetSyncAndRefresh() {
        // Clears the push state in AppContext before resetting the views, so a later
        // refreshBackupState sees the cleared state.
        AppContext.getInstance().resetPushState();
        resetSyncViews();
    }

    public final void showLoginRequiredDialog() {
        AgreementDialog dialog = DialogUtils.createConfirmDialog(getActivity(), "使用该功能，需要退出体验正式登录，是否确定？");

        // Both buttons close the dialog. Only the positive button then calls bindContext with the
        // hosting activity. showExitDemoDialog is built the same way with a different message.
        dialog.setPositiveButton("退出体验", (v) -> {
            dialog.dismiss();
            AppContext.getInstance().bindContext(getActivity());
        });
        dialog.setNegativeButton("继续体验", (v) -> dialog.dismiss());

        dialog.show();
    }

    public final void showExitDemoDialog() {
        AgreementDialog dialog = DialogUtils.createConfirmDialog(getActivity(), "当前为体验版，无法进行同步，是否退出体验版？");

        dialog.setPositiveButton("退出体验", (v) -> {
            dialog.dismiss();
            AppContext.getInstance().bindContext(getActivity());
        });
        dialog.setNegativeButton("继续体验", (v) -> dialog.dismiss());

        dialog.show();
    }

    public final void showSyncProgress() {
        // INVISIBLE keeps the dot's layout space, unlike the GONE used in checkBackupStatus, so
        // the row doesn't shift when progress appears.
        tv_red_backup.setVisibility(View.INVISIBLE);
        rl_loading.setVisibility(View.VISIBLE);
        img_loading.setVisibility(View.VISIBLE);
        img_loading.startAnimation(loadingAnimation);

        mProgressBar.setVisibility(View.VISIBLE);

        // The bar is set from whatever percentage SyncState reports at this moment. It changes
        // again only when this method runs again.
        int progressPercent = SyncState.getSyncProgressPercent();

        mProgressBar.setProgress(progressPercent);
        tv_backup.setText(getSyncingText());
    }

    public final void resetSyncViews() {
        tv_backup.setText("立即同步");
        String lastSyncTime = PrefsUtils.getString("LAST_SYNC_TIME");
        // When no sync time is stored, the label keeps its previous text.
        if (StringUtils.notBlank(lastSyncTime)) {
            tv_pr_sync_time.setText(getString(R.string.mine_last_sync_time_format, lastSyncTime));
        }
        mProgressBar.setVisibility(View.INVISIBLE);
        rl_loading.setVisibility(View.INVISIBLE);
        img_loading.setVisibility(View.INVISIBLE);
        img_loading.clearAnimation();
    }

    /**
     * A plain holder for the three amounts and two counts that refreshStatistics shows. total has
     * a getter, while second and third are public fields read directly.
     */
    public static class MineStats {
        public double total;
        public double second;
        public long contractCount;
        public double third;
        public long planCount;

        public long getContractCount() {
            return contractCount;
        }

        public void setContractCount(long contractCount) {
            this.contractCount = contractCount;
        }

        public long getPlanCount() {
            return planCount;
        }

        public void setPlanCount(long planCount) {
            this.planCount = planCount;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public void setSecond(double second) {
            this.second = second;
        }

        public void setThird(double third) {
            this.third = third;
        }
    }

    public final void openLoginForBackup() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The intent carries the action string ACTION_FROM_MINEFRAGMENT_BACKUP. startSyncFlow
        // calls this method when isUserLoggedIn() is false.
        intent.setAction("ACTION_FROM_MINEFRAGMENT_BACKUP");
        startActivity(intent);
    }

    public final void startSyncFlow() {
        if (AppContext.getInstance().isPushRunning()) {
            showLoginRequiredDialog();
        }
        // A logged-in user triggers refreshOnForeground, gets a toast and sees the progress views
        // at once. A user who is not logged in is sent to the login screen instead.
        if (AppContext.getInstance().isUserLoggedIn()) {
            AppContext.getInstance().refreshOnForeground();
            ToastUtils.show("开始同步...");
            showSyncProgress();
        } else {
            openLoginForBackup();
        }
    }

    public final void handleSyncResult(int... syncResult) {
        // The normal loading icon is restored first. Only the 2104 case replaces it with the
        // defeated icon.
        img_loading.setImageResource(R.mipmap.loading);
        // A null or empty array gives 0, so the default case runs. Checking with {2101} gives
        // 2101.
        int result = syncResult != null && syncResult.length > 0 ? syncResult[0] : 0;
        switch (result) {
            case 2101:
                // Every case stores the current time as LAST_SYNC_TIME. 2101 only logs after that,
                // and 2104 also resets the views and shows a toast.
                PrefsUtils.putString("LAST_SYNC_TIME", DateUtils.getCurrentDateTime());
                Logger.d("wifi未开启");
                break;
            case 2104:
                PrefsUtils.putString("LAST_SYNC_TIME", DateUtils.getCurrentDateTime());
                img_loading.setImageResource(R.mipmap.defeated);
                resetSyncViews();
                ToastUtils.show("同步任务未完成，准备下一次同步，请检查网络或者联系管理员");
                break;
            default:
                PrefsUtils.putString("LAST_SYNC_TIME", DateUtils.getCurrentDateTime());
        }
        // This runs after every case and sets the views from SyncState again, so progress
        // reappears if a sync is still running.
        refreshBackupState();
    }
}
