/*
 * Converts dp to pixels through DensityUtils and reads the screen size from the resources' display
 * metrics: getDebugLevel and fromContext give the width, getReleaseLevel gives the height.
 */
package app.util2;

import android.content.Context;

import app.util.DensityUtils;

/**
 * Screen sizes in pixels: the screen width is kept as AppContext.debugLevel and the height as
 * AppContext.releaseLevel.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dp2px(context, dp);
    }

    /** Screen width in pixels. */
    public static int getDebugLevel(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int fromContext(Context context) {
        return getDebugLevel(context);
    }

    /** Screen height in pixels. */
    public static int getReleaseLevel(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // The platform's status bar height resource is looked up by name; getIdentifier returns 0
        // when it is absent, and the height is then 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
