package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.BarEntry;

/**
 * Interface that represents a data set for bar entries.
 */
public interface BarDataSet extends EntryDataSet<BarEntry> {

    /**
     * Extends EntryDataSet<BarEntry>, so bar sets also carry the shared highlight color.
     */
    public int getStackSize();

    public int getBarShadowColor();

    public int getBarBorderColor();

    public int getHighlightAlpha();

    public boolean isStacked();

    public String[] getStackLabels();

    public float getBarBorderWidth();
}
