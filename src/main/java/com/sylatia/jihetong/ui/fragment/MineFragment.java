/*
 * Runs the account and settings screen: initView binds its rows and wires each to an action
 * (company dialog with remote create or update, customer list, Bugly upgrade check, Umeng share
 * invite, feedback, leaving demo data, backup, switching user). refreshView reads the stored
 * ACTION_TARGET mode to choose which rows show, then refreshLatestBackTime compares the newest
 * local data time with the stored last backup time to set hasNewData and the red dot. Backup runs
 * through a BackUpDataPresenter that calls back into this fragment's contract methods. MineEvent
 * messages on EventBus trigger a refresh or a replayed backup click, and onDestroy unregisters.
 */
package com.sylatia.jihetong.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.HaoResultHttpResponseHandler;
import com.sylatia.haoxilib.utils.UIHelper;
import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.config.GlobalEventBus;
import com.sylatia.jihetong.config.MainEvent;
import com.sylatia.jihetong.config.MineEvent;
import com.sylatia.jihetong.contract.BackUpDataContract;
import com.sylatia.jihetong.contract.presenter.BackUpDataPresenter;
import com.sylatia.jihetong.data.local.BackupLocalDataSource;
import com.sylatia.jihetong.data.local.db.DatabaseManager;
import com.sylatia.jihetong.data.remote.CompanyDatasource;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.ui.GuideActivity;
import com.sylatia.jihetong.ui.SuggestActivity;
import com.sylatia.jihetong.ui.base.AppBaseFragment;
import com.sylatia.jihetong.ui.customer.CustomerManageActivity;
import com.sylatia.jihetong.ui.user.LoginActivity;
import com.sylatia.jihetong.utils.CalendarUtils;
import com.sylatia.jihetong.utils.MaterialDialog2;
import com.sylatia.jihetong.utils.MyPreferences;
import com.sylatia.jihetong.utils.Storage;
import com.sylatia.jihetong.utils.ToastUtils;
import com.sylatia.jihetong.widget.ShareView;
import com.tencent.bugly.beta.Beta;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements BackUpDataContract.View so the presenter can drive progress, success and failure
 * display here.
 */
public class MineFragment extends AppBaseFragment implements BackUpDataContract.View {

    /**
     * The bound fields are package-private so the view binder can assign and null them; they are
     * null until initView binds them.
     */
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.rl_company)
    RelativeLayout rl_company;
    @BindView(R.id.rl_customer)
    RelativeLayout rl_customer;
    @BindView(R.id.rl_version)
    RelativeLayout rl_version;
    @BindView(R.id.rl_suggest)
    RelativeLayout rl_suggest;
    @BindView(R.id.rl_real_use)
    RelativeLayout rl_real_use;
    @BindView(R.id.real_backup)
    RelativeLayout real_backup;
    @BindView(R.id.tv_red_backup)
    TextView tv_red_backup;
    @BindView(R.id.rl_change_user)
    RelativeLayout rl_change_user;

    /**
     * Created in initView with this fragment as its view; setPresenter can replace it.
     */
    private BackUpDataContract.Presenter mPresenter;
    /**
     * Newest local data time as last read by refreshLatestBackTime; backup clicks act only when it
     * is non-null.
     */
    private Date latestTime;
    /**
     * Created in initView and passed to Umeng's safeCloseDialog in onResume.
     */
    private ProgressDialog dialog;
    /**
     * True only when local data is newer than the stored last backup time, or no backup time is
     * stored; reset to false on every refresh.
     */
    private boolean hasNewData;
    /**
     * Used to run MineEvent handling 50 ms after the event arrives.
     */
    Handler handler = new Handler();

    /**
     * Opens the login dialog from AppContext; its confirm listener syncs the company remotely when
     * in free or unset mode and a user is logged in, then shows that user's company name on the
     * row.
     */
    public void companyClick() {
        MaterialDialog2 materialDialog = AppContext.getInstance().showLoginWindow(getMyActivity(),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐藏输入法
                        hideSoftInput();
                        AppContext.getInstance().getAuthCode();

                        String target = Storage.getString("ACTION_TARGET");
                        //免费用户，更新创建信息
                        if ("TARGET_FREE_UES".equals(target) || TextUtils.isEmpty(target)) {
                            if (AppContext.getInstance().isLogined()) {
                                User user = AppContext.getInstance().getLoginUser();
                                // With an auth code the whole user goes to updateCompany; without
                                // one only the company name goes to addCompany.
                                if (!TextUtils.isEmpty(user.getAuthCode())) {
                                    updateCompanyInfo(user);
                                } else {
                                    addCompanyInfo(user.getCompanyName());
                                }
                            }
                        }

                        // Runs whatever the mode, so the row shows the logged-in user's name even
                        // when no remote call was made.
                        if (AppContext.getInstance().isLogined()) {
                            tv_company_name.setText(AppContext.getInstance().getLoginUser().getCompanyName());
                        }
                    }
                });
        // The dialog can close without its confirm button, so the soft keyboard is hidden on every
        // dismissal too.
        materialDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInput();
            }
        });
    }

    /**
     * Shows the activity's progress indicator before the asynchronous call; both callbacks dismiss
     * it, success with a fixed save toast and failure with the result's errorStr.
     */
    private void updateCompanyInfo(User user) {
        getMyActivity().showProgress();
        CompanyDatasource.getInstance(getMyActivity()).updateCompany(user, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                getMyActivity().dismissProgress();
                ToastUtils.toast("保存成功");
            }


            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                getMyActivity().dismissProgress();
                ToastUtils.toast(result.errorStr);
            }
        });
    }

    /**
     * Same flow as updateCompanyInfo, but sends only the company name to addCompany.
     */
    private void addCompanyInfo(String companyName) {
        getMyActivity().showProgress();
        CompanyDatasource.getInstance(getMyActivity()).addCompany(companyName, new HaoResultHttpResponseHandler() {
            @Override
            public void onSuccess(HaoResult result) {
                getMyActivity().dismissProgress();
                ToastUtils.toast("保存成功");
            }


            @Override
            public void onFail(HaoResult result) {
                super.onFail(result);
                getMyActivity().dismissProgress();
                ToastUtils.toast(result.errorStr);
            }
        });
    }

    /**
     * Opens customer management only for a logged-in user; otherwise it toasts a prompt to fill in
     * the company name and returns.
     */
    public void customerClick() {
        if (!AppContext.getInstance().isLogined()) {
            ToastUtils.toast("请先填写公司名称");
            return;
        }

        startActivity(new Intent(getMyActivity(), CustomerManageActivity.class));
    }

    public void versionClick() {
        // Bugly Beta's checkUpgrade with the manual flag set and the silent flag cleared.
        Beta.checkUpgrade(true,false);
    }


    /**
     * Builds a ShareView with fixed title, text and link, and reports the share outcome through
     * umShareListener.
     */
    private void inviteShare() {
        ShareView shareView = new ShareView(getMyActivity());

        shareView.setTitle("记合同-悦享应收管理");
        shareView.setContent("无需注册，直接体验\n实时查看，到账回款");
        shareView.setTargetUrl("http://mobile.example/load/index.html");
        shareView.setUmShareListener(umShareListener);
        shareView.show();
    }


    /**
     * Toasts the outcome of a share; a result on the WEIXIN_FAVORITE platform is reported as saved
     * rather than shared.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                ToastUtils.toast(" 收藏成功啦");
            } else {
                ToastUtils.toast(" 分享成功啦");
            }
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // t may be null, so its message is appended only when present; the toast shows in both
            // cases.
            ToastUtils.toast("分享失败啦" + (t != null ? t.getMessage() : ""));
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.toast("分享取消了");
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // Hands the progress dialog to Umeng's safeCloseDialog before refreshing.
        SocializeUtils.safeCloseDialog(dialog);
        // Refreshes only while attached and visible, because refreshView touches bound views; a
        // MineEvent with code 1 also refreshes.
        if (isAdded() && isVisible()) {
            refreshView();
        }
    }

    public void refreshView() {

        // Cleared first so the row is empty when nobody is logged in.
        tv_company_name.setText("");
        if (AppContext.getInstance().isLogined()) {
            tv_company_name.setText(AppContext.getInstance().getLoginUser().getCompanyName());
        }
        String targetData = Storage.getString("ACTION_TARGET");
        //真实数据备份开始
        if ("TARGET_DEMO_USE".equals(targetData)) {
            rl_real_use.setVisibility(View.VISIBLE);
            real_backup.setVisibility(View.GONE);
            rl_change_user.setVisibility(View.GONE);//demo状态下不显示
        } else {
            rl_real_use.setVisibility(View.GONE);
            real_backup.setVisibility(View.VISIBLE);
            if ("TARGET_OFFLINE_USE".equals(targetData)) {
                rl_change_user.setVisibility(View.GONE);
            }
        }
        //真实数据备份结束
        refreshLatestBackTime();

    }

    /**
     * 更新最后的数据更新时间，即红点刷新
     */
    private void refreshLatestBackTime() {
        // Reset before the lookup so a failure below leaves backup disabled.
        hasNewData = false;
        try {
            latestTime = BackupLocalDataSource.getInstance(getMActivity()).findLatestDataTime();
            if (latestTime != null) {
                String latestTimeStr = Storage.getString("last_back_up_time");
                //从来没有备份过，就显示 红点
                if (!TextUtils.isEmpty(latestTimeStr)) {
                    Date lastBackTime = CalendarUtils.getDay(latestTimeStr, "yyyy-MM-dd HH:mm:ss");
                    // Strictly greater: data saved at the very moment of the last backup counts as
                    // backed up.
                    if (latestTime.getTime() > lastBackTime.getTime()) {
                        hasNewData = true;
                        tv_red_backup.setVisibility(View.VISIBLE);
                    } else {
                        tv_red_backup.setVisibility(View.GONE);
                    }
                } else {
                    // No stored backup time means every local record counts as new.
                    hasNewData = true;
                    tv_red_backup.setVisibility(View.VISIBLE);
                }
            } else {
                tv_red_backup.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            tv_red_backup.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must come first: every listener below uses the bound fields.
        ButterKnife.bind(this, view);
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        dialog = new ProgressDialog(getMActivity());
        dialog.setCanceledOnTouchOutside(false);
        mPresenter = new BackUpDataPresenter(this);

        tv_version.setText(AppContext.getInstance().getVersionName());
        rl_company.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                companyClick();
            }
        });
        rl_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customerClick();
            }
        });
        rl_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionClick();
            }
        });
        // The invite row is not a bound field, so it is looked up on the inflated view directly.
        view.findViewById(R.id.rl_invite).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inviteShare();
            }
        });
        rl_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same login gate as customerClick.
                if (!AppContext.getInstance().isLogined()) {
                    ToastUtils.toast("请先填写公司名称");
                    return;
                }

                startActivity(new Intent(getMyActivity(), SuggestActivity.class));

            }
        });
        //继续真实使用
        rl_real_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the database is closed, then ACTION_TARGET and the guided flag are
                // cleared, so GuideActivity starts with no mode chosen; the hosting activity is
                // finished.
                UIHelper.showConfirm(getMyActivity(), getResources().getString(R.string.tip_change_db), 3, new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        DatabaseManager.getInstance().closeData();
                        //清除之前标识
                        Storage.saveString("ACTION_TARGET", "");
                        MyPreferences.setIsGuided(getMActivity(), "");
                        startActivity(new Intent(getMyActivity(), GuideActivity.class));
                        getMyActivity().finish();
                    }
                });
            }
        });
        real_backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free and offline modes follow the same path; demo or unset modes do nothing.
                // Without a login, backupMustLogin decides; with one, the presenter backs up only
                // when there is newer data.
                String target = Storage.getString("ACTION_TARGET");
                if ("TARGET_FREE_UES".equals(target)) {
                    if (!AppContext.getInstance().isUserLogin()) {
                        backupMustLogin();
                    } else {
                        if (latestTime != null && hasNewData) {
                            mPresenter.doBackUpData();
                        } else {
                            ToastUtils.toast("您没有需要备份的数据");
                        }
                    }
                } else if ("TARGET_OFFLINE_USE".equals(target)) {
                    if (!AppContext.getInstance().isUserLogin()) {
                        backupMustLogin();
                    } else {
                        if (latestTime != null && hasNewData) {
                            mPresenter.doBackUpData();
                        } else {
                            ToastUtils.toast("您没有需要备份的数据");
                        }
                    }
                }

            }
        });
        rl_change_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On confirm the login is cleared before GuideActivity starts and the hosting
                // activity finishes.
                UIHelper.showConfirm(getMActivity(), "是否确认切换？", new UIHelper.onSureClickListener() {
                    @Override
                    public void onSureClick() {
                        AppContext.getInstance().clearLogin();
                        startActivity(new Intent(getMyActivity(), GuideActivity.class));

                        getMyActivity().finish();
                    }
                });
            }
        });

    }

    /**
     * Sends the user to log in only when there is something to back up, tagging the intent with an
     * action the login screen can check; otherwise it toasts that there is nothing to back up.
     */
    private void backupMustLogin() {
        if (latestTime != null && hasNewData) {
            Intent intent = new Intent(getMyActivity(), LoginActivity.class);
            intent.setAction("ACTION_FROM_MINEFRAGMENT_BACKUP");
            startActivity(intent);
        } else {
            ToastUtils.toast("您没有需要备份的数据");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * 订阅EventBus
     */
    @Subscribe
    public void onEventMainThread(final MineEvent event) {
        // Events without a Message are ignored.
        if (event == null || event.getMessage() == null) {
            return;
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Message message = event.getMessage();
                // Code 1 refreshes the screen, code 999 replays a click on the backup row, and any
                // other code does nothing.
                if (message.what == 1) {
                    refreshView();
                } else if (message.what == 999) {
                    real_backup.performClick();
                }
            }
        }, 50);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /** attention to this below ,must add this**/
        UMShareAPI.get(getMyActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void backupSuccess() {
        //请求最新备份时间,并且全局更新
        refreshLatestBackTime();
        ToastUtils.toast("数据备份成功");
        Storage.saveString("last_back_up_time", CalendarUtils.getTime());
        tv_red_backup.setVisibility(View.GONE);
        GlobalEventBus.sendMessage(1, MainEvent.class.getName());
    }

    @Override
    public void startProgress(String... msgId) {
        // The first vararg, when given, is the progress text; with none the activity's default
        // progress is shown.
        if (msgId != null && msgId.length > 0) {
            getMyActivity().showProgress(msgId[0]);
        } else {
            getMyActivity().showProgress();
        }
    }

    @Override
    public void stopProgress() {
        getMyActivity().dismissProgress();
    }

    @Override
    public void setPresenter(BackUpDataContract.Presenter presenter) {
        // Replaces the presenter created in initView.
        this.mPresenter = presenter;
    }

    @Override
    public void showFail(String result) {
        //请求最新备份时间
        refreshLatestBackTime();
        ToastUtils.toast(result);
    }

    @Override
    public Activity getMActivity() {
        return getMyActivity();
    }
}
