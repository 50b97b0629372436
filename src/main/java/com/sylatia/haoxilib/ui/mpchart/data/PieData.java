// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import com.sylatia.haoxilib.ui.mpchart.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {
    public PieData(IPieDataSet dataSet) {
        // Holds exactly one set, which the varargs ChartData constructor wraps in a new list.
        super(dataSet);
    }

    public IPieDataSet getDataSet() {
        // Returns the first and only set; a null given to the constructor comes back as null.
        return mDataSets.get(0);
    }
}
