package chart.dataset;

import android.graphics.DashPathEffect;

import com.sylatia.haoxilib.ui.mpchart.data.Entry;

/**
 * Shared by line, radar, candle and scatter sets, so the highlight getters below apply to all of
 * them.
 */
public interface LineScatterDataSet<T extends Entry> extends EntryDataSet<T> {

    /**
     * Returns the line-width in which highlight lines are to be drawn.
     */
    public float getHighlightLineWidth();

    /**
     * Returns true if vertical highlight indicator lines are enabled (drawn)
     */
    public boolean isDrawVerticalHighlightIndicator();

    /**
     * Returns true if horizontal highlight indicator lines are enabled (drawn)
     */
    public boolean isDrawHorizontalHighlightIndicator();

    /**
     * Returns the DashPathEffect that is used for drawing the highlight indicators.
     */
    public DashPathEffect getHighlightDashPathEffect();
}
