package sdk;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import app.event.AppConstants;

/**
 * 进程最早期（attachBaseContext）的 SDK 预初始化：友盟统计预初始化，用户同意隐私政策前不采集数据。
 */
public class SdkInitializer {

    public static void init(Context base) {
        UMConfigure.preInit(base, AppConstants.APP_KEY, "umeng");
    }
}
