/*
 * Shows short toasts. Most variants use the application context from AppContext, so they work
 * without an activity; only show(Context, int) takes the caller's context.
 */
package app.util2;

import android.content.Context;
import android.widget.Toast;

import com.sylatia.revenue.AppContext;

/**
 * Short toasts through the application context.
 */
public class ToastUtils {

    public static void show(String text) {
        // No thread switch happens here, so the caller must be on a thread with a Looper, normally
        // the main thread.
        Toast.makeText(AppContext.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(AppContext.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showShortRes(int resId) {
        show(resId);
    }

    public static void showToast(String text) {
        show(text);
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showShort(String text) {
        show(text);
    }
}
