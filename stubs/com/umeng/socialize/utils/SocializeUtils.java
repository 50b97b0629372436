// Stand-in for Umeng share SDK (com.umeng.socialize, not served): its dialog helper.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {
    /** Dismisses the dialog if it is showing; a dialog whose window is gone is ignored. */
    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
            }
        }
    }
}
