// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.jn.chart.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LineData getLineData() {
        return mData;
    }
}
