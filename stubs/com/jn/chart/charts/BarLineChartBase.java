// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jn.chart.components.XAxis;
import com.jn.chart.components.YAxis;
import com.jn.chart.data.BarDataSet;
import com.jn.chart.data.BarLineScatterCandleBubbleData;
import com.jn.chart.data.Entry;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.interfaces.datasets.IDataSet;
import com.jn.chart.utils.Transformer;
import com.jn.chart.utils.ViewPortHandler;

/**
 * A chart with x labels and two y axes. A tap selects the value of the x label under it among the
 * labels shown (see centerViewTo and setVisibleXRangeMaximum).
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final XAxis xAxis = new XAxis();
    protected final ViewPortHandler viewPortHandler = new ViewPortHandler();
    protected final Transformer leftAxisTransformer = new Transformer(viewPortHandler);
    protected final Transformer rightAxisTransformer = new Transformer(viewPortHandler);
    protected boolean scaleEnabled = true;
    protected float visibleXRangeMaximum = Float.NaN;
    protected float visibleXRangeMinimum = Float.NaN;
    protected int lowestVisibleXIndex;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? leftAxisTransformer : rightAxisTransformer;
    }

    public boolean isInverted(YAxis.AxisDependency axis) {
        // Always false here, whatever the axis; MPAndroidChart returns whether that y axis is set
        // to be inverted.
        return false;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        // Only stored here and used to map taps to x-indexes; MPAndroidChart applies it to the
        // viewport's zoom right away.
        this.visibleXRangeMaximum = maxXRange;
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        this.visibleXRangeMinimum = minXRange;
    }

    /** Centres the view on the x-index (and the y value on the given axis). */
    public void centerViewTo(int xIndex, float yValue, YAxis.AxisDependency axis) {
        // yValue and axis are ignored here and only lowestVisibleXIndex moves; MPAndroidChart also
        // moves the viewport to centre the y value.
        float range = visibleXRange();
        lowestVisibleXIndex = Math.max(0, (int) (xIndex - range / 2f + 0.5f));
        postInvalidate();
    }

    /** Works the axis ranges and the value-to-pixel mapping out again. */
    public void calculateOffsets() {
        viewPortHandler.setChartDimens(getWidth(), getHeight());
        float yMin = mData == null ? 0 : mData.getYMin();
        float yMax = mData == null ? 0 : mData.getYMax();
        axisLeft.calculate(yMin, yMax);
        axisRight.calculate(yMin, yMax);
        float deltaX = mData == null ? 1 : Math.max(1, mData.getXValCount());
        leftAxisTransformer.prepareMatrixValuePx(-0.5f, deltaX, axisLeft.mAxisRange, axisLeft.mAxisMinimum);
        rightAxisTransformer.prepareMatrixValuePx(-0.5f, deltaX, axisRight.mAxisRange, axisRight.mAxisMinimum);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        calculateOffsets();
    }

    protected float visibleXRange() {
        int count = mData == null ? 0 : mData.getXValCount();
        return Float.isNaN(visibleXRangeMaximum) ? count : Math.min(count, visibleXRangeMaximum);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null || getWidth() == 0) {
            return false;
        }
        // Only a lifted finger selects here; there is no drag, pinch or fling, and gestureListener
        // is never told, unlike MPAndroidChart.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float range = visibleXRange();
            int xIndex = lowestVisibleXIndex + (int) (event.getX() / getWidth() * range);
            selectXIndex(xIndex);
        }
        return true;
    }

    /** Selects the value at the x-index, as a tap on it does. */
    public void selectXIndex(int xIndex) {
        if (mData == null || selectionListener == null) {
            return;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set instanceof BarDataSet) {
                BarDataSet bars = (BarDataSet) set;
                for (int j = 0; j < bars.getEntryCount(); j++) {
                    bars.setHighlighted(j, bars.getEntryForIndex(j).getXIndex() == xIndex);
                }
            }
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            Entry e = set.getEntryForXIndex(xIndex);
            if (e != null && set.isHighlightEnabled()) {
                if (markerView != null) {
                    markerView.refreshContent(e, new Highlight(xIndex, i));
                }
                selectionListener.onValueSelected(e, i, new Highlight(xIndex, i));
                return;
            }
        }
        selectionListener.onNothingSelected();
    }
}
