package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;

import data.ValuePositions;

/**
 * Base dataset for a pie chart containing PieEntry objects
 */
public interface PieDataSet extends DataSet<PieEntry> {

    /**
     * Extends DataSet directly, not EntryDataSet, so pie sets have no getHighlightColor; only
     * value-line and slice settings are added.
     */
    int getValueLineColor();

    float getValueLinePart1Length();

    float getSliceSpace();

    ValuePositions.Position getYValuePosition();

    boolean isValueLineVariableLength();

    ValuePositions.Position getXValuePosition();

    float getValueLinePart2Length();

    boolean isUsingSliceColorAsValueLineColor();

    float getValueLinePart1OffsetPercentage();

    float getValueLineWidth();

    float getValueLineOffsetFromCenter();
}
