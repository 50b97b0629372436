// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.jn.chart.data.BarData;
import com.jn.chart.data.BarEntry;
import com.jn.chart.interfaces.datasets.IBarDataSet;

/**
 * Maps chart values to pixels: the value matrix (range to content size), the touch matrix (zoom
 * and pan) and the content offset.
 */
public class Transformer {
    private final Matrix matrixValueToPx = new Matrix();
    private final Matrix matrixOffset = new Matrix();
    private final ViewPortHandler viewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    /** Fits x from xChartMin over deltaX and y from yChartMin over deltaY into the content area. */
    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        RectF content = viewPortHandler.getContentRect();
        // A zero range gives scale 1 here, whereas the library divides anyway and turns the
        // infinite result into 0.
        float scaleX = deltaX == 0 ? 1 : content.width() / deltaX;
        float scaleY = deltaY == 0 ? 1 : content.height() / deltaY;
        matrixValueToPx.reset();
        matrixValueToPx.postTranslate(-xChartMin, -yChartMin);
        matrixValueToPx.postScale(scaleX, -scaleY);
        // This stub sets the offset here, for an upright y axis only; the library sets it in
        // prepareMatrixOffset(inverted), which can also flip it.
        matrixOffset.reset();
        matrixOffset.postTranslate(content.left, content.bottom);
    }

    public Matrix getValueMatrix() {
        return matrixValueToPx;
    }

    public void pointValuesToPixel(float[] pts) {
        matrixValueToPx.mapPoints(pts);
        viewPortHandler.getMatrixTouch().mapPoints(pts);
        matrixOffset.mapPoints(pts);
    }

    public void rectValueToPixel(RectF r, float phaseY) {
        r.top *= phaseY;
        r.bottom *= phaseY;
        matrixValueToPx.mapRect(r);
        viewPortHandler.getMatrixTouch().mapRect(r);
        matrixOffset.mapRect(r);
    }

    public void pathValueToPixel(Path path) {
        path.transform(matrixValueToPx);
        path.transform(viewPortHandler.getMatrixTouch());
        path.transform(matrixOffset);
    }

    /** The pixel x,y of each bar of the set: bars of several sets stand side by side in a group. */
    public float[] generateTransformedValuesBar(IBarDataSet data, int dataSet, BarData bd, float phaseY) {
        float[] valuePoints = new float[data.getEntryCount() * 2];
        int setCount = bd.getDataSetCount();
        float space = bd.getBarWidth();
        for (int j = 0; j < valuePoints.length; j += 2) {
            BarEntry e = data.getEntryForIndex(j / 2);
            int i = e.getXIndex();
            float x = i + i * (setCount - 1) + dataSet + space * i + space / 2f;
            valuePoints[j] = x;
            valuePoints[j + 1] = e.getVal() * phaseY;
        }
        pointValuesToPixel(valuePoints);
        return valuePoints;
    }
}
