// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.highlight;

/** A selected value: its x and its data set. */
public class Highlight {
    /**
     * Both fields are final, so a Highlight never changes after construction. For example,
     * Highlight(3f, 1) always reports x 3 and data set 1.
     */
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
