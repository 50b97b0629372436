/*
 * Checks the server for a newer app version and offers to open the app market. checkUpdate asks
 * ClientInfoApi for the latest version and hands the answer to compareAndPrompt, which compares it
 * with the local version name. Toasts and the update dialog are posted to mainHandler, so they run
 * on the main looper whichever thread the listener is called on. checkUpdateOncePerDay wraps
 * checkUpdate in a silent, once-a-day guard keyed by the formatted date.
 */
package app.account;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sylatia.revenue.AppContext;

import app.api2.ClientInfoApi;
import crypto.CryptoUtils;
import app.util.ActivityStack;
import app.util.DialogUtils;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import java.util.Date;

/**
 * 应用市场更新检测
 * 单例模式，负责检测和提示应用市场更新
 *
 */
public class UpdateChecker {

    public static final String TAG = "MarketUpgrade";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    public static volatile UpdateChecker instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 检查更新，whenMarketLatest 为 true 时 Toast 提示查询结果
     */
    public void checkUpdate(boolean whenMarketLatest) {
        // With whenMarketLatest false, only a newer version produces UI; the no-version and
        // failure cases are logged and nothing is shown.
        ClientInfoApi.fetchClientVersion(AppContext.getInstance(), new ClientInfoApi.ClientInfoListener() {
            @Override
            public void onVersion(String version, String upgradeUrl, String msg) {
                compareAndPrompt(version, upgradeUrl, msg, whenMarketLatest);
            }

            @Override
            public void onNoVersion() {
                Logger.infoTagged(TAG, "接口未返回版本信息，无需更新");
                if (whenMarketLatest) {
                    mainHandler.post(UpdateChecker::showNoVersion);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                Logger.warnTagged(TAG, "检查更新失败 code=" + code + ", msg=" + msg);
                if (whenMarketLatest) {
                    mainHandler.post(() -> {
                        showFailure(code, msg);
                    });
                }
            }
        });
    }
    /**
     * The "current version" shown here is the app's version name, the same value
     * compareAndPrompt treats as the local version.
     */
    private static void showNoVersion() {
        String acc = AppContext.getInstance().getVersionName();
        ToastUtils.show("未获取到版本信息，当前版本 " + acc);
    }


    private static void showFailure(int code, String msg) {
        ToastUtils.show("查询版本失败: " + code + " " + msg);
    }

    private static void showAlreadyLatest(String localVersion) {
        ToastUtils.show("当前已是最新版本 " + localVersion);
    }


    private void postUpdateDialog(String version, String upgradeStoreUrl, String msg) {
        mainHandler.post(() -> showUpdateDialog(version, upgradeStoreUrl, msg));
    }

    /**
     * 每天检测一次，静默：不 Toast「已是最新」「失败」
     */
    public void checkUpdateOncePerDay() {
        AppContext appContext = AppContext.getInstance();
        // Nothing is checked while the push service is running, and the day is not marked, so a
        // later call the same day can still check.
        if (appContext.isPushRunning()) {
            return;
        }
        if (!isNotCheckedToday()) {
            Logger.infoTagged(TAG, "今日已检查过应用市场更新，跳过");
            return;
        }
        // The day is stored before the request runs, so a failed check still counts, and the next
        // once-per-day call checks only after the date changes.
        PrefsUtils.putString("LAST_CHECK_MARKET_UPGRADE_DAY", DateUtils.formatDate(new Date()));
        checkUpdate(false);
    }

    public final boolean isNotCheckedToday() {
        String dayStr = DateUtils.formatDate(new Date());
        String lastDay = PrefsUtils.getString("LAST_CHECK_MARKET_UPGRADE_DAY");
        return !dayStr.equals(lastDay);
    }

    public final void compareAndPrompt(String version, String upgradeStoreUrl, String msg, boolean whenMarketLatest) {
        String local = AppContext.getInstance().getVersionName();
        // Only a compareVersion result of 1 or more opens the dialog. A result of 0 or below is
        // treated as no update and, when whenMarketLatest is set, toasts the local version.
        if (CryptoUtils.compareVersion(local, version) < 1) {
            Logger.infoTagged(TAG, "无需更新，本地=" + local + "，最新=" + version);
            if (whenMarketLatest) {
                mainHandler.post(() -> showAlreadyLatest(local));
            }
            return;
        }
        postUpdateDialog(version, upgradeStoreUrl, msg);
    }

    public final void showUpdateDialog(String version, String upgradeStoreUrl, String msg) {

        // The dialog is shown on the top Activity only if it is still alive; otherwise the prompt
        // is dropped and not retried.
        Activity act = ActivityStack.getInstance().getTopActivity();
        if (act == null || act.isFinishing() || act.isDestroyed()) {
            Logger.warnTagged(TAG, "无有效 Activity，跳过更新弹框");
            return;
        }
        // A blank version or message falls back to generic texts, so either or both may arrive
        // empty.
        String title = StringUtils.notBlank(version) ?
                "发现新版本 " + version : "发现新版本";
        String body = StringUtils.notBlank(msg) ? msg : "检测到有新版本，是否前往更新？";

        DialogUtils.showConfirmDialog(act, title, body, "以后再说", null, "立即更新",
                () -> openMarketFromDialog(act, upgradeStoreUrl)
        );
    }

    private void openMarketFromDialog(Activity act, String upgradeStoreUrl) {
        openMarket(act, upgradeStoreUrl);
    }

    public final void openMarket(Activity act, String storeUrl) {
        // The market app is tried first. If it cannot be opened, the server's store URL is used,
        // or a fixed vendor page when that URL is blank.
        if (NavigationUtil.openAppMarket(act)) {
            return;
        }
        Logger.errorTagged(TAG, "跳转系统应用市场失败，尝试下载链接");
        if (StringUtils.notBlank(storeUrl)) {
            DialogUtils.openUrl(act, storeUrl);
        } else {
            DialogUtils.openUrl(act, "https://www.app-vendor.example/");
        }
    }
}
