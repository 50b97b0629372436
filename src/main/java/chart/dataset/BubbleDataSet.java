/*
 * Declares the bubble-chart data set contract: bubble entries plus size normalisation, maximum
 * size and highlight circle width.
 */
package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.BubbleEntry;

public interface BubbleDataSet extends EntryDataSet<BubbleEntry> {

    public void setHighlightCircleWidth(float width);

    public float getMaxSize();

    public boolean isNormalizeSize();

    public float getHighlightCircleWidth();
}
