/*
 * Application subclass that sets up a set of manager singletons at startup and exposes them
 * through one globally reachable instance. Most instance and static methods pass straight through
 * to one of those managers or to AppInfo. The class also holds shared UI state: the last resumed
 * activity, a started-activity counter with a foreground flag, a per-version usage counter, a
 * cached client type and the module list. It also drives a few flows of its own: third-party
 * login, restarting the process, clearing caches, and starting the background services. Most
 * callers reach it through the static getInstance, which returns null until onCreate has run.
 */
package com.sylatia.revenue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import app.api.CompanyService;
import app.api.UserApi;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.databaseEntity.DaoSession;
import com.sylatia.revenue.entity.ModuleEntity;
import com.sylatia.revenue.entity.PayableCategory;
import com.sylatia.revenue.entity.User;
import com.sylatia.revenue.service.AutoSyncDataService;
import com.sylatia.revenue.service.LocalPushService;
import com.sylatia.revenue.ui.GuideActivity;
import com.sylatia.revenue.ui.LauncherActivity;
import com.igexin.sdk.PushManager;
import com.umeng.socialize.UMShareListener;
import com.umeng.umverify.UMVerifyHelper;

import app.di2.AppComponent;

import app.event.GlobalEventBus;
import app.event.MessageEventK;

import app.share.MainHandler;

import app.util2.CacheUtil;
import app.util2.GuideUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ShareHandle;
import app.util2.ToastUtils;

import app.account.AccountManager;
import app.account.AppInfo;
import app.account.AppInitializer;
import app.account.CompanyDialogHelper;
import app.database.DatabaseManager;
import app.account.FeatureGate;
import app.account.ServerMessageHandler;
import app.account.SyncManager;
import app.account.UserManager;
import app.account.UserPermissions;

import app.net.ApiClient;
import crypto.CryptoUtils;

import revenue.service.PayableCategoryManager;

import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;

import sdk.SdkInitializer;

import starter.ServiceStarter;

import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.FileSizeUtil;
import app.util.StorageUtil;
import app.util.StringUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The delegate fields below stay null until onCreate has filled them, so none of the instance
 * pass-through methods may be called before that.
 */
public class AppContext extends LibraryApplication {

    public static int  debugLevel;
    public static int  releaseLevel;

    public AppInitializer authManager;
    public UserManager userManager;
    public DatabaseManager databaseManager;
    public FeatureGate networkManager;
    public CompanyDialogHelper shareManager;
    public ServerMessageHandler messageManager;

    public SyncManager preferenceManager;
    public UserPermissions sessionManager;
    public AppInfo appInfo;

    public List<ModuleEntity> moduleList =new ArrayList<>();

    /**
     * Assigned at the start of onCreate, so managers initialised later in onCreate can already
     * reach the application through getInstance.
     */
    public static AppContext instance;
    /**
     * A weak reference, so remembering the last resumed activity does not keep it alive after it
     * is destroyed; getCurrentActivity then returns null.
     */
    public WeakReference<Activity> currentActivity;
    /**
     * The number of activities that have been started but not yet stopped. It is kept by
     * lifecycleCallbacks, and a value of zero means no activity is visible.
     */
    public int startedCount;
    public boolean inForeground;
    public static boolean isSdkAtLeast(int sdkVersion) {
        return Build.VERSION.SDK_INT >= sdkVersion;
    }

    /**
     * Returns false when the context is null, the name is null or empty, there is no
     * ActivityManager, or the process list is null or empty. Otherwise it looks for an exact
     * process-name match.
     */
    public static boolean isProcessRunning(Context context, String processName) {
        if (context != null && processName != null && !processName.isEmpty()) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                return false;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null && !processInfos.isEmpty()) {
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info != null && processName.equals(info.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean isProductionApp() {
        return AppInfo.isProductionApp();
    }

    public static int getVersionCode() {
        return AppInfo.getVersionCode();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        SdkInitializer.init(base);
    }

    /**
     * Order matters here. The instance is published first, each singleton's init must run before
     * its getInstance is read into a field, and preferenceManager is assigned before being passed
     * to networkManager.setProvider. The final authManager.onAppCreate call runs after every
     * delegate field is set. The superclass onCreate also starts the SQLite inspection service in
     * debuggable builds.
     */
    public void onCreate() {
        super.onCreate();
        AppContext.instance = this;

        // ===== Phase 1: Initialize all core managers =====
        Logger.init(this);
        AppInfo.init(this);
        UserManager.init(this);
        UserPermissions.init(this);
        SyncManager.init(this);
        AppInitializer.init(this);
        DatabaseManager.init(this);
        AccountManager.init(this);
        CompanyDialogHelper.init(this);

        // ===== Phase 2: Wire up delegation fields =====
        this.sessionManager = UserPermissions.getInstance();
        this.userManager = UserManager.getInstance();
        this.preferenceManager = SyncManager.getInstance();
        this.authManager = AppInitializer.getInstance();
        this.databaseManager = DatabaseManager.getInstance();
        this.shareManager = CompanyDialogHelper.getInstance();
        this.networkManager = FeatureGate.getInstance();
        this.networkManager.setProvider(this.preferenceManager);
        this.messageManager = ServerMessageHandler.getInstance();

        // ===== Phase 3: Execute initializers =====
        this.authManager.onAppCreate();
    }

    /**
     * @return 如果用户登陆了,则返回true, 否则返回false
     */
    public boolean isUserLoggedIn() {
       return   userManager.isLoggedIn();
    }
    /**
     * 设置登陆用户实体
     */
    public void setCurrentUser(User loginUser) {
        userManager.setCurrentUser(loginUser);
    }



    /**
     * 获取登陆用户实体
     *
     * @return User
     */
    public User getCurrentUser() {
        return userManager.getCurrentUser();
    }
    public boolean isMember() {
        return sessionManager.isCreatorCanCheck();
    }

    public boolean isGuest() {
        return sessionManager.isOwner();
    }
    public boolean isAccountActive() {
        return sessionManager.canManage();
    }
    public boolean hasPermission() {
        return sessionManager.isFinanceCanCheck();
    }
    public boolean isAdmin() {
        return sessionManager.isAdmin();
    }
    public boolean isStaff() {
        return sessionManager.isStaff();
    }
    public boolean isViewer() {
        return sessionManager.isViewer();
    }
    /**
     * Clears the API credentials and the stored user, then starts the background services again;
     * logout is a synonym for this.
     */
    public void setupApp() {
        ApiClient.setCredentials("","","");
        clearUser();
        startBackgroundServices();


    }
    /**
     * Schedules the launcher activity through an RTC alarm about 38 ms ahead, then finishes every
     * activity and kills the process. The alarm must be set first, because nothing after
     * killProcess runs. FLAG_CANCEL_CURRENT replaces any earlier pending intent with request code
     * 10000, and recent Android versions require a mutability flag such as FLAG_IMMUTABLE.
     */
    public void restartApp() {
        Context ctn = AppContext.getInstance();
        Intent intent = new Intent(ctn,LauncherActivity.class);
        PendingIntent restartIntent = PendingIntent.getActivity(
                ctn, 10000, intent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mgr = (AlarmManager) ctn
                .getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 38,
                restartIntent);
        ActivityStack.getInstance().finishAll();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void enableLocalPush(){
        preferenceManager.doSync(true);
    }

    public void resetPushState(){
        preferenceManager.stopSync();
    }

    public void setPushEnabled(boolean value){
        preferenceManager.setGprsAutoSync(value);
    }

    public String getPushToken(){
        return preferenceManager.getVipTime();
    }

    public boolean isPushRunning(){
        return preferenceManager.isDemoTarget();
    }

    public void  refreshOnForeground(){
        preferenceManager.startSync();
    }

    public boolean isPushActive(){
        return preferenceManager.isVip();
    }

    public boolean isPushOn(){
        return preferenceManager.canSync();
    }

    public boolean isPushEnabled(){
        return preferenceManager.isGprsAutoSync();
    }

    public String getPushClientId() {
        PushManager pm = PushManager.getInstance();
        return pm.getClientid(AppContext.getInstance());
    }

    public boolean isOnline() {
        return networkManager.isWithinRecordLimit(this);
    }
    public boolean isWifiConnected() {
        return networkManager.isWithinCustomerLimit(this);
    }
    public boolean isMobileConnected() {
        return networkManager.canAccessPage(this);
    }
    public boolean isFeatureAllowed(int feature) {
        return networkManager.isFeatureAllowed(this, feature);
    }
    public AppComponent getAuthConfig() {
        return authManager.getAppComponent();
    }

    public boolean isProductionEnv() {
        return authManager.isProductionMode();
    }
    public boolean isNotifyEnabled() {
        return preferenceManager.isWifiAutoSync();
    }

    public void setNotifyEnabled(boolean value) {
        preferenceManager.setWifiAutoSync(value);
    }
    public String getCurrentUserId() {
        return userManager.getUserId();
    }

    public String getAuthCode() {
        return userManager.getAuthCode();
    }

    public String getRoleName() {
        return sessionManager.getMyMode();
    }
    public void setAuthCode(String authCode) {
        userManager.setAuthCode(authCode);
    }

    public int getAuthType() {
        return authManager.getVersionCode();
    }

    public String getVersionName() {
        return authManager.getVersionName();
    }
    public DaoSession getDaoSession() {
        return databaseManager.getSession();
    }
    public boolean checkDatabase(String value) {
        return databaseManager.check(value);
    }
    public void setLoginType(String value){
        userManager.setLoginType(value);
    }

    public boolean isExpired() {
        return  sessionManager.isCustomerShare();
    }

    public void   configShare(String key,String value){
        shareManager.showErrorMessage(key,value);
    }

    public void   saveLoginResult( HaoResult result){
        userManager.saveLoginResult(result);
    }

    public void showShareDialog(final Activity context, View.OnClickListener listener) {
        shareManager.showCompanyDialog(context, listener);
    }

    public ShareHandle createShareHandle(Activity activity, UMShareListener listener) {
        return  shareManager.showPraiseDialog(activity, listener);
    }

    public void setUserProperty(String key, String value) {
        userManager.setProperty(key, value);
    }


    public void recordEvent(String key, Map<String, String> map) {
        userManager.recordEvent(key, map);
    }

    public User.Role getUserRole() {
        return sessionManager.getRole();
    }



    public UMVerifyHelper getVerifyHelper(){
        return authManager.getVerifyHelper();
    }

    public void   resetVerifyHelper( ) {
         authManager.initSdks();
    }




    /**
     * Messages from sendToMainHandler and sendHandlerMessage are all posted through this single
     * handler.
     */
    public final MainHandler mainHandler = new MainHandler();
    public void sendToMainHandler(Message message) {
        mainHandler.sendMessage(message);
    }
    /**
     * The counter key includes the version name, so each app version keeps its own count.
     */
    public int getUsePercent() {
        return PrefsUtils.getInt("USE_PERCENT" + getVersionName());
    }

    /**
     * The argument acts only as a mode. A value of -1 resets the counter to 0, and -2 stores -2,
     * which syncUsePercent then leaves untouched. Any other value ignores its number and adds one
     * to the stored count.
     */
    public void updateUsePercent(int percent) {
        if (percent == -1) {//清空
            PrefsUtils.putInt("USE_PERCENT" + getVersionName(), 0);
            return;
        }
        if (percent == -2) {
            PrefsUtils.putInt("USE_PERCENT" + getVersionName(),percent);
            return;
        }
        PrefsUtils.putInt("USE_PERCENT" + getVersionName(), getUsePercent() + 1);
    }

    /**
     * Called each time the app comes to the foreground. For example, a stored 3 is passed back in
     * and becomes 4, and a stored -1 resets the counter to 0. A stored -2 is frozen.
     */
    public final void syncUsePercent() {
        int percent = getUsePercent();
        if (percent == -2) {
            return;
        }
        updateUsePercent(percent);
    }


    public void bindContext(Context ctn) {
        userManager.bind(ctn);
    }







    public User getLoginUser() {
        return getCurrentUser();
    }

    public User getUserInfo() {
        return getCurrentUser();
    }

    public User getUserManager() {
        return getCurrentUser();
    }

    public User getLastSysDate() {
        return getCurrentUser();
    }

    public void setUser(User user) {
        setCurrentUser(user);
    }

    public boolean isLogin() {
        return isUserLoggedIn();
    }

    public boolean isSessionValid() {
        return isUserLoggedIn();
    }

    public void logout() {
        setupApp();
    }

    public void toLogin(Context context) {
        NavigationUtil.openLogin(context);
    }

    // 第三方登录：用平台授权的 uid 换登录结果，成功后从启动页重新路由
    public void thirdPartyLogin(String type, Map<String, String> data) {
        // The platform uid from the authorisation data is sent as union_token; if the map has no
        // uid entry, the value is null.
        Map<String, Object> params = new HashMap<>();
        params.put("union_type", type);
        params.put("union_token", data.get("uid"));
        new RequestSenderImpl().post(getContext(), "user/unionLogin", params, new ApiCallback() {
            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                // The login type and result are saved before the launcher restarts. NEW_TASK is
                // needed because the activity is started from the application context, and
                // CLEAR_TASK drops the old back stack.
                setLoginType(type);
                saveLoginResult(result);
                PrefsUtils.putString("ACTION_TARGET", "TARGET_FREE_UES");
                Intent intent = new Intent(AppContext.this, LauncherActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public void showLoginDialog(Activity activity, View.OnClickListener listener) {
        showShareDialog(activity, listener);
    }

    public boolean isPermissionGranted(int module) {
        return isFeatureAllowed(module);
    }

    /**
     * Requires a logged-in user; getCurrentUser must not return null here.
     */
    public boolean isCompanyCertified() {
        return getCurrentUser().getIsAuth() == 1;
    }

    public void showNoPermissionTip() {
        ToastUtils.show("您没有该功能的权限，请联系管理员");
    }

    public boolean isVip() {
        return isPushActive();
    }

    // 有过VIP到期时间但已不是VIP
    public boolean isVipExpired() {
        return StringUtils.notBlank(PrefsUtils.getString("LOGIN_COMPANY_VIP_TIME")) && !isPushActive();
    }

    public boolean isTrialVersion() {
        return isPushRunning();
    }

    public boolean isDemo() {
        return isPushRunning();
    }

    public boolean isDemoMode() {
        return isPushRunning();
    }

    public boolean hasSeenGuide() {
        return isPushRunning();
    }

    public boolean isLocalPushEnabled() {
        return isPushEnabled();
    }

    public void sendHandlerMessage(Message message) {
        sendToMainHandler(message);
    }

    public String getClientId() {
        return getPushClientId();
    }

    public void onReceiverSaved() {
        refreshOnForeground();
    }

    public void onReceiverDeleted() {
        refreshOnForeground();
    }

    public void onCompanyReady() {
        startBackgroundServices();
    }

    /**
     * Creates the images folder under the app's files directory on first use and returns its
     * absolute path either way.
     */
    public String getImageDir() {
        File dir = new File(getFilesPath(), "images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getAppName() {
        return getBuildType();
    }

    public static boolean isJht() {
        return isDebug();
    }

    public static String getAppPackageName() {
        return getDeviceModel();
    }

    public static AppContext getInstance() {
        return instance;
    }
    public static void   handleIntent(Intent intent)       {
        ServerMessageHandler.getInstance().handleDeepLink(intent);
    }
    public static boolean isDebug()         {return  AppInfo.isContractApp();}
    public static String  getApiKey()       {return  AppInfo.getWxAppId();}
    public static String  getUserAgent()    {return  AppInfo.getWxAppSecret();}
    public static int     getBuildNumber()   {return  AppInfo.getStartUpImage();}
    public static String  getAppChannel()    {return  AppInfo.getAppPrefix();}
    public static boolean isLoggedIn() {
       return  UserPermissions.getInstance().hasShownAgreement();
    }
    public static boolean hasVipAccess() {
        return    UserPermissions.getInstance().needsThirdAccountBind();
    }

    public static int getMessageResult( String key,String msg) {
       return  ServerMessageHandler.getInstance().classifyErrorCode(key,msg);
    }
    public static void dispatchMessage(final Message msg) {
        ServerMessageHandler.getInstance().handleMessage(msg);
    }

    public static void removeMessage(final String msg) {
        ServerMessageHandler.getInstance().parseJsonMessage(msg);
    }
    public static void    flushMessages() {
        ServerMessageHandler.getInstance().sendMessageToUi();
    }

    public static String  getDeviceModel()   {
        return  AppInfo.getPackageName();
    }
    public static String  getBuildType()   {
        return  AppInfo.getAppDisplayName();
    }

    public static String  getManufacturer()  {
        return  AppInfo.getQqAppKey();
    }
    public static String  getOsVersion() {
        return  AppInfo.getQqAppId();
    }
    public static void clearSession() {
        UserPermissions.getInstance().markAgreementShown();
    }

    public static void postEvent(int id,String msg) {
        ServerMessageHandler.getInstance().handleErrorCode(id, msg);
    }
    /**
     * The argument o must be a String[] with at least one element, otherwise the cast or the index
     * fails. The dialog is shown on the top activity from ActivityStack. Its later button has no
     * listener, and its confirm button opens targetClass.
     */
    public static void showConfirmDialog(Object o,String buttonText,Class targetClass) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        DialogUtils.ConfirmCallback confirmCallback = new DialogUtils.ConfirmCallback() {
            @Override
            public void onConfirm() {
                DialogUtils.openPage(activity,targetClass);
            }
        };

        // 数组有两项时为标题和内容, 否则只有内容
        String[] tmp =(  String[])o;
        // For example, {"T","C"} gives title T and content C, while {"C"} gives an empty title and
        // content C.
        String first = tmp[0];
        String title;
        String content;
        if(tmp.length>=2){
            content = tmp[1];
            title = first;
        }else{
            title = "";
            content = first;
        }
        DialogUtils.showDialog(activity,  title, content, activity.getString(R.string.btn_later), null,buttonText, confirmCallback);

    }
    public void clearCache() {
        userManager.clearCache();
    }
    public void clearUser() {
        userManager.clearUser();

    }
    public void clearLoginInfo() {
        userManager.clearLoginInfo();

    }
    public void closeSession() {
        databaseManager.clearAllTables();
    }
    public void clearDatabase() {
        databaseManager.clearSession();
    }
    /**
     * Wipes the internal cache, the external cache (on API 8 and above) and the config
     * preferences. The api_is_test_key value is read before the clear and written back afterwards,
     * so it survives the wipe.
     */
    public void clearAllData() {
        CacheUtil.clearAll(this);
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            CacheUtil.clearDir(StorageUtil.getExternalCacheDir(this));
        }
        SharedPreferences prefs = getSharedPreferences("config", MODE_PRIVATE);
        String isTestKey = ApiClient.getString("api_is_test_key");
        SharedPreferences.Editor editor =prefs.edit();
        editor.clear();
        editor.apply();
        setTestKey(isTestKey);
    }
    public String getCacheSize() {
        long size = FileSizeUtil.getDirSize(getCacheDir());
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            size += FileSizeUtil.getDirSize(StorageUtil.getExternalCacheDir(getApplicationContext()));
        }
        // Returns a formatted total of the internal and external cache sizes, or an empty string
        // when the total is zero.
        return size > 0L ? FileSizeUtil.formatSize(size) : "";
    }
    public void setTestKey(String value) {
        ApiClient.putString("api_is_test_key",value);
    }



    /**
     * Tracks whether the app is in the foreground by counting started and stopped activities, and
     * remembers the last resumed activity.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0-to-1 transition counts as entering the foreground. At that point the
            // test-environment warning is shown outside production, the usage counter is advanced,
            // and a logged-in user's data is refreshed, each once per entry.
            if (AppContext.this.startedCount == 0) {
                AppContext.this.inForeground = true;
                if(!AppContext.this.isProductionEnv()){
                    ToastUtils.show(AppContext.getInstance().getString(R.string.str_test_env_warning));
                }
                AppContext.this.syncUsePercent();
            if (AppContext.this.isUserLoggedIn()){
                AppContext.this.refreshOnForeground();
            }
            }
            AppContext.this.startedCount = AppContext.this.startedCount + 1;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Unless isPushRunning is true, user info is refreshed on every resume, not only on
            // the first one.
            if(!AppContext.this.isPushRunning()) {
                UserApi.getInstance().refreshUserInfo(activity,null);
            }
            AppContext.this.currentActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // When the count falls back to zero, no activity is visible and the foreground flag is
            // cleared.
            AppContext.this.startedCount = AppContext.this.startedCount - 1;
            if (AppContext.this.startedCount == 0) {
                AppContext.this.inForeground = false;

            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    public Application.ActivityLifecycleCallbacks getLifecycleCallbacks() {
        return lifecycleCallbacks;

    }

    public Activity getCurrentActivity() {
        Reference<Activity> reference = this.currentActivity;
        if(reference!=null){
            return     reference.get();
        }
            return  null;
    }

    public void goToGuide(Activity activity) {
        getInstance().clearUser();
        PrefsUtils.putString("ACTION_TARGET", "");
        GuideUtil.start(activity, "");
        Intent intent = new Intent(activity, GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        activity.finish();

    }

    /**
     * Prefers the last resumed activity, so dialogs and navigation get an activity context, and
     * falls back to the application when none is held.
     */
    public Context getContext(){
        if(getCurrentActivity()!=null){
            return getCurrentActivity();
        }
        return AppContext.getInstance();
    }

    /**
     * The value -9999 in CURRENT_VIEW_USED means nothing is cached. Any other stored value is
     * returned directly.
     */
    public int getClientType() {
        if(PrefsUtils.getInt("CURRENT_VIEW_USED")!=-9999){
            return   PrefsUtils.getInt("CURRENT_VIEW_USED");
        }

        // With no cached value, company/detail is fetched asynchronously. Its onSuccess stores the
        // type through setClientType and posts event 3000 for listeners.
        Map<String, Object> param = new HashMap<>();
        param.put("authcode", AppContext.getInstance().getAuthCode());
        new RequestSenderImpl().post(this, "company/detail", param, new   ApiCallback(){
            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
            }
            @Override
            public void onSuccess(HaoResult result) {
                if (result != null) {
                    setClientType(result.findAsInt("clientType"));
                    GlobalEventBus.postEvent(3000,MessageEventK.class.getName());
                }
            }
            @Override
            public void onComplete() {
            }
        });
        // The caller always gets -9999 on a cache miss; the real value arrives later through the
        // event.
        return -9999;
    }

    /**
     * Null or an empty string maps to -9999, which clears the cache; any other value is converted
     * with StringUtils.toInt.
     */
    public void updateClientType(Object clientType) {
        if(clientType==null || "".equals(clientType)){
            setClientType(-9999);
        }else{
            setClientType(StringUtils.toInt(clientType));
        }

    }

    public void setClientType(int type) {

        // The comparison goes through getClientType, so on a cache miss it also starts a
        // company/detail fetch. For example, storing 2 over an empty cache triggers that fetch,
        // whose success calls setClientType(2) again. That second call now matches the stored 2
        // and stops here.
        if(type ==getClientType()){
            return;
        }

        PrefsUtils.putInt("CURRENT_VIEW_USED",type);
        // Clearing with -9999 only updates the local cache; it is never sent to the server.
        if(type==-9999){
            return;
        }
        // The new type is sent to the server after it is cached locally, and event 3000 is posted
        // once the server accepts it.
        CompanyService.getInstance().updateClientType(this,type, new ApiCallback(){
            @Override
            public void onFailure(ApiResponse error) {
                ToastUtils.show(error.getMessage());
            }

            @Override
            public void onSuccess(HaoResult result) {
                   GlobalEventBus.postEvent(3000,MessageEventK.class.getName());
            }

            @Override
            public void onComplete() { }

        });
    }

    /**
     * Stores the list as given, then saves the mValue of each selected entry into
     * USER_ROLE_ACTION_MODUAL as a comma-separated string. For example, three selected entries A,
     * B and C give "A,B,C". A null or empty list stores an empty string.
     */
    public void setModuleList(List<ModuleEntity>moduleList) {
          this.moduleList =moduleList;
           StringBuilder sb = new StringBuilder();
           if(moduleList !=null && !moduleList.isEmpty() ){
               int size = moduleList.size();
               for(int i =0;i<moduleList.size();i++){
                     ModuleEntity entity =moduleList.get(i);
                     if(!entity.isSelected()){
                          continue;
                     }else {
                         sb.append(entity.getmValue());
                         if(i<size -1)
                         sb.append(",");
                     }
               }
           }
          PrefsUtils.putString("USER_ROLE_ACTION_MODUAL",sb.toString());
    }

    public List<ModuleEntity> getModuleList(){

        return  this.moduleList;

    }

    public String getDeviceToken(){
        return  authManager.getDeviceModel();


    }
    /**
     * Builds seven locked, selected categories with status 1 owned by the current auth code and
     * passes them to addMissingCategories.
     */
    public void  initDefaultCategories(){
        String[] strings = new String[]{
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        };
        String userId = getAuthCode();
        List<PayableCategory> list = new ArrayList<PayableCategory>();
        for (int i = 0; i < 7; i++) {
            String name =  strings[i];
           PayableCategory category = new PayableCategory();
            category.setName(name);
            // Each guid is the auth code followed by the encrypted name, so it depends on both the
            // user and the category name.
            category.setGuid(userId + CryptoUtils.encrypt(name));
            category.setStatus(1);
            category.setIsSelected(1);
            category.setIsLocked(1);
            category.setAuthCode(userId);
            list.add(category);
        }
        PayableCategoryManager.getInstance(getApplicationContext()).addMissingCategories(list);
    }

    public void   syncData() {
        shareManager.showBuyVipConfirm();


    }

    public final void onContactUsClick(View view) {
        NavigationUtil.openSuggest(getContext());
    }

    public final void onBuyNow() {
        NavigationUtil.openVipUpgrade(getContext());
    }

    /**
     * A two-button dialog: the first button opens the suggestion page and the confirm button opens
     * the VIP upgrade page, both through getContext.
     */
    public final void showBuyVipDialog(String message) {
        AppContext context = this;
        View.OnClickListener listener = view -> context.onContactUsClick(view);
        DialogUtils.ConfirmCallback confirmCallback = () -> context.onBuyNow();
        DialogUtils.showDialog(getContext(), getContext().getString(R.string.title_buy_vip_service), message,
                getContext().getString(R.string.btn_contact_us), listener,
                getContext().getString(R.string.btn_buy_now), confirmCallback);
    }

    public void   startBackgroundServices(){

        // The LocalPushService notified caches are cleared first, then both services are started
        // through ServiceStarter with the application context.
        LocalPushService.resetNotifiedCaches();
        // 启动本地push service
        ServiceStarter.startService(getApplicationContext(), LocalPushService.class,
                "com.sylatia.hwt.service.LocalPushService");
        ServiceStarter.startService(getApplicationContext(), AutoSyncDataService.class,
                "com.sylatia.hwt.service.LocalPushService");

    }


}
