// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import java.util.List;

/**
 * Common parent of BarData, BubbleData and CandleData that passes the data set list straight to
 * ChartData.
 */
public class BarLineScatterCandleBubbleData<T> extends ChartData<T> {
    public BarLineScatterCandleBubbleData(List<T> dataSets) {
        super(dataSets);
    }
}
