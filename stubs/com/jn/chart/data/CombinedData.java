// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.data;

import com.jn.chart.interfaces.datasets.IDataSet;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class CombinedData extends BarLineScatterCandleBubbleData<IDataSet<? extends Entry>> {
    private BarData barData;
    private LineData lineData;

    public CombinedData(List<String> xVals) {
        super(xVals);
    }

    public void setData(BarData data) {
        this.barData = data;
        mDataSets.addAll((List) data.getDataSets());
        calcMinMax();
    }

    public void setData(LineData data) {
        this.lineData = data;
        mDataSets.addAll((List) data.getDataSets());
        calcMinMax();
    }

    public BarData getBarData() {
        return barData;
    }

    public LineData getLineData() {
        return lineData;
    }
}
