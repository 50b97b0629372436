/*
 * Hosts the app's bottom tab bar and swaps the content fragment to match the chosen tab. initViews
 * binds views, registers for events and installs the fragment classes and click listeners, then
 * lays out the visible tabs for the user's role. Global MainMessageEvent codes reach
 * onEventMainThread and are handled 50 ms later on the main looper, where they rebuild the tabs,
 * finish a sync or refresh the status views. Two fields are shared state: each switchTo method
 * sets currentTab before asking for its fragment, and dialog holds whichever prompt is open so
 * later steps can dismiss it. The sync dot, join-request dot and loading spinner are recomputed
 * from AppContext, SyncState and stored preferences.
 */
package com.sylatia.revenue.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.annotation.NonNull;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.entity.TeamModual;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.service.MPushService;
import com.sylatia.revenue.service.PushIntentService;
import com.sylatia.revenue.ui.base.AppBaseFragmentActivity;
import com.sylatia.revenue.ui.fragment.ContactFragment;
import com.sylatia.revenue.ui.fragment.ContractListFragment;
import com.sylatia.revenue.ui.fragment.IndexFragment;
import com.sylatia.revenue.ui.fragment.MineFragment_new;
import com.sylatia.revenue.ui.fragment.OperationFragment;
import com.sylatia.revenue.ui.fragment.PayFragment;
import com.sylatia.revenue.ui.fragment.ReceiveMainFragment;
import com.sylatia.revenue.ui.newpay.PayCategoryManageFragment;
import com.sylatia.revenue.ui.newpay.ToPayOrderListFragment;
import com.sylatia.revenue.ui.user.LoginActivity;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareAPI;

import app.api.CompanyService;
import app.api.UserApi;
import com.sylatia.revenue.ui.base.ActionFragment;
import app.share.ViewCallback;
import revenue.service.BackupManager;
import revenue.service.PayableCategoryManager;
import dialog.AgreementDialog;
import app.event.ContractRefreshEvent;
import app.event.CustomerRefreshEvent;
import app.event.GlobalEventBus;
import app.event.IndexRefreshEvent;
import app.event.MainMessageEvent;
import app.event.MineRefreshEvent;
import app.event.PayOrderRefreshEvent;
import app.event.PayRefreshEvent;
import app.event.ReceiveRefreshEvent;
import app.event.SyncState;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestManager;
import app.sync2.SyncPopupManager;
import com.sylatia.revenue.ui.base.BackHandler;
import app.util2.CashFlowDialogs;
import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;

import java.io.File;

/**
 * 主页面
 */
public class MainActivity extends AppBaseFragmentActivity {

    /**
     * A position in this array is a tab index. showTabFragment instantiates
     * tabFragmentClasses[position] directly, and the currentTab values set by the switchTo methods
     * (2 contract, 5 customer, 8 operation and so on) follow the same order, so reordering entries
     * changes which fragment every tab opens.
     */
    public static final Class<?>[] tabFragmentClasses = new Class<?>[]{
            IndexFragment.class,            // tab 0 - 首页
            ReceiveMainFragment.class,      // tab 1 - 应收
            ContractListFragment.class,     // tab 2 - 合同
            PayFragment.class,              // tab 3 - 应付
            ToPayOrderListFragment.class,   // tab 4 - 付款单
            ContactFragment.class,          // tab 5 - 客户
            MineFragment_new.class,         // tab 6 - 我的
            PayCategoryManageFragment.class, // tab 7 - 应收应付类别
            OperationFragment.class         // tab 8 - 操作
    };

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread
     * delivered the event.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds the index into tabFragmentClasses of the tab last requested; refreshCurrentFragment
     * passes it to createFragment.
     */
    public int currentTab; //当前显示的tab页

    /**
     * Set in initBackHandler; onKeyDown hands every back-key press to it.
     */
    public BackHandler backHandler;

    @BindView(R.id.rdo_home) RadioButton rdo_home;
    @BindView(R.id.rdo_receive)
    RadioButton rdo_receive;
    @BindView(R.id.rdo_contract) RadioButton rdo_contract;
    @BindView(R.id.rdo_pay) RadioButton rdo_pay;
    @BindView(R.id.rdo_pay_order) RadioButton rdo_pay_order;
    @BindView(R.id.rdo_customer)
    RadioButton rdo_customer;
    @BindView(R.id.rdo_mine) RadioButton rdo_mine;
    @BindView(R.id.rdo_operation) RadioButton rdo_operation;  // 操作Tab按钮
    @BindView(R.id.ll_tab) LinearLayout ll_tab;

    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_point_new_add)
    TextView tv_point_new_add;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    public Animation loadingAnimation;
    /**
     * Shared by the storage-permission prompt and the login-required prompt from
     * onDataSyncFinished, so a dismiss through this field closes whichever one was stored last.
     */
    public AgreementDialog dialog;

    @Override
    public void initBackHandler() {
        backHandler = new BackHandler(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public int getContainerId() {
        return R.id.contentView;
    }

    /**
     * 根据用户角色设置Tab按钮的显示/隐藏
     */
    private void setupTabsByRole() {
        // Both red dots are shown while the VIP status is expired; otherwise they are hidden.
        // Later status refreshes may change tv_point again.
        if(AppContext.getInstance().isVipExpired()){
            tv_point.setVisibility(View.VISIBLE);
            tv_point_new_add.setVisibility(View.VISIBLE);
        }else{
            tv_point.setVisibility(View.GONE);
            tv_point_new_add.setVisibility(View.GONE);
        }
        User user = AppContext.getInstance().getCurrentUser();

        // An unauthenticated user (isAuth 0) gets the reduced layout whatever their role.
        // Otherwise MANAGER and EMPLOYEE share one layout, PURCHASING has its own, and every other
        // role falls back to the reduced layout.
        if (user.getIsAuth() == 0) {
            setupTabsForNotAuth();
        } else {
            int roleId = user.getRoleId();
            User.Role role = User.Role.getRole(roleId);
            switch (role) {
                case MANAGER:
                case EMPLOYEE:
                    setupTabsForManager();
                    break;
                case PURCHASING:
                    setupTabsForPurchasing();
                    break;
                default:
                    setupTabsForUnauthorized();
            }
        }

        // 根据隐藏/显示后的RadioButton重新绑定点击事件
        bindTabClicks();
    }

    /**
     * 为 RadioButton 绑定点击事件
     */
    public final void bindTabClicks() {
        // Method references keep each button tied to one handler. Calling this again just replaces
        // the same listeners, so running it after the role layout is harmless.
        rdo_home.setOnClickListener(this::onHomeTabClick);
        rdo_receive.setOnClickListener(this::onReceiveTabClick);
        rdo_contract.setOnClickListener(this::onContractTabClick);
        rdo_pay.setOnClickListener(this::onPayTabClick);
        rdo_pay_order.setOnClickListener(this::onPayOrderTabClick);
        rdo_customer.setOnClickListener(this::onCustomerTabClick);
        rdo_mine.setOnClickListener(this::onMineTabClick);
        
        // 操作Tab
        rdo_operation.setOnClickListener(this::onOperationTabClick);
    }

    /**
     * Picks the home target by user type. For example, a non-admin with isAuth 0 and clientType 1
     * lands on the receivable tab. An admin, an authenticated member or clientType 2 gets the
     * index tab.
     */
    public final void onHomeTabClick(View v) {
        int clientType = AppContext.getInstance().getClientType();
        User user = AppContext.getInstance().getCurrentUser();
        
        if(user.isAdmin()) {
            // 系统管理员
            switchToIndexTab();
        } else if(user.getIsAuth() == 1) {
            // 已认证团队成员
            switchToIndexTab();
        } else if(clientType == 2) {
            switchToIndexTab();
        } else {
            switchToReceiveTab();
        }
    }

    public final void onReceiveTabClick(View v) {
        // Goes through switchToHomeListTab, which opens tab 1 and posts the same receivable
        // refresh event as switchToReceiveTab.
        switchToHomeListTab();
    }

    public final void onContractTabClick(View v) {
        switchToContractTab();
    }

    public final void onPayTabClick(View v) {
        switchToPayTab();
    }

    public final void onPayOrderTabClick(View v) {
        switchToPayOrderTab();
    }

    public final void onCustomerTabClick(View v) {
        switchToCustomerTab();
    }

    public final void onMineTabClick(View v) {
        switchToMineTab();
    }

    /** 操作Tab点击事件 */
    public final void onOperationTabClick(View v) {
        switchToOperationTab();
    }

    /**
     * 关闭当前页面并跳转登录页
     */
    public final void goToLogin() {
        // The activity is finished before the login screen opens, so returning from login does not
        // land back here. A new main screen is started instead.
        finish();
        DialogUtils.openActivity(this, LoginActivity.class);
    }

    /**
     * 初始化权限相关的可选操作
     */
    @Override public void onInitPermissions(){
        checkPermissionsAndInitPush();
    }

    /**
     * Static entry points that let anonymous callbacks reach instance methods through an explicit
     * activity reference.
     */
    public static void refreshNewAddPoint(MainActivity mainActivity) {
        mainActivity.updateNewAddHint();
    }

    public static void switchToTab(MainActivity mainActivity, int tagMine) {
            mainActivity.showTabFragment(tagMine);
    }

    /**
     * 处理全局事件消息（从 GlobalEventBus 发送的）
     * @param event 事件消息
     */
    public final void handleEventMessage(MainMessageEvent event) {
        // Events without a message are dropped. Codes 2001 to 2199 are sync progress; every other
        // code is matched below, and codes not listed are ignored.
        if (event.getMessage() == null) return;

        int what = event.getMessage().what;

        // 数据同步相关消息
        if (what >= 2001 && 
            what <= 2199) {
            handleSyncMessage(what);
        } else {
            // 其他事件
            int clientType = AppContext.getInstance().getClientType();
            switch (what) {
                case 1:
                    refreshSyncStatus();
                    updateNewAddHint();
                    break;

                case 1000:
                    // Storing 0 under the key that onDataSyncFinished reads means its -1 check
                    // passes, so a logged-in user gets a foreground refresh after this sync.
                    PrefsUtils.putInt("HAS_SELECT_FINALLY_DATA", 0);
                    refreshSyncStatus();
                    switchToOperationTab();//同步成功之后马上跳转到操作页面
                    onDataSyncFinished();
                    break;

                case 3000:
                    // The tabs are rebuilt from scratch. setupTabsByRole may already load a tab
                    // through performClick, and the switch below then picks the final tab by
                    // clientType.
                    removeAllFragments();
                    currentTab = 1;
                    setupTabsByRole();

                    if(clientType == 2){
                        switchToIndexTab();
                    }else {
                        switchToReceiveTab();
                    }
                    break;
            }
        }
    }

    /**
     * 处理同步消息
     * @param what 同步事件ID
     */
    public final void handleSyncMessage(int what) {
        switch (what) {
            case 2101:
                // 刷新同步状态显示
                refreshSyncStatus(what);
                break;

            case 2198:
            case 2199:
                // 2198 and 2199 end the sync display: the floating window closes and the dot and
                // spinner are recomputed.
                SyncPopupManager.getInstance().dismiss(); //关闭悬浮窗
                refreshSyncStatus();
                break;

            default:
                // 其他同步消息，显示悬浮窗
                showFloatingIcon();
                break;
        }
    }

    /**
     * state is optional. With no arguments it arrives as an empty array, and a first value of -1
     * shows the failure icon.
     */
    public final void refreshSyncStatus(int... state) {
        //判断是否登录， 如果未登录就不显示
        if(!AppContext.getInstance().isUserLoggedIn()) return;

        //公共推送在运行的时候 只显示point并隐藏loading
        if(AppContext.getInstance().isPushRunning()) {
            // While the public push mode runs, only the dot is shown and the spinner is stopped.
            // The server point, loading state and join-request check are all skipped.
            tv_point.setVisibility(View.VISIBLE);
            img_loading.clearAnimation();
            img_loading.setVisibility(View.INVISIBLE);

            return;
        }

        // These three steps run in order: the backup-data dot, then the spinner, then the
        // join-request dot, which is updated asynchronously.
        refreshPointFromServer();

        updateLoadingIndicator(state);

        checkNewJoinRequests();
    }
    public final void refreshCurrentFragment() {
        // The cast assumes every tab fragment extends ActionFragment. The category manager gets
        // switchToPayTab as its callback so it can re-run the pay-tab choice; a PayFragment is
        // told to reload.
        ActionFragment currentFragment = (ActionFragment) createFragment(currentTab);
        if (currentFragment instanceof PayCategoryManageFragment) {
            ((PayCategoryManageFragment) currentFragment).setCallback(this::switchToPayTab);
        } else if (currentFragment instanceof PayFragment) {
            ((PayFragment) currentFragment).refreshData();
        }
    }

    public final void checkPermissionsAndInitPush() {
        PackageManager pkgManager = getPackageManager();

        // 读写 sd card 权限
        boolean sdCardWritePermission =
                pkgManager.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // read phone state 权限
        boolean phoneSatePermission =
                pkgManager.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED;

        // The push SDK is started at once only when both permissions are already granted.
        // Otherwise the explanation dialog leads to the request, and onRequestPermissionsResult
        // starts the SDK.
        if (sdCardWritePermission && phoneSatePermission) {
            PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
        } else {
            showStoragePermissionDialog();
        }

        // 注册 intentService, sdk会使用 PushIntentService 传递数据
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), PushIntentService.class);

        // Diagnostic only: logs the first supported ABI and whether the named native library file
        // sits in the app's native library folder.
        Logger.i("MainActivity", "cpu arch = " + Build.SUPPORTED_ABIS[0]);
        Logger.i("MainActivity", "libgetuiext2.so exist = "
                + new File(getApplicationInfo().nativeLibraryDir + File.separator + "libgetuiext2.so").exists());

    }

    public static void onStorageDenied(AppCompatActivity activity, View v) {
        // Refusing storage closes this activity through the app's activity stack.
        ActivityStack.getInstance().finishActivity(activity);
    }

    private void showStoragePermissionDialog() {
        AppCompatActivity activity = this;
        // The dialog is kept in the shared field so requestStoragePermission can dismiss it after
        // the system request is sent.
        this.dialog = DialogUtils.showAgreementDialog(this, "提示", "本产品需要使用存储空间以保存您的合同等数据，请在稍后的弹框中允许存储权限，否则将无法使用！",
                "拒绝", view -> onStorageDenied(activity, view), "确定",
                () -> requestStoragePermission(activity));
        if (dialog != null) {
            dialog.show();
        }
    }

    public final void requestStoragePermission(AppCompatActivity activity) {
        // Request code 0 is what onRequestPermissionsResult checks, and the two permissions are
        // asked in this order, which its grantResults check relies on.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE},
                0);
        if (this.dialog != null) {
            dialog.dismiss();
        }
    }

    public final void initLoadingView() {
        // The spinner and dot start hidden. The animation is loaded once here and reused by
        // updateLoadingIndicator, so this must run before any status refresh.
        img_loading.setVisibility(View.INVISIBLE);
        tv_point.setVisibility(View.INVISIBLE);

        loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_img);

        LinearInterpolator linearInterpolator = new LinearInterpolator(); // 匀速

        // A linear interpolator keeps the animation at a constant speed with no easing at its
        // ends.
        loadingAnimation.setInterpolator(linearInterpolator);

        //公共推送在运行的时候 只设置point为显示
        if(AppContext.getInstance().isPushRunning()) {
            // In public push mode the dot stays visible and the demo dialog invites the user to
            // log in.
            tv_point.setVisibility(View.VISIBLE);
            //向引导用户登录
            CashFlowDialogs.showInfoDemoDialog(this);
        }
    }

    /**
     * 启动数据同步显示
     */
    public final void startSyncAlert() {
        //显示悬浮窗
        SyncPopupManager.getInstance().refresh(this);
    }

    /**
     * 获取用户信息
     */
    public final void loadUserInfo() {
        // The progress dialog is closed in onComplete, which covers both success and failure.
        // Success adds a fresh receivable fragment, and failure shows the server message.
        showProgressDialog();
        UserApi.getInstance().refreshUserInfo(MainActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult hResult) {
                MainActivity.switchToTab(MainActivity.this, 1);
            }

            @Override
            public void onFailure(ApiResponse apiResult) {
                ToastUtils.show(apiResult.getMessage());
            }

            @Override
            public void onComplete() {
                MainActivity.this.dismissProgressDialog();
            }
        });
    }

    public final void showTabFragment(int position) {
        try {
            // The fragment is built by reflection, so each class in the array needs a public
            // no-argument constructor. A bad index or construction error is only logged, and no
            // fragment is added.
            ActionFragment fragment = (ActionFragment) tabFragmentClasses[position].newInstance();
            addFragment(fragment);
        } catch (Exception e) {
            Logger.e(e.getMessage(), e);
        }
    }

    /**
     * 检查登录状态（未登录则提示登录）
     */
    public final void checkLoginState() {
        // Nothing happens in public push mode or when a user is logged in. A guest gets a fresh
        // fragment set on the receivable tab and a prompt whose confirm button goes to login.
        if(AppContext.getInstance().isPushRunning()) return;

        if(AppContext.getInstance().isUserLoggedIn()){
            return;
        }

        removeAllFragments();
        setFragments(tabFragmentClasses);
        switchToReceiveTab();

        MainActivity activity = this;
        DialogUtils.showConfirmDialog(this, "立即注册/登陆", "为了您的数据安全有保障，请立即注册或登陆", () -> activity.goToLogin());
    }
    /**
     * 获取后台数据
     */
    public final void refreshPointFromServer() {

        // Despite the method name, the work done in getData is BackupManager.hasData(); its result
        // comes back as tag and decides the dot.
        RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
            @Override
            public Object getData() {
                return BackupManager.getInstance(MainActivity.this).hasData();
            }

            @Override
            public void onSuccess(Object tag) {
                try {
                    // If the result can't be read as a boolean, the dot is hidden rather than left
                    // as it was.
                    if (StringUtils.toBoolean(tag)) {
                        tv_point.setVisibility(View.VISIBLE);
                    }else{
                        tv_point.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    Logger.e(e.getMessage(),e);
                    tv_point.setVisibility(View.INVISIBLE);
                }

            }

            // On failure the dot keeps its current visibility.
            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }

    /**
     * 更新加载图片
     * @param state
     */
    public final void updateLoadingIndicator(int... state) {
        //判断是否需要隐藏同步loading
        img_loading.setVisibility(View.INVISIBLE);
        img_loading.clearAnimation();

        // While SyncState reports idle, the spinner is never animated: the loading image is
        // reset and stays hidden unless state marks a failure. Only while a sync runs does
        // the point hide and the animation start.
        if(SyncState.isIdle(true)) {
            img_loading.setVisibility(View.INVISIBLE);
            img_loading.clearAnimation();

            img_loading.setImageResource(R.mipmap.loading);

            //通过state识别运行的状态
            if(state != null && state.length > 0 && state[0] == -1){
                img_loading.setImageResource(R.mipmap.defeated);
                tv_point.setVisibility(View.GONE);
                img_loading.setVisibility(View.VISIBLE);
            }

            return;
        }

        // A running sync swaps the dot for the spinning indicator.
        tv_point.setVisibility(View.INVISIBLE);
        img_loading.setVisibility(View.VISIBLE);
        img_loading.startAnimation(loadingAnimation);
    }
    public final void checkNewJoinRequests() {
        //判断是否经过认证
        if (AppContext.getInstance().getCurrentUser().getIsAuth() != 1) return;

        //判断是否有团队管理者权限
        if(!TeamModual.isLegal_TEAM_MANAGE()) return;

        Logger.d("查询是否有新的申请");
        CompanyService.getInstance().listCompanyApplies(this, 3, new ApiCallback() {
            @Override
            public void onSuccess(HaoResult result) {
                // countTotal is read only when extraInfo is a JSON object. For example, countTotal
                // 2 stores has_new_add true and the dot appears, while 0 stores false.
                JsonObject extraInfo = result.extraInfo != null && result.extraInfo.isJsonObject()
                        ? result.extraInfo.getAsJsonObject() : null;
                if (extraInfo != null) {
                    int countTotal = extraInfo.get("countTotal").getAsInt();

                    Logger.d("有" + countTotal + "个人正在申请加入团队");
                    PrefsUtils.putBoolean("has_new_add", countTotal > 0);
                }
            }

            @Override
            public void onFailure(ApiResponse apiResult) {
                Logger.w(apiResult.getMessage());
            }

            @Override
            public void onComplete() {
                // Runs after success or failure, so the dot always reflects the stored flag. After
                // a failed query it shows the last known value.
                refreshNewAddPoint(MainActivity.this);
            }
        });
    }

    /**
     * 更新新增加入团队提示
     */
    public final void updateNewAddHint() {
        // The dot is driven only by the stored flag, so it survives restarts until
        // checkNewJoinRequests overwrites it.
        if (PrefsUtils.getBoolean("has_new_add")) {
            tv_point_new_add.setVisibility(View.VISIBLE);
        } else {
            tv_point_new_add.setVisibility(View.GONE);
        }
    }

    /**
     * 显示悬浮窗
     */
    public final void showFloatingIcon() {
        // The popup is posted on the tab frame's message queue, so it opens after pending layout
        // work rather than during the current call.
        if(SyncState.isSyncing()) findViewById(R.id.frame_tab).post(this::startSyncAlert);
    }

    /**
     * 设置其他角色用户的Tab显示
     * 显示：应收、应付、操作、客户、我的
     */
    public final void setupTabsForUnauthorized() {
        // Highlights the receivable tab but doesn't click it, so no fragment is loaded here; the
        // caller's switch or the home handler loads one.
        currentTab = 1; //默认显示应收
        rdo_home.setVisibility(View.GONE);
        rdo_home.setSelected(false);
        rdo_home.setChecked(false);
        rdo_receive.setText("应收");
        rdo_receive.setVisibility(View.VISIBLE);
        rdo_receive.setSelected(true);
        rdo_receive.setChecked(true);
        rdo_receive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_receive,0,0);

        rdo_pay.setText("应付");
        rdo_pay.setVisibility(View.VISIBLE);
        rdo_operation.setVisibility(View.VISIBLE); //操作按钮
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
        rdo_pay_order.setVisibility(View.GONE);
        rdo_contract.setVisibility(View.GONE);
    }

    /**
     * 设置管理员和员工的Tab显示
     * 显示：应收、合同、操作、客户、我的
     * 隐藏：首页、应付、付款单
     * 默认高亮：应收
     */
    public final void setupTabsForManager() {
        rdo_home.setVisibility(View.GONE);
        rdo_pay.setVisibility(View.GONE);
        rdo_pay_order.setVisibility(View.GONE);

        // 默认高亮"应收"Tab
        currentTab = 1;
        rdo_receive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_receive, 0, 0);
        rdo_receive.setChecked(true);
        rdo_receive.setSelected(true);
        // performClick runs the listener bound earlier in initViews, even though the button is
        // made visible only afterwards, so switchToHomeListTab loads tab 1. A RadioButton that is
        // already checked stays checked when clicked.
        rdo_receive.performClick();  // 触发点击事件来加载应收Fragment
        rdo_receive.setVisibility(View.VISIBLE);

        rdo_contract.setVisibility(View.VISIBLE);
        rdo_contract.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_record, 0, 0);

        rdo_operation.setVisibility(View.VISIBLE);
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
    }

    /**
     * 设置采购人员的Tab显示
     * 显示：应付 + 付款单
     * 隐藏：首页、应收、合同
     * 默认高亮：应付
     */
    public final void setupTabsForPurchasing() {
        // 默认高亮"应付"Tab
        currentTab = 1;
        
        // 首页、应收、合同隐藏
        rdo_home.setVisibility(View.GONE);
        rdo_receive.setVisibility(View.GONE);
        rdo_contract.setVisibility(View.GONE);

        // 应付显示并高亮
        rdo_pay.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_pay, 0, 0);
        rdo_pay.setChecked(true);
        rdo_pay.setSelected(true);
        rdo_pay.performClick();  // 触发点击事件来加载应付Fragment
        rdo_pay.setVisibility(View.VISIBLE);
        // The pay button is relabelled as the home tab for this role.
        rdo_pay.setText("首页");

        // 付款单显示
        rdo_pay_order.setVisibility(View.VISIBLE);
        rdo_pay_order.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.tab_record, 0, 0);

        rdo_operation.setVisibility(View.VISIBLE);
        rdo_customer.setVisibility(View.VISIBLE);
        rdo_mine.setVisibility(View.VISIBLE);
    }

    /**
     * 设置未认证用户的Tab显示
     * 调用setupTabsForUnauthorized处理
     */
    public final void setupTabsForNotAuth() {
        // Unauthenticated users get the same layout as roles without a specific layout.
        setupTabsForUnauthorized();
    }

    public final void onDataSyncFinished() {
        //公共推送在运行的时候 只关闭弹窗
        if(AppContext.getInstance().isPushRunning()) {
            // In public push mode the only effect is closing the open prompt; sync state and the
            // fragments stay untouched.
            if(dialog != null) dialog.dismiss();
            return;
        }

        // Sync state is reset before the floating icon check, so the popup appears only if
        // SyncState still reports a sync after the reset.
        SyncState.resetSyncState();
        showFloatingIcon();
        int selectIndex = PrefsUtils.getInt("HAS_SELECT_FINALLY_DATA");
        if (AppContext.getInstance().isUserLoggedIn()) {
                // 已经登录
                if (selectIndex != -1) {
                    //刷新首页数据
                    AppContext.getInstance().refreshOnForeground();
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            } else {
                // 未登录
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The new login prompt replaces the closed dialog in the shared field, so a later
                // dismiss reaches it.
                this.dialog = CashFlowDialogs.showLoginRequiredDialog(this);
            }


        }

    public void switchToContractTab() {
        // Each switch first refreshes the status views, then posts a refresh event (code 1) naming
        // the target fragment's event class, sets currentTab and loads that tab.
        refreshSyncStatus();
        GlobalEventBus.postEvent(1, ContractRefreshEvent.class.getName());//刷新合同页面
        currentTab = 2;
        createFragment(2);
    }
    public void switchToCustomerTab() {
        refreshSyncStatus();
        currentTab = 5;

        GlobalEventBus.postEvent(1, CustomerRefreshEvent.class.getName());
        createFragment(currentTab);
    }

    public void switchToReceiveTab() {

        refreshSyncStatus();
        GlobalEventBus.postEvent(1, ReceiveRefreshEvent.class.getName());
        currentTab = 1;
        createFragment(1);
    }

    public void switchToIndexTab() {
        refreshSyncStatus();
        currentTab = 0;
        GlobalEventBus.postEvent(1, IndexRefreshEvent.class.getName());
        createFragment(currentTab);
    }

    public void switchToMineTab() {
        refreshSyncStatus();
        currentTab = 6;
        GlobalEventBus.postEvent(1, MineRefreshEvent.class.getName());
        createFragment(currentTab);
    }

    //定点跳转到操作Tab
    public void switchToOperationTab() {
        // Unlike the other switches, this one skips the status refresh and refresh event and only
        // loads tab 8.
        currentTab = 8;
        createFragment(8);
    }

    public void switchToPayTab() {
        refreshSyncStatus();
        GlobalEventBus.postEvent(1, PayRefreshEvent.class.getName());
        
        // 检查应收应付类别和用户认证状态
        long version = PayableCategoryManager.getInstance(AppContext.getInstance()).getLatestVersion();
        User user = AppContext.getInstance().getCurrentUser();
        
        // 如果没有应收应付类别且是未认证用户，跳转到类别管理页面
        if (version == 0L && user.getIsAuth() == 0) {
            PrefsUtils.putInt("KEY_NEXT_TYPE", -1);
            currentTab = 7;
        } else {
            currentTab = 3;
        }
        
        // Loading goes through refreshCurrentFragment, which also wires the category callback or
        // reloads the payable data.
        refreshCurrentFragment();
    }

    public void switchToPayOrderTab() {
        refreshSyncStatus();
        GlobalEventBus.postEvent(1, PayOrderRefreshEvent.class.getName());
        currentTab = 4;
        createFragment(4);
    }

    public void switchToHomeListTab() {
        refreshSyncStatus();

        currentTab = 1;
        GlobalEventBus.postEvent(1, ReceiveRefreshEvent.class.getName());
        createFragment(currentTab);
    }


    @Override
    public void initViews() {
        super.initViews();
        ButterKnife.bind(this);
        // Registration happens before the login check, so onDestroy's unregister stays paired with
        // it even when this method returns early.
        EventBus.getDefault().register(this);

        try {

            // A guest outside public push mode is sent to login and this activity is finished. The
            // return also skips the 3000 and 1000 posts after the try block.
            if(!AppContext.getInstance().isUserLoggedIn() && !AppContext.getInstance().isPushRunning()) {
                ToastUtils.show("请先登录");
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();

                return;
            }

            ll_tab.setVisibility(View.VISIBLE);

            AppContext.debugLevel = DimenUtil.getDebugLevel(this);
            AppContext.releaseLevel = DimenUtil.getReleaseLevel(this);


            RequestManager.getInstance().subscribe(new ViewCallback.ResultCallback() {
                @Override
                public Object getData() {
                    return 1;
                }

                @Override
                public void onSuccess(Object obj) {

                }

                @Override
                public void onFailure(String errorMsg) {

                }
            });
            //重置同步状态
            PrefsUtils.putBoolean("ACTION_SYNC_CUSTOMER_RESULT", true);
            PrefsUtils.putBoolean("ACTION_SYNC_CONTRACT_RESULT", true);
            PrefsUtils.putBoolean("ACTION_SYNC_IMG_RESULT", true);
            PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
            // Fragment classes and click listeners must be in place before setupTabsByRole,
            // because its performClick calls need the listeners to load a tab.
            setFragments(tabFragmentClasses);
            //设置点击事件
            bindTabClicks();
            //初始化加载动画
            initLoadingView();


            //公共推送在运行的时候 直接跳入到首页
            if (AppContext.getInstance().isPushRunning()) {
                // Public push mode shows tab 1 and then the index tab without loading user info.
                // Otherwise loadUserInfo finishes asynchronously after the role layout below.
                showTabFragment(1);
                switchToIndexTab();
            } else {
                //加载用户信息
                loadUserInfo();
            }

            // 根据用户角色设置Tab显示
            setupTabsByRole();
        } catch (Exception e) {
            // Any setup failure is only logged, and the 3000 and 1000 events are still posted.
            Logger.e(e.getMessage(), e);
        }

        GlobalEventBus.postEvent(3000, MainMessageEvent.class.getName());
        GlobalEventBus.postEvent(1000, MainMessageEvent.class.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards the result to the share SDK so its login and share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收全局事件消息，延迟后统一处理
     * @param event 事件消息
     */
    @Subscribe
    public void onEventMainThread(MainMessageEvent event) {
        if (event == null) return;

        // EventBus runs a plain @Subscribe method on the posting thread. Posting to mainHandler
        // moves the UI work to the main thread and delays it 50 ms.
        mainHandler.postDelayed(() -> handleEventMessage(event), 50); // 50ms 延迟
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For the back key, the return value from backHandler decides whether the press is
            // consumed; other keys keep the default behavior.
            return backHandler.handleKey(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the following onResume pass the new intent to
        // AppContext.handleIntent instead of the original one.
        setIntent(intent);
        // A start of the main screen (singleTask) comes to the open one, which then goes on as a
        // new one does after initViews (the account may have changed): 3000 rebuilds the tabs for
        // the logged-in role, 1000 starts the sync.
        GlobalEventBus.postEvent(3000, MainMessageEvent.class.getName());
        GlobalEventBus.postEvent(1000, MainMessageEvent.class.getName());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == 0) {
            // Both results must be granted in request order, and an empty result (a cancelled
            // request) counts as denied. Only a full grant flushes queued messages; a denial still
            // starts the push SDK, with a warning.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
                AppContext.flushMessages();
            } else {
                Logger.w("MainActivity", "We highly recommend that you need to grant the special permissions before initializing the SDK, otherwise some " +
                        "functions will not work");
                PushManager.getInstance().initialize(this.getApplicationContext(), MPushService.class);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground rechecks login, refreshes the status views and handles
        // the current intent, so the login prompt and dots stay current after leaving other
        // screens.
        checkLoginState();
        refreshSyncStatus();
        AppContext.handleIntent(getIntent());
    }
}
