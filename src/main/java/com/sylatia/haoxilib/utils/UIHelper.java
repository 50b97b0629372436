/*
 * Holds static helpers the screens call. Each dialog helper builds a MaterialDialog, wires its
 * buttons, shows it and returns it, so the caller can change or dismiss it. The sure listener runs
 * only from the positive button, after dismiss. The window helpers set the activity window's alpha
 * and must be paired; the rest log, check connectivity and open a browser.
 */
package com.sylatia.haoxilib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.sylatia.haoxilib.ui.materialdialog.MaterialDialog;

/**
 * Dialog, window and network helpers shared by the screens.
 */
public class UIHelper {
    public static final String TAG = "HaoXi";

    public interface onSureClickListener {
        void onSureClick();
    }

    public static void HxLog(String msg) {
        // String.valueOf turns a null message into the text null, because Log.d needs a non-null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static boolean isNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service, or no active network, gives false. Reading the active network needs the
        // network state permission.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** An alert with one button that only closes it. */
    public static MaterialDialog showAlert(Context context, String msg) {
        // Uses the fixed button text and no listener, so the button only dismisses.
        return showAlert(context, "确定", msg, null);
    }

    /** An alert with one button; the listener runs after the dialog closes. */
    public static MaterialDialog showAlert(Context context, String btnText, String msg, final onSureClickListener listener) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(msg);
        dialog.setPositiveButton(btnText, v -> {
            // Dismissed before the listener runs, so the listener can open another dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onSureClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /** A question with cancel and OK; the listener runs on OK. */
    public static MaterialDialog showConfirm(Context context, String msg, final onSureClickListener listener) {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(msg);
        // The negative button only dismisses; the listener never runs from it.
        dialog.setNegativeButton("取消", v -> dialog.dismiss());
        dialog.setPositiveButton("确定", v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onSureClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /** As showConfirm, with the message laid out by the given Gravity. */
    public static MaterialDialog showConfirm(Context context, String msg, int gravity, onSureClickListener listener) {
        // The gravity is set on a dialog that showConfirm has already shown.
        MaterialDialog dialog = showConfirm(context, msg, listener);
        dialog.setMessageGravity(gravity);
        return dialog;
    }

    public static MaterialDialog showMaterialDialog(Context context, String title, View contentView) {
        MaterialDialog dialog = new MaterialDialog(context);
        dialog.setTitle(title);
        dialog.setContentView(contentView);
        dialog.show();
        return dialog;
    }

    /** Dims the window behind a popup. */
    public static void setWindowAlpha(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 0.6 fades the whole activity window. removeWindowAlpha puts it back to 1, so the two
        // calls must be paired, for example when a popup is dismissed.
        lp.alpha = 0.6f;
        activity.getWindow().setAttributes(lp);
    }

    public static void removeWindowAlpha(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
    }

    /** Opens the url in the system browser. */
    public static void startSystemWebUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity Context start it. A url that no app can open makes
        // startActivity throw ActivityNotFoundException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
