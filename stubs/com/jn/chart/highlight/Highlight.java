// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.highlight;

/**
 * A selected value: the x-index, the data set and, in a stacked bar, the part.
 */
public class Highlight {
    private final int xIndex;
    private final int dataSetIndex;
    private final int stackIndex;
    private final Range range;

    public Highlight(int xIndex, int dataSetIndex) {
        this(xIndex, dataSetIndex, -1);
    }

    public Highlight(int xIndex, int dataSetIndex, int stackIndex) {
        this(xIndex, dataSetIndex, stackIndex, null);
    }

    public Highlight(int xIndex, int dataSetIndex, int stackIndex, Range range) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
        this.stackIndex = stackIndex;
        this.range = range;
    }

    public int getXIndex() {
        return xIndex;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }

    public int getStackIndex() {
        return stackIndex;
    }

    public Range getRange() {
        return range;
    }
}
