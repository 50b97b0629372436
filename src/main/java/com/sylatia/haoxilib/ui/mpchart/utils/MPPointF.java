// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.utils;

/** A point in float coordinates. */
public class MPPointF {
    /**
     * Public and mutable; callers change x and y directly.
     */
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static MPPointF getInstance(float x, float y) {
        // Always allocates a new point and pools nothing, so callers may keep it.
        return new MPPointF(x, y);
    }
}
