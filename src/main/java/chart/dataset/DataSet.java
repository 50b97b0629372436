/*
 * Declares the full contract for a chart series of entries of type T. It covers label, visibility,
 * axis side, colours, value text and formatter, icons and legend form. It also covers entry
 * storage with add, remove and lookup, plus min and max getters with calcMinMax methods to
 * recompute them. Entries are reached by list index, by the entry object or by x value. Every
 * other chart data set interface here extends it, either directly or through EntryDataSet.
 */
package chart.dataset;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

import java.util.List;

import com.sylatia.haoxilib.ui.mpchart.components.Legend;
import com.sylatia.haoxilib.ui.mpchart.components.YAxis;
import com.sylatia.haoxilib.ui.mpchart.formatter.IValueFormatter;
import com.sylatia.haoxilib.ui.mpchart.utils.MPPointF;

/**
 * Primary interface for data sets.
 */
public interface DataSet<T extends Entry> {

    public String getLabel();

    public YAxis.AxisDependency getAxisDependency();

    public float getXMin();

    /**
     * Removal by list position; the overload at removeEntry(T) removes by the entry object
     * instead.
     */
    public boolean removeEntry(int index);

    public void setHighlightEnabled(boolean enabled);

    public int getColorForIndex(int index);

    public int getColor();

    public int getEntryCount();

    public void setColor(int color);

    public boolean isHighlightEnabled();

    public float getYMin();

    public IValueFormatter getValueFormatter();

    public boolean isDrawValuesEnabled();

    public void setLabel(String label);

    public T getEntryForIndex(int index);

    /**
     * Per-index variant of the value text colour; getValueTextColor() without an argument returns
     * a single colour.
     */
    public int getValueTextColor(int index);

    public boolean removeEntryByXValue(float xValue);

    public void addEntryOrdered(T e);

    public DashPathEffect getValueDashPathEffect();

    /**
     * There are two lookups by x value: this one and an overload that also takes a Rounding.
     */
    public T getEntryForXValue(float xValue, float closestToY);

    public void setIconsOffset(MPPointF offset);

    public boolean isDrawIconsEnabled();

    public Typeface getValueTypeface();

    public Legend.LegendForm getForm();

    /**
     * Overload of getEntryForXValue that also takes a DataSet.Rounding.
     */
    public T getEntryForXValue(float xValue, float closestToY, com.sylatia.haoxilib.ui.mpchart.data.DataSet.Rounding rounding);

    public void setAxisDependency(YAxis.AxisDependency dependency);

    public void setDrawValues(boolean enabled);

    public boolean containsIndex(int index);

    public boolean addEntry(T e);

    public void clear();

    public int getIndexInEntries(int xIndex);

    public void setValueFormatter(IValueFormatter f);

    public float getXMax();

    public float getYMax();

    public void setDrawIcons(boolean enabled);

    public void setValueTextSize(float size);

    public boolean needsFormatter();

    /**
     * Takes an x range, unlike calcMinMax, which takes no arguments.
     */
    public void calcMinMaxY(float fromX, float toX);

    public boolean isVisible();

    public List<Integer> getColors();

    public List<T> getEntriesForXValue(float xValue);

    public void calcMinMax();

    public float getValueTextSize();

    /**
     * The Rounding parameter type belongs to the library's concrete DataSet class in its data
     * package, which shares this interface's simple name; full qualification keeps the two apart.
     */
    public int getEntryIndex(float xValue, float closestToY, com.sylatia.haoxilib.ui.mpchart.data.DataSet.Rounding rounding);

    public void setColors(List<Integer> colors);

    public boolean removeEntry(T e);

    public float getFormSize();

    public MPPointF getIconsOffset();

    public boolean contains(T e);

    public int getEntryIndex(T e);

    public boolean removeFirst();

    public boolean removeLast();

    public float getFormLineWidth();

    public void setVisible(boolean visible);

    public void setValueTypeface(Typeface tf);

    public boolean isDashLineEnabled();

    public int getValueTextColor();
}
