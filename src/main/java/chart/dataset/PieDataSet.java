/*
 * Declares the pie-chart data set contract over pie entries: slice spacing and the value-line
 * geometry and colour used for labels. The x and y value positions are typed by the nested
 * ValuePosition of the library's concrete PieDataSet class, which shares this interface's simple
 * name.
 */
package chart.dataset;

import com.sylatia.haoxilib.ui.mpchart.data.PieEntry;


/**
 * Base dataset for a pie chart containing PieEntry objects
 */
public interface PieDataSet extends DataSet<PieEntry> {

    int getValueLineColor();

    float getValueLinePart1Length();

    float getSliceSpace();

    com.sylatia.haoxilib.ui.mpchart.data.PieDataSet.ValuePosition getYValuePosition();

    boolean isValueLineVariableLength();

    com.sylatia.haoxilib.ui.mpchart.data.PieDataSet.ValuePosition getXValuePosition();

    float getValueLinePart2Length();

    boolean isUsingSliceColorAsValueLineColor();

    float getValueLinePart1OffsetPercentage();

    float getValueLineWidth();

    float getValueLineOffsetFromCenter();
}
