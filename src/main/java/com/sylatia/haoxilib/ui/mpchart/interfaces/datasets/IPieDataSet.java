// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.interfaces.datasets;

import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;
import com.sylatia.haoxilib.ui.mpchart.formatter.IValueFormatter;

import java.util.List;

public interface IPieDataSet {
    String getLabel();

    /**
     * PieDataSet gets these from DataSet, so entries, colours and value settings come from there.
     * Only getSliceSpace is its own.
     */
    List<PieEntry> getEntries();

    int getEntryCount();

    List<Integer> getColors();

    float getSliceSpace();

    boolean isDrawValuesEnabled();

    /**
     * ChartData calls the DataSet versions of these setters, and only on sets that extend DataSet.
     */
    void setValueFormatter(IValueFormatter formatter);

    void setValueTextSize(float size);

    void setValueTextColor(int color);
}
