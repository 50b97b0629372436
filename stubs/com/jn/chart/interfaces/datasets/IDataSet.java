// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.interfaces.datasets;

import android.graphics.Typeface;

import com.jn.chart.components.YAxis;
import com.jn.chart.data.Entry;
import com.jn.chart.formatter.ValueFormatter;

import java.util.List;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    List<T> getEntries();

    T getEntryForIndex(int index);

    T getEntryForXIndex(int xIndex);

    boolean addEntry(T e);

    float getYMin();

    float getYMax();

    void calcMinMax();

    int getColor();

    int getColorAt(int index);

    List<Integer> getColors();

    YAxis.AxisDependency getAxisDependency();

    boolean isVisible();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor(int index);

    float getValueTextSize();

    Typeface getValueTypeface();
}
