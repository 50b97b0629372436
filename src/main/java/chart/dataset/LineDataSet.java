package chart.dataset;

import android.graphics.DashPathEffect;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

import com.sylatia.haoxilib.ui.mpchart.formatter.IFillFormatter;

public interface LineDataSet extends LineDataSetBase<Entry> {

    /**
     * Read together with getCircleColorCount for the per-index circle colors.
     */
    int getCircleColorAt(int index);

    float getCircleRadius();

    DashPathEffect getDashPathEffect();

    boolean isDrawCirclesEnabled();

    float getCubicIntensity();

    float getCircleHoleRadius();

    boolean isDrawLinesEnabled();

    /**
     * Deprecated together with isDrawSteppedEnabled; getMode returns the LineDataSet.Mode for the
     * drawing style.
     */
    @Deprecated
    boolean isDrawCubicEnabled();

    /**
     * Returns the drawing mode for this line dataset
     */
    public com.sylatia.haoxilib.ui.mpchart.data.LineDataSet.Mode getMode();

    int getCircleHoleColor();

    IFillFormatter getFillFormatter();

    @Deprecated
    boolean isDrawSteppedEnabled();

    boolean isDrawCircleHoleEnabled();

    int getCircleColorCount();
}
