/*
 * Static helpers about the installed app, all read through the application context stored by init,
 * which must run first. The package name picks one of two variants. When it equals
 * AppConstants.PACKAGE_JIHETONG, the contract variant's start-up image, prefix and third-party app
 * ids are returned. Otherwise the default ones are returned. Version data comes from the package
 * manager's entry for the app's own package.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sylatia.revenue.R;

import app.event.AppConstants;

/**
 * 应用自身的信息：包名决定是记应收还是记合同（jihetong），以及各自的第三方平台账号。
 */
@SuppressLint("StaticFieldLeak")
public class AppInfo {
    public static Context app;

    public static void init(Context context) {
        app = context.getApplicationContext();
    }

    public static String getPackageName() {
        return app.getPackageName();
    }

    public static boolean isContractApp() {
        return AppConstants.PACKAGE_JIHETONG.equals(getPackageName());
    }

    // 非调试包即正式包
    public static boolean isProductionApp() {
        // FLAG_DEBUGGABLE is set in debuggable builds, so a zero bit after masking means a release
        // build.
        return (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * Returns null only when the package manager cannot find the app's own package. The version
     * getters below turn that into 0 or "".
     */
    public static PackageInfo getPackageInfo() {
        try {
            return app.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        // versionName can be absent from the manifest, so a missing PackageInfo and a null name
        // both become "".
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppDisplayName() {
        return app.getString(R.string.app_name);
    }

    public static String getAppPrefix() {
        return isContractApp() ? "jht" : "jys";
    }

    public static int getStartUpImage() {
        // The contract variant gets its own start-up image, and the default variant reuses the
        // launcher icon.
        return isContractApp() ? R.mipmap.start_up_contract : R.mipmap.launcher;
    }

    public static String getWxAppId() {
        return isContractApp() ? AppConstants.JIHETONG_WX_APP_ID : AppConstants.WX_APP_ID;
    }

    public static String getWxAppSecret() {
        return AppConstants.WX_APP_SECRET;
    }

    public static String getQqAppKey() {
        return isContractApp() ? AppConstants.JIHETONG_APP_KEY : AppConstants.APP_KEY;
    }

    public static String getQqAppId() {
        return isContractApp() ? AppConstants.JIHETONG_APP_ID : AppConstants.APP_ID;
    }
}
