// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.formatter;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

public interface IValueFormatter {
    /**
     * Gets the value plus its entry and data set index. PercentFormatter ignores the last two.
     */
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
