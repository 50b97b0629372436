// Stand-in for the com.jn.chart chart library (an MPAndroidChart 2 fork, not served): keeps the
// data, axes and settings the app hands it; the charts draw no plot.
package com.jn.chart.data;

import android.graphics.Color;

import com.jn.chart.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barSpacePercent = 15f;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private int highLightColor = Color.BLACK;
    private int highLightAlpha = 120;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private final List<Boolean> drawValueAboveBarFlags = new ArrayList<>();
    private final Set<Integer> highlighted = new HashSet<>();

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public boolean isStacked() {
        return getBarSpace() > 1;
    }

    /** The number of parts of the largest stacked bar (1 for plain bars). */
    @Override
    public int getBarSpace() {
        // In this stub getBarSpace counts the parts of the largest stacked bar, and isStacked is
        // true only above 1; in the library it returns the space between bars as a fraction (the
        // set percent over 100), and the stack size comes from a separate method.
        int size = 1;
        for (BarEntry e : mYVals) {
            if (e.getVals() != null) {
                size = Math.max(size, e.getVals().length);
            }
        }
        return size;
    }

    public void setBarSpacePercent(float percent) {
        this.barSpacePercent = percent;
    }

    /** The share of its slot a bar fills, 1 minus the space percent. */
    @Override
    public float getBarWidth() {
        return 1f - barSpacePercent / 100f;
    }

    @Override
    public int getBarShadowColor() {
        return barShadowColor;
    }

    public void setBarBorderColor(int color) {
        this.borderColor = color;
    }

    @Override
    public int getBorderColor() {
        return borderColor;
    }

    public void setBarBorderWidth(float width) {
        this.borderWidth = width;
    }

    @Override
    public float getBorderWidth() {
        return borderWidth;
    }

    @Override
    public int getBarColor() {
        return getColor();
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }

    @Override
    public int getHighLightAlpha() {
        return highLightAlpha;
    }

    /** Marks the bar at the entry index as selected (or not). */
    public void setHighlighted(int index, boolean on) {
        if (on) {
            highlighted.add(index);
        } else {
            highlighted.remove(index);
        }
    }

    @Override
    public boolean isHighlighted(int index) {
        return highlighted.contains(index);
    }

    /** One flag per bar: whether its value is written above it. */
    public void setDrawValueAboveBarFlags(List<Boolean> flags) {
        drawValueAboveBarFlags.clear();
        drawValueAboveBarFlags.addAll(flags);
    }

    /** Flags for bars appended after the first ones. */
    public void addDrawValueAboveBarFlags(List<Boolean> flags) {
        drawValueAboveBarFlags.addAll(flags);
    }

}
