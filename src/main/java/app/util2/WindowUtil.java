/*
 * Resets the window's alpha to 1 by reading its layout params, changing them and writing them
 * back.
 */
package app.util2;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The activity window's look.
 */
public class WindowUtil {

    /** Shows the window fully opaque again after a popup dimmed it. */
    public static void restoreWindow(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        // The window applies the change only when the params are written back through
        // setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
