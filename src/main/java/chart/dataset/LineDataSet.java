package chart.dataset;

import android.graphics.DashPathEffect;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

import data.LineModes;
import formatter.FillFormatter;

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
     * Deprecated together with isDrawSteppedEnabled; getMode returns the LineModes.Mode for the
     * drawing style.
     */
    @Deprecated
    boolean isDrawCubicEnabled();

    /**
     * Returns the drawing mode for this line dataset
     */
    public LineModes.Mode getMode();

    int getCircleHoleColor();

    FillFormatter getFillFormatter();

    @Deprecated
    boolean isDrawSteppedEnabled();

    boolean isDrawCircleHoleEnabled();

    int getCircleColorCount();
}
