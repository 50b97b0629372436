// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.data;

public class BarEntry extends Entry {
    private float[] vals;
    private float negativeSum;

    public BarEntry(float val, int xIndex) {
        super(val, xIndex);
    }

    /** A stacked bar: its value is the sum of the parts. */
    public BarEntry(float[] vals, int xIndex) {
        super(sum(vals), xIndex);
        this.vals = vals;
        for (float v : vals) {
            if (v < 0) {
                negativeSum += -v;
            }
        }
    }

    private static float sum(float[] vals) {
        float s = 0;
        for (float v : vals) {
            s += v;
        }
        return s;
    }

    public float[] getVals() {
        return vals;
    }

    public boolean isStacked() {
        return vals != null;
    }

    /** The sum of the negative parts, as a positive number. */
    public float getNegativeSum() {
        return negativeSum;
    }
}
