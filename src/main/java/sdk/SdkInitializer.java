/*
 * Runs the analytics SDK's pre-initialization for the process. init only queues that work on the
 * main thread and returns at once, so it may be called from any thread.
 */
package sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.commonsdk.UMConfigure;

import app.event.AppConstants;

/**
 * 进程最早期（attachBaseContext）的 SDK 预初始化：友盟统计预初始化，用户同意隐私政策前不采集数据。
 */
public class SdkInitializer {

    public static void init(Context base) {
        // attachBaseContext runs before the application context exists, and Umeng's pre-init reads
        // it: the pre-init is posted to the main thread, which runs it after Application.onCreate.
        new Handler(Looper.getMainLooper()).post(() -> UMConfigure.preInit(base.getApplicationContext(), AppConstants.APP_KEY, "umeng"));
    }
}
