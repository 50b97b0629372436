/*
 * Converts dp to whole pixels by screen density; adding 0.5 rounds, e.g. 1.5dp at density 3 gives
 * 5.
 */
package com.sylatia.haoxilib.utils;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
