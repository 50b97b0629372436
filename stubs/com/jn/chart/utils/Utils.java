// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.utils;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // This stub uses the system display metrics; the library needs Utils.init first and
        // otherwise returns dp unchanged.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }
}
