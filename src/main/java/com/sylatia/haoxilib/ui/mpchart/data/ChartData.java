// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import com.sylatia.haoxilib.ui.mpchart.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data sets of a chart; value label settings given here go to every set.
 */
public class ChartData<T> {
    /**
     * The data sets in order. The varargs constructor copies them into a new list. The List
     * constructor keeps the caller's list itself, so later changes on either side are shared.
     */
    protected final List<T> mDataSets;
    private IValueFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    @SafeVarargs
    public ChartData(T... dataSets) {
        this.mDataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        this.mDataSets = dataSets;
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    /**
     * Stores the formatter and pushes it to each set that is a DataSet; other sets are skipped.
     * Sets added after this call keep their own formatter, because the stored one is never applied
     * again.
     */
    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueFormatter(formatter);
            }
        }
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Like setValueFormatter, this pushes the value once to the DataSet entries held now. For
     * example, setValueTextSize(12f) sets 12 on each of them.
     */
    public void setValueTextSize(float size) {
        this.valueTextSize = size;
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextSize(size);
            }
        }
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                ((DataSet<?>) set).setValueTextColor(color);
            }
        }
    }
}
