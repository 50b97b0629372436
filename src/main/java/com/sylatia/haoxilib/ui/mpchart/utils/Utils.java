// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // Uses the system display density, not a context's. For example, 10dp at density 2.5 gives
        // 25.0, unrounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
