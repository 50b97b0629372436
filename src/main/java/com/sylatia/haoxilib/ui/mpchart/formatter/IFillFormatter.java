// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.formatter;

public interface IFillFormatter {
    /**
     * Takes no arguments, so an implementation returns a position fixed by its own state.
     */
    float getFillLinePosition();
}
