// Stand-in for the chart library (an MPAndroidChart 3 copy, not served): keeps the data and settings
// the app hands it; the charts draw no plot.
package com.sylatia.haoxilib.ui.mpchart.data;

import android.graphics.Color;

import com.sylatia.haoxilib.ui.mpchart.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    /** How a lookup by x picks among entries that do not match exactly. */
    public enum Rounding {
        UP, DOWN, CLOSEST
    }

    /**
     * The entries. When a list is given it is the caller's own, so later changes to it show
     * through getEntries and getEntryCount.
     */
    protected final List<T> mValues;
    private final String label;
    /**
     * The set's own list of colours. It always starts with one default colour.
     */
    private final List<Integer> colors = new ArrayList<>();
    private boolean drawValues = true;
    private IValueFormatter valueFormatter;
    /**
     * Value label defaults are labels drawn, text size 17 and black. ChartData's setters overwrite
     * them for every set it holds.
     */
    private float valueTextSize = 17f;
    private int valueTextColor = Color.BLACK;

    public DataSet(List<T> values, String label) {
        // A null list becomes an empty one, so getEntryCount returns 0 instead of failing.
        this.mValues = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public String getLabel() {
        return label;
    }

    public List<T> getEntries() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    /**
     * Copies the given colours into the set's own list and drops the default. getColors returns
     * that same live list, so edits made through it change the set.
     */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }
}
