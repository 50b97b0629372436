/*
 * Decides whether a background sync may run, and starts or stops the sync service. Sync settings
 * and company flags live in preferences. doSync checks demo mode, login, the running sync state
 * and the company's sync permission before calling startSyncService. stopSync marks the state
 * stopped, opens a new session, throttles for three seconds and then shuts the service down. init
 * must be called before getInstance returns a manager.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sylatia.revenue.service.CrazyReceiver;
import com.sylatia.revenue.service.CrazyService;

import app.api.UserApi;
import app.event.GlobalEventBus;
import app.event.MessageEventK;
import app.event.SyncState;
import app.util2.PrefsUtils;
import app.util2.Logger;

@SuppressLint("StaticFieldLeak")
public class SyncManager {
    public Context context;
    public static SyncManager instance;
    public static SyncManager getInstance(){
        return instance;
    }

    public static synchronized void init(Context applicationContext){
        if(instance == null){
            instance = new SyncManager();
            instance.context = applicationContext.getApplicationContext();
        }
    }

    // 公司是否可同步
    public boolean canSync(){
        return PrefsUtils.getBoolean("LOGIN_COMPANY_CAN_SYNC");
    }

    // 公司是否为VIP
    public boolean isVip(){
        // A detail reload is requested first, then the stored VIP flag is returned as it stands at
        // that moment.
        UserApi.getInstance().loadMyDetail();
        return PrefsUtils.getBoolean("LOGIN_COMPANY_IS_VIP");
    }

    // Wifi下是否自动同步
    public boolean isWifiAutoSync(){
        // An unset preference counts as enabled, for both Wi-Fi and mobile auto sync.
        return PrefsUtils.getBooleanOrDefault("SYNCDATA_WIFI_AUTO_DATA", true);
    }

    // 移动网络下是否自动同步
    public boolean isGprsAutoSync(){
        return PrefsUtils.getBooleanOrDefault("SYNCDATA_WIFI_AUTO_GPRS_DATA", true);
    }

    // VIP时间
    public String getVipTime(){
        // Each call also triggers the detail reload inside isVip; a non-VIP company gets the
        // string NONE.
        if (isVip()) {
            return PrefsUtils.getString("LOGIN_COMPANY_VIP_TIME");
        }
        return "NONE";
    }

    // 是否Demo目标（不需要同步数据）
    public boolean isDemoTarget(){
        return PrefsUtils.getString("ACTION_TARGET")
                .equals("TARGET_DEMO_USE");
    }

    // 设置移动网络下是否同步
    public void setGprsAutoSync(boolean flag) {
        PrefsUtils.putBoolean("SYNCDATA_WIFI_AUTO_GPRS_DATA", flag);
    }

    // 设置Wifi下是否同步
    public void setWifiAutoSync(boolean flag) {
        PrefsUtils.putBoolean("SYNCDATA_WIFI_AUTO_DATA", flag);
    }

    /**
     * （非强制）同步
     */
    public void startSync() {
        doSync(false);
    }

    /**
     * 发起同步
     * @param force 是否强制同步
     */
    public void doSync(boolean force){
        Logger.info("后台---->前台----->发起一次同步数据...");
        // The demo and logged-out checks return before any sync state is touched.
        if (isDemoTarget()) {
            Logger.warn("演示账号,跳过同步");
            return;
        }
        if (!UserManager.getInstance().isLoggedIn()) {
            Logger.warn("未登录,跳过同步");
            return;
        }
        // A forced run, or one started while SyncState reports idle, resets everything. A run
        // already in progress only clears the syncing flags of entries 2016 to 2019, so they are
        // picked up again.
        if (force || SyncState.isIdle(true)) {
            Logger.debug("重置同步状态,发起一次全局同步");
            SyncState.resetAll();
        } else {
            Logger.debug("同步进行中,但需要重置发票相关表的同步状态");
            SyncState.setSyncing(2016, false);
            SyncState.setSyncing(2017, false);
            SyncState.setSyncing(2018, false);
            SyncState.setSyncing(2019, false);
        }
        boolean canSyncData = canSync();
        Logger.debug("公司同步权限状态: " + canSyncData);
        if (!canSyncData) {
            // A false permission with the key stored means the company was refused, so the run
            // ends. If the key was never stored, a permission check is requested and the service
            // still starts.
            if (PrefsUtils.getPreferences().contains("LOGIN_COMPANY_CAN_SYNC")) {
                Logger.warn("公司无同步权限,跳过同步");
                // the refused run never starts, so it is not left syncing
                SyncState.setState(SyncState.STATE_NONE);
                return;
            } else {
                Logger.debug("公司同步权限状态未知,正在从服务器获取...");
                UserApi.getInstance().checkCompanySyncable();
            }
        }
        Logger.debug("启动同步服务...");
        startSyncService("ACTION_DO");
    }

    public final void startSyncService(String action) {
        Intent st = new Intent(context, CrazyService.class);
        st.setAction(action);
        // From Android O on, the system requires background apps to start services in the
        // foreground form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(st);
        } else {
            context.startService(st);
        }
    }

    public void stopSync() {
        SyncState.setState(SyncState.STATE_STOPPED);
        app.sync.SyncManager.getInstance().startNewSession();
        // Calling throttle(3000) at time T keeps isThrottled true until T+3000 ms.
        throttle(3000);
        stopSyncService();
        GlobalEventBus.postEvent(2199, MessageEventK.class.getName());
    }

    public final void stopSyncService() {
        // The stop broadcast goes to the receiver before the service itself is stopped.
        Intent sendIntent = new Intent(context, CrazyReceiver.class);
        sendIntent.setAction("com.sylatia.revenue.service.CrazyReceiver_stop");
        context.sendBroadcast(sendIntent);
        Intent  ss = new Intent(context, CrazyService.class);
        context.stopService(ss);
    }

    public static  volatile long throttleUntil;

    public static void throttle(long delayMillis) {
        throttleUntil = System.currentTimeMillis() + delayMillis;
    }

    public static boolean isThrottled() {
        return System.currentTimeMillis() < throttleUntil;
    }
}
