// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.components;

import com.jn.chart.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART, INSIDE_CHART
    }

    private final AxisDependency axisDependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private int labelCount = 6;
    private boolean forceLabels;
    private boolean drawZeroLine;
    private float minWidth;
    private float spaceTop = 10f;
    private YAxisValueFormatter valueFormatter;
    private float customAxisMin = Float.NaN;
    private float customAxisMax = Float.NaN;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setLabelCount(int count, boolean force) {
        this.labelCount = count;
        this.forceLabels = force;
    }

    public void setDrawZeroLine(boolean enabled) {
        this.drawZeroLine = enabled;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setMinWidth(float minWidth) {
        this.minWidth = minWidth;
    }

    public void setSpaceTop(float percent) {
        this.spaceTop = percent;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setAxisMinValue(float min) {
        this.customAxisMin = min;
    }

    public void setAxisMaxValue(float max) {
        this.customAxisMax = max;
    }

    /** Sets the axis range from the data range, a set minimum or maximum winning over it. */
    public void calculate(float dataMin, float dataMax) {
        float min = Float.isNaN(customAxisMin) ? dataMin : customAxisMin;
        float max = Float.isNaN(customAxisMax) ? dataMax : customAxisMax;
        float range = Math.abs(max - min);
        if (range == 0f) {
            max = max + 1f;
            min = min - 1f;
        }
        // Only the top gets padding in this stub, unlike the library, which also lowers an unset
        // minimum by a space-bottom percentage of the range.
        if (Float.isNaN(customAxisMax)) {
            max += Math.abs(max - min) / 100f * spaceTop;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }
}
