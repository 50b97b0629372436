// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.jn.chart.charts.Chart;
import com.jn.chart.data.Entry;
import com.jn.chart.highlight.Highlight;

/**
 * The view shown at a selected value; the app's subclass fills it from the entry.
 */
public abstract class MarkerView extends RelativeLayout {
    private Chart<?> chartView;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /** Called with the selected entry before the marker shows. */
    public void refreshContent(Entry e, Highlight highlight) {
        // This stub gives refreshContent a body that only measures and lays out the marker, unlike
        // the library, where it is abstract and each subclass must fill the view itself.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public abstract int getXOffset(float xpos);

    public abstract int getYOffset(float ypos);

    public void setChartView(Chart<?> chart) {
        this.chartView = chart;
    }

}
