// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.jn.chart.components.Legend;
import com.jn.chart.components.MarkerView;
import com.jn.chart.data.ChartData;
import com.jn.chart.data.Entry;
import com.jn.chart.interfaces.datasets.IDataSet;
import com.jn.chart.listener.OnChartGestureListener;
import com.jn.chart.listener.OnChartValueSelectedListener;

import yb.ChartAnimator;
import yb.Interpolators;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends ViewGroup {
    protected T mData;
    protected String description = "Description";
    protected String noDataText = "No chart data available.";
    protected String noDataTextDescription;
    protected boolean touchEnabled = true;
    protected boolean dragDecelerationEnabled = true;
    protected float dragDecelerationFrictionCoef = 0.9f;
    protected int maxVisibleCount = 100;
    protected final Legend legend = new Legend();
    protected final ChartAnimator animator = new ChartAnimator(animation -> postInvalidate());
    protected MarkerView markerView;
    protected OnChartValueSelectedListener selectionListener;
    protected OnChartGestureListener gestureListener;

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
     * Children are not laid out here; MPAndroidChart's Chart lays each child over its whole area.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void setData(T data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Recomputes what depends on the data after it changed. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        this.dragDecelerationEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Stored as given here; MPAndroidChart clamps values below 0 to 0 and values of 1 or more
        // to 0.999.
        this.dragDecelerationFrictionCoef = coef;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateX(int durationMillis, Interpolators.EasingType easing) {
        animator.animateXWithEasing(durationMillis, easing);
    }

    public void animateY(int durationMillis, Interpolators.EasingType easing) {
        animator.animateYWithEasing(durationMillis, easing);
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    /** The largest x-index the chart shows: the number of x labels. */
    public float getXChartMax() {
        return mData == null ? 0 : mData.getXValCount();
    }
}
