// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import java.util.List;

/**
 * Data for candle charts, holding a list of chart.dataset.CandleDataSet objects that goes up to
 * ChartData unchanged.
 */
public class CandleData extends BarLineScatterCandleBubbleData<chart.dataset.CandleDataSet> {
    public CandleData(List<chart.dataset.CandleDataSet> dataSets) {
        super(dataSets);
    }
}
