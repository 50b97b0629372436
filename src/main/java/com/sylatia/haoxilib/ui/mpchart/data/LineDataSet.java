// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    /** How the line joins its points. */
    public enum Mode {
        LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER
    }

    /**
     * Entries and label go to DataSet. A null list therefore becomes empty, and the set starts
     * with the default colour and value label settings.
     */
    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }
}
