/*
 * Runs start-up setup for the application object and holds objects shared across the app. init
 * stores the AppContext once. onAppCreate then registers lifecycle callbacks, sets up the HTTP
 * client, initialises the image loader with its default configuration, creates the Umeng one-tap
 * verification helper, and restores request credentials if a user is logged in. The Dagger
 * component is built on first request, from an AppModule wrapping the same application.
 */
package app.account;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.sylatia.revenue.AppContext;
import com.umeng.umverify.UMVerifyHelper;

import app.api3.ServerConfig;
import app.dagger.provider.AppModule;
import app.di2.AppComponent;
import app.di2.DaggerApplicationComponent;

/**
 * 应用启动时的初始化：Dagger 根组件、网络、图片加载、一键登录 SDK、生命周期回调。
 */
@SuppressLint("StaticFieldLeak")
public class AppInitializer {
    public AppContext app;
    public static AppInitializer instance;
    public AppComponent appComponent;
    public UMVerifyHelper verifyHelper;

    public static AppInitializer getInstance() {
        return instance;
    }

    public static synchronized void init(AppContext application) {
        if (instance == null) {
            instance = new AppInitializer();
            instance.app = application;
        }
    }

    public void onAppCreate() {
        app.registerActivityLifecycleCallbacks(app.getLifecycleCallbacks());
        app.initHttpClient();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(app));
        initSdks();
        // Credentials are restored only when a user is logged in, so a fresh install starts
        // without request credentials.
        if (app.isUserLoggedIn()) {
            app.userManager.restoreCredentials();
        }
    }

    public AppComponent getAppComponent() {
        // Built on the first call and reused afterwards, so every caller shares one component.
        if (appComponent == null) {
            appComponent = DaggerApplicationComponent.builder().setModule(new AppModule(app)).build();
        }
        return appComponent;
    }

    // 与 ServerConfig 相同：未设置为测试服务器时即正式服务器
    public boolean isProductionMode() {
        return ServerConfig.isProductionMode();
    }

    public int getVersionCode() {
        return AppInfo.getVersionCode();
    }

    public String getVersionName() {
        return AppInfo.getVersionName();
    }

    public UMVerifyHelper getVerifyHelper() {
        // Creates the helper on demand when initSdks has not run yet.
        if (verifyHelper == null) {
            verifyHelper = UMVerifyHelper.getInstance(app, null);
        }
        return verifyHelper;
    }

    public void initSdks() {
        // Replaces any helper that getVerifyHelper created earlier.
        verifyHelper = UMVerifyHelper.getInstance(app, null);
    }

    public String getDeviceModel() {
        // The manufacturer and model are joined by a single space.
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
