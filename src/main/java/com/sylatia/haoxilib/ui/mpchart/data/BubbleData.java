// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import java.util.List;

/**
 * Data for bubble charts, holding a list of chart.dataset.BubbleDataSet objects that goes up to
 * ChartData unchanged.
 */
public class BubbleData extends BarLineScatterCandleBubbleData<chart.dataset.BubbleDataSet> {
    public BubbleData(List<chart.dataset.BubbleDataSet> dataSets) {
        super(dataSets);
    }
}
