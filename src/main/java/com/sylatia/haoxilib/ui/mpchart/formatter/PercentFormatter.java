// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.formatter;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

import java.text.DecimalFormat;

/** Writes a value as a percentage with one decimal, e.g. 12.5 %. */
public class PercentFormatter implements IValueFormatter {
    /**
     * Uses grouping separators, at least one integer digit and exactly one decimal. For example,
     * 1234.56 gives 1,234.6 and 0.04 gives 0.0. The separators follow the default locale.
     */
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        // Only the value is used.
        return format.format(value) + " %";
    }
}
