// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.utils;

import android.graphics.Matrix;

/** Maps chart values to pixels through its matrix. */
public class Transformer {
    /**
     * Starts as the identity matrix, so points map to themselves until it is changed through
     * getValueMatrix.
     */
    private final Matrix matrixValueToPx = new Matrix();

    public Matrix getValueMatrix() {
        return matrixValueToPx;
    }

    public void pointValuesToPixel(float[] pts) {
        // Maps the array in place as x,y pairs. For example, the identity matrix leaves {1, 2}
        // unchanged.
        matrixValueToPx.mapPoints(pts);
    }
}
