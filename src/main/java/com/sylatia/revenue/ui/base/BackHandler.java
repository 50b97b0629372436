/*
 * Exits only on a second press within EXIT_INTERVAL ms: lastBackTime starts at 0, so the first
 * press, like any press after a longer pause, just records the time and shows a toast. handleKey
 * always consumes the key, whatever keyCode it gets.
 */
package com.sylatia.revenue.ui.base;

import android.app.Activity;
import android.view.KeyEvent;

import app.util2.ToastUtils;

/**
 * 主界面返回键：两秒内连按两次返回才退出。
 */
public class BackHandler {
    public static final long EXIT_INTERVAL = 2000;

    public final Activity activity;
    public long lastBackTime;

    public BackHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean handleKey(int keyCode, KeyEvent event) {
        long now = System.currentTimeMillis();
        if (now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            ToastUtils.show("再按一次退出程序");
        } else {
            activity.finish();
        }
        return true;
    }
}
