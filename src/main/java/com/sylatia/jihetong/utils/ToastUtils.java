/*
 * Shows short user messages as toasts through the application context, with Snackbar variants tied
 * to a view. The snackWarn and snackInfo helpers ignore their view and show a toast instead.
 */
package com.sylatia.jihetong.utils;

import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.sylatia.jihetong.AppContext;

/**
 * ToastUtils 提示工具类
 */
public class ToastUtils {
    public static void toast(String string) {
        // Null or empty text is replaced with a generic request-failed message, so a blank toast
        // is never shown.
        if (TextUtils.isEmpty(string)) {
            string="请求失败，请重新尝试";
        }
        Toast.makeText(AppContext.getInstance().getApplicationContext(), string, Toast.LENGTH_SHORT)
                .show();
    }

    public static void toast(int resId) {
        Toast.makeText(AppContext.getInstance().getApplicationContext(), resId,
                Toast.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, String string) {
        // Snackbar.make looks up a suitable parent starting from this view, so the view must be
        // attached to a hierarchy.
        Snackbar.make(view, string, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackBar(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    public static void snackWarn(View view, int stringResourceid) {
        toast(stringResourceid);
    }

    public static void snackWarn(View view, String string) {
        toast(string);
    }

    public static void snackInfo(View view, String string) {
        toast(string);
    }

    public static void snackInfo(View view, int stringResourceid) {
        toast(stringResourceid);
    }
}
