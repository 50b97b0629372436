// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<chart.dataset.LineDataSet> {
    /**
     * Hands the list of line sets to the parent constructor unchanged; an empty list is passed
     * through as is.
     */
    public LineData(List<chart.dataset.LineDataSet> dataSets) {
        super(dataSets);
    }
}
