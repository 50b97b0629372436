// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.sylatia.haoxilib.ui.mpchart.components.Description;
import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.data.ChartData;
import com.sylatia.haoxilib.ui.mpchart.highlight.Highlight;

/**
 * Base chart view: it holds the data object, the description and legend components, four extra
 * offsets and the current selection. Its children get no layout. Subclasses add settings of their
 * own. setData does not redraw, while highlightValues calls invalidate.
 */
public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description description = new Description();
    protected final Legend legend = new Legend();
    /**
     * Indexed left, top, right, bottom, the order in which setExtraOffsets writes them.
     */
    protected final float[] extraOffsets = new float[4];
    /**
     * The array is stored as given, not copied, so later changes to it by the caller show through.
     */
    protected Highlight[] indicesToHighlight;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty, so any child views added to this ViewGroup are never positioned.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setData(T data) {
        // Stores the reference only and schedules no redraw, unlike highlightValues.
        this.mData = data;
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    /** Selects the given values; null clears the selection. */
    public void highlightValues(Highlight[] highs) {
        this.indicesToHighlight = highs;
        invalidate();
    }

}
