// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.interfaces.datasets;

import com.jn.chart.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
    boolean isStacked();

    int getBarSpace();

    float getBarWidth();

    int getBarShadowColor();

    int getBorderColor();

    float getBorderWidth();

    int getBarColor();

    boolean isHighlighted(int index);

    int getHighLightColor();

    int getHighLightAlpha();
}
