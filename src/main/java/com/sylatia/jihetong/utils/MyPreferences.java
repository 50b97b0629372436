/*
 * Keeps one-time flags, such as whether a guide screen was shown, in a private SharedPreferences
 * file. setIsGuided marks a key and activityIsGuided reads it back.
 */
package com.sylatia.jihetong.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * 一个小的偏好设置，纪录一些东西
 */
public class MyPreferences {

    private static final String KEY_GUIDE_ACTIVITY = "guide_activity";

    /**
     * activity是否已经显示过了
     *
     * @param key     记录所用的键
     * @return true 为已经显示了，无需再显示
     */
    public static boolean activityIsGuided(Context context, String key) {
        if (context != null) {
            // Any non-empty stored value counts as guided. A missing key reads as "" and gives
            // false, as does a null context.
            String isFirstRun = context.getSharedPreferences(KEY_GUIDE_ACTIVITY, Context.MODE_PRIVATE).getString(key, "");

            if (!TextUtils.isEmpty(isFirstRun)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * 设置activity为已经显示过了
     */
    public static void setIsGuided(Context context, String key) {
        if (context != null) {
            // The key itself is stored as the value, and commit writes synchronously.
            context.getSharedPreferences(KEY_GUIDE_ACTIVITY, Context.MODE_PRIVATE).edit().putString(key, key).commit();
        }
    }
}
