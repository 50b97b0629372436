/*
 * Draws bar chart data onto an Android Canvas: bar rectangles with optional shadows and borders,
 * value labels, and highlight overlays with an optional arrow marker. initBuffers sizes one
 * BarBuffer per data set. drawDataSet then feeds a set into its buffer, converts the values to
 * pixels in place with the set's Transformer, and walks the result four floats (left, top, right,
 * bottom) per bar. drawValues takes label positions from the Transformer's bar-specific conversion
 * and stacks segment values itself for stacked entries. The paints, the buffers and mBarRect
 * persist between draws, so each draw call sets their state again before using them.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.jn.chart.data.BarEntry;

import yb.ChartAnimator;
import com.jn.chart.buffer.BarBuffer;
import com.jn.chart.charts.BarChart;
import com.jn.chart.data.BarData;
import com.jn.chart.interfaces.datasets.IBarDataSet;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.utils.Transformer;
import com.jn.chart.utils.Utils;
import com.jn.chart.utils.ViewPortHandler;

import java.util.List;

public class BarChartRenderer extends AnimatedRenderer {

    public BarChart mChart;

    /**
     * One buffer per data set, in the same order as the BarData sets. drawDataSet picks a buffer
     * by set index, so this array must be rebuilt by initBuffers whenever the number of sets
     * grows, or the lookup runs past its end.
     */
    public BarBuffer[] mBarBuffers;

    /**
     * Fill paint that drawDataSet sets to the set's shadow color; it is used only for the
     * full-height shadow rectangles.
     */
    public Paint mBarPaint;

    public Paint mBarBorderPaint;

    /**
     * Scratch rectangle that prepareBarRect fills and drawHighlighted draws. Its contents are only
     * meaningful right after prepareBarRect has run.
     */
    public RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);

        mChart = chart;

        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
        // Color.rgb yields an opaque color and setColor replaces the alpha as well, so the 120
        // alpha has to be applied after it.
        mHighlightPaint.setColor(Color.rgb(0, 0, 0));
        // set alpha after color
        mHighlightPaint.setAlpha(120);

        mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarPaint.setStyle(Paint.Style.FILL);

        mBarBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBarBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void initBuffers() {

        BarData barData = mChart.getBarData();
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];

        for (int i = 0; i < mBarBuffers.length; i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            // Each bar takes four floats: left, top, right and bottom. Stacked sets multiply this
            // by getBarSpace(). For example, 6 entries give 24 floats when unstacked, and 72 when
            // stacked with a bar space of 3.
            final int entryCount = set.getEntryCount()*4 *(set.isStacked() ? set.getBarSpace() : 1);
            // The group bar width and the total set count come from BarData, not from the
            // individual set.
            mBarBuffers[i] = new BarBuffer(entryCount, barData.getBarWidth(),
                    barData.getDataSetCount(), set.isStacked());
        }
    }

    @Override
    public void drawData(Canvas c) {

        BarData barData = mChart.getBarData();

        for (int i = 0; i < barData.getDataSetCount(); i++) {

            IBarDataSet set = barData.getDataSetByIndex(i);

            // Hidden and empty sets are skipped, so drawDataSet always receives at least one
            // entry, and its single-entry branch handles exactly one.
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set, i);
            }
        }
    }

    public void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {

        // The transformer chosen by the set's axis maps value coordinates to pixels for that axis.
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

        mBarPaint.setColor(dataSet.getBarShadowColor());
        mBarBorderPaint.setColor(dataSet.getBorderColor());
        mBarBorderPaint.setStrokeWidth(Utils.convertDpToPixel(dataSet.getBorderWidth()));
        // Only the multi-entry branch checks this flag; the stroke width itself is converted from
        // dp to pixels first.
        final boolean drawBorder = dataSet.getBorderWidth() > 0.f;

        // initialize the buffer
        BarBuffer buffer = mBarBuffers[index];
        // Every buffer property is set again on each draw, because the buffer object persists
        // between frames while the animator phases and the set's settings can change.
        buffer.setPhases(mAnimator.getScaleY(),  mAnimator.getScaleX());
        buffer.setBarWidth(dataSet.getBarWidth());
        buffer.setDataSetIndex(index);
        buffer.setInverted(mChart.isInverted(dataSet.getAxisDependency()));

        buffer.feed(dataSet);

        // Converts the fed value coordinates to pixels in place, so from here on buffer.buffer
        // holds screen positions.
        trans.pointValuesToPixel(buffer.buffer);

        if (mChart.isDrawBarShadowEnabled()) {

            // A bar whose right edge (j + 2) lies left of the content area is skipped. The loop
            // stops at the first bar whose left edge (j) lies past the right edge, which relies on
            // bars being in ascending x order. The shadow covers the whole content height,
            // regardless of the bar's value.
            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                c.drawRect(buffer.buffer[j], mViewPortHandler.getContentTop(),
                        buffer.buffer[j + 2],
                        mViewPortHandler.getContentBottom(), mBarPaint);
            }
        }

        if (dataSet.getEntries().size() > 1){
            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                // j / 4 turns the float offset into the bar's position, so the fourth bar (j = 12)
                // takes color index 3.
                mGridPaint.setColor(dataSet.getColorAt(j / 4));

                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mGridPaint);

                if (drawBorder) {
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], mBarBorderPaint);
                }
            }
        }else {
            // With a single entry, the set's bar color is used; a highlighted bar is instead
            // filled white and then hatched.
            mGridPaint.setColor(dataSet.getBarColor());
            for (int j = 0; j < buffer.size(); j += 4) {

                if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2]))
                    continue;

                if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j]))
                    break;

                if(!dataSet.isHighlighted(j/4)) {
                    mGridPaint.setColor(dataSet.getBarColor());
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], mGridPaint);
                }else {
                    mGridPaint.setColor(Color.WHITE);
                    c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                            buffer.buffer[j + 3], mGridPaint);
                    // hatch the highlighted bar with diagonal lines
                    mFillPaint.setColor(Color.parseColor("#A6C5EF"));
                    float left = buffer.buffer[j];
                    float top = buffer.buffer[j + 1];
                    float right = buffer.buffer[j + 2];
                    float bottom = buffer.buffer[j + 3];
                    int width = (int) (right - left);
                    int height = (int) (bottom - top);
                    // Hatch spacing in pixels is 10, or 2 when the bar is under 10 px tall, so
                    // that short bars still get several lines.
                    int d=10;
                    if(height<10){
                        d=2;
                    }
                    // Tall bars are hatched in three phases: lines from the top edge to the right
                    // edge, then lines from the left edge to the right edge, then lines from the
                    // left edge to the bottom edge. Take a bar 30 px wide and 50 px tall with a
                    // step of 10. Phase one draws two lines and leaves lineY at top + 30. Phase
                    // two draws lines ending at top + 30 and top + 40. Phase three starts at top +
                    // 25.
                    if(height>width){
                        float step = d;
                        float lineX = right - step;
                        float lineY = top + step;
                        while (lineX > left) {
                            c.drawLine(lineX,top,right,lineY,mFillPaint);
                            lineX -= step;
                            lineY += step;
                        }
                        // d / 2 is integer division, so the half step is 5 for d = 10 and 1 for d
                        // = 2. It sets the left-edge lines half a step lower than the top-edge
                        // ones.
                        float halfStep = d / 2;
                        float startY = top + halfStep;
                        for (; lineY < bottom; lineY += step) {
                            c.drawLine(left,startY,right,lineY,mFillPaint);
                            startY += step;
                        }
                        float endX = right - halfStep;
                        while (startY < bottom) {
                            c.drawLine(left,startY,endX,bottom,mFillPaint);
                            startY += step;
                            endX -= step;
                        }

                    }else if(height<=width){
                        float step = d;
                        float lineY = top + step;
                        float lineX = right - step;
                        while (lineX > left) {
                            // Once lineY passes the bottom, it is pinned there, so lines ending on
                            // the right edge never extend below the bar.
                            if(lineY>bottom){
                                lineY=bottom;
                            }

                            c.drawLine(lineX,top,right,lineY,mFillPaint);
                            lineX -= step;
                            lineY += step;
                        }
                        float halfStep = d / 2;
                        float startY = top + halfStep;
                        float endX = right - halfStep;
                        while (startY < bottom) {
                            c.drawLine(left,startY,endX,bottom,mFillPaint);
                            startY += step;
                            endX -= step;
                        }

                    }
                }

                // In this branch, the outline is stroked with the border paint after every visible
                // bar, hatched or not.
                c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2],
                        buffer.buffer[j + 3], mBarBorderPaint);
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {

        // if values are drawn
        if (isDrawingValues()) {

            List<IBarDataSet> dataSets = mChart.getBarData().getDataSets();

            final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
            float posOffset = 0f;
            float negOffset = 0f;
            final boolean drawValueAboveBar = mChart.isDrawValueAboveBarEnabled();

            for (int i = 0; i < mChart.getBarData().getDataSetCount(); i++) {

                IBarDataSet dataSet = dataSets.get(i);

                if (!dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) {
                    continue;
                }

                // apply the text-styling defined by the DataSet
                applyValueStyle(dataSet);

                final boolean isInverted = mChart.isInverted(dataSet.getAxisDependency());

                // calculate the correct offset depending on the draw position of the value
                float valueTextHeight = Utils.calcTextHeight(mValuePaint, "8");
                // Screen y grows downward, so a negative offset raises a label. In above-bar mode,
                // positive labels move up by 4.5 dp, and negative ones move down by the text
                // height plus 4.5 dp. Inside mode does the reverse, keeping the label within the
                // bar.
                posOffset = (drawValueAboveBar ? -valueOffsetPlus : valueTextHeight + valueOffsetPlus);
                negOffset = (drawValueAboveBar ? valueTextHeight + valueOffsetPlus : -valueOffsetPlus);

                // On an inverted axis, each offset is negated and then shifted by the text height.
                // For example, an offset of -6 with a text height of 10 becomes -4.
                if (isInverted) {
                    posOffset = -posOffset - valueTextHeight;
                    negOffset = -negOffset - valueTextHeight;
                }

                Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());

                final float phaseY = mAnimator.getScaleY();

                if (!dataSet.isStacked()) {

                    // Two pixel floats (x, y) per entry, so j / 2 is the entry index.
                    float[] transformed = transformValues(trans, dataSet, i);

                    // Scaling the bound by phaseY reveals labels progressively during animation.
                    // With 20 floats and phaseY 0.5, only the first five entries get labels.
                    for (int j = 0; j < transformed.length * phaseY; j += 2) {

                        // Breaking on right overflow relies on ascending x; points that are off
                        // screen vertically or to the left are only skipped.
                        if (!mViewPortHandler.isInBoundsRight(transformed[j]))
                            break;

                        if (!mViewPortHandler.isInBoundsY(transformed[j + 1])
                                || !mViewPortHandler.isInBoundsLeft(transformed[j]))
                            continue;

                        BarEntry entry = dataSet.getEntryForIndex(j / 2);

                        float val = entry.getVal();
                        drawValue(c, dataSet.getValueFormatter(), val,
                                entry, i,
                                transformed[j],
                                transformed[j + 1] + (val >= 0
                                        ? posOffset
                                        : negOffset), dataSet.getValueTextColor(j / 2));
                    }

                } else {

                    float[] transformed = transformValues(trans, dataSet, i);

                    int index = 0;

                    // index advances together with j, so it tracks the entry for each (x, y) pair.
                    // The bound uses length - 1, scaled by phaseY as in the unstacked loop.
                    for (int j = 0; j < (transformed.length-1) * phaseY; j += 2, index++) {

                        BarEntry entry = dataSet.getEntryForIndex(index);

                        float[] vals = entry.getVals();

                        // Entries without per-segment values are labelled once, just like
                        // unstacked bars.
                        if (vals == null) {
                            if (!mViewPortHandler.isInBoundsRight(transformed[j]))
                                break;

                            if (!mViewPortHandler.isInBoundsY(transformed[j + 1])
                                    || !mViewPortHandler.isInBoundsLeft(transformed[j]))
                                continue;

                            float val = entry.getVal();

                            drawValue(c, dataSet.getValueFormatter(), val,
                                    entry, i,
                                    transformed[j],
                                    transformed[j + 1] + (val >= 0
                                            ? posOffset
                                            : negOffset), dataSet.getValueTextColor(index));

                        } else {
                            final int color = dataSet.getValueTextColor(index);

                            // Only the y slots are filled; the x slots stay 0, and each label
                            // takes the bar's x from transformed[j] instead. The y values are
                            // scaled by the animator's X phase before conversion to pixels.
                            float[] transformedValueSum=new float[vals.length*2];
                            // Positive parts accumulate from 0 so each label sits at its running
                            // top; values 3 and 4 give y 3 and 7. Negative parts start from
                            // -entry.getNegativeSum() and take the sum before subtracting.
                            float sum = -entry.getNegativeSum();
                            float total = 0f;
                            for (int k = 0,m = 0; m<transformedValueSum.length; m += 2,k++) {
                                float val = vals[k];
                                float y;
                                if (val >= 0f) {
                                    total += val;
                                    y = total;
                                } else {
                                    // For segments -2 and -3 with a negative sum of 5, sum starts
                                    // at -5. The first label goes at -5 and sum becomes -3; the
                                    // second label goes at -3.
                                    y = sum;
                                    sum -= val;
                                }
                                transformedValueSum[m+1]=y* mAnimator.getScaleX() ;
                            }
                            trans.pointValuesToPixel(transformedValueSum);

                            for (int k = 0; k < transformedValueSum.length; k += 2) {

                                float posX=transformed[j];
                                // k / 2 maps each (x, y) pair back to its segment value, which
                                // decides between the positive and negative offset.
                                float posY=transformedValueSum[k + 1] + (vals[k/2] >= 0
                                        ? posOffset
                                        : negOffset);

                                // This break ends only the current entry's segment loop; the outer
                                // loop moves on to the next entry.
                                if (!mViewPortHandler.isInBoundsRight(posX))
                                    break;

                                if (!mViewPortHandler.isInBoundsY(posY)
                                        || !mViewPortHandler.isInBoundsLeft(posX))
                                    continue;

                                drawValue(c, dataSet.getValueFormatter(), vals[k / 2], entry, i,
                                        posX,
                                        posY,
                                        color);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to the transformer, passing the whole BarData, the set index and the animator's X
     * phase.
     */
    public float[] transformValues(Transformer trans, IBarDataSet set, int i){
        return trans
                .generateTransformedValuesBar(set, i, mChart.getBarData(), mAnimator.getScaleX());
    }

    /**
     * Values are drawn only while the total entry count stays below the maximum visible count
     * times the viewport's horizontal zoom. For example, 100 entries with a maximum of 50 get
     * labels only beyond 2x zoom.
     */
    public boolean isDrawingValues() {
        // if values are drawn
        return mChart.getBarData().getEntryCountTotal() < mChart.getMaxVisibleCount()
                * mViewPortHandler.getScaleX();
    }

    @Override
    public void drawExtras(Canvas c) {

    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        int setCount = barData.getDataSetCount();
        for(Highlight h: indices) {
            // A data set index of -1 means the highlight applies to every set, so the range covers
            // 0 up to the set count. Otherwise, the range covers only that set.
            int from = h.getDataSetIndex() != -1 ? h.getDataSetIndex() : 0;
            int to = h.getDataSetIndex() != -1 ? h.getDataSetIndex() + 1 : barData.getDataSetCount();
            if(to - from < 1) continue;
            for (int k = from; k < to; k++) {
                IBarDataSet set = barData.getDataSetByIndex(k);
                if (set == null || !set.isHighlightEnabled())
                    continue;

                final float barWidthHalf = set.getBarWidth() / 2f;
                final Transformer trans = mChart.getTransformer(set.getAxisDependency());
                mHighlightPaint.setColor(set.getHighLightColor());
                mHighlightPaint.setAlpha(set.getHighLightAlpha());

                int index = h.getXIndex();

                // Indexes below zero are skipped, as are indexes at or past the chart's x maximum
                // times the Y phase divided by the set count. With an x maximum of 30, phase 1 and
                // 3 sets, indexes 10 and up are ignored.
                if (index < 0 || Float.valueOf(index) >= mChart.getXChartMax() * mAnimator.getScaleY() / setCount) {
                    continue;
                }

                BarEntry barEntry = set.getEntryForXIndex(index);

                // Skipped unless barEntry.getXIndex() equals the requested index.
                if (barEntry == null || barEntry.getXIndex() != index) {
                    continue;
                }

                float groupspace = barData.getBarWidth();
                boolean isStackedEntry = h.getStackIndex() >= 0 ? true:false;
                // x combines the group spacing with the set's slot in the group. For index 2,
                // group space 0.5, 3 sets and set k = 1, it gives 1 + 6 + 1 + 0.25 = 8.25.
                float x = Float.valueOf(index) * groupspace + (index * setCount + k + groupspace/2f);
                // Stacked highlights (stack index 0 or more) span their segment's range; other
                // highlights span from the entry value down to 0.
                final float barStart = isStackedEntry ? h.getRange().from : barEntry.getVal();

                float y;
                if (isStackedEntry)
                    y = h.getRange().to;
                else
                    y = 0f;
                prepareBarRect(x, barStart, y, barWidthHalf, trans);
                c.drawRect(mBarRect, mHighlightPaint);

                // 绘制高亮标记
                if (mChart.isHighlightArrowEnabled()){
                    float offset = mAnimator.getScaleX() * 0.07f;

                    mHighlightPaint.setAlpha(255);
                    float[] matrix = new float[9];
                    trans.getValueMatrix().getValues(matrix);
                    float sY = matrix[Matrix.MSCALE_Y];
                    float sX = matrix[Matrix.MSCALE_X];
                    // The arrow's height is half the bar width times |scaleY / scaleX|, taken from
                    // the value matrix. barY applies the X phase to the bar's start value, the
                    // same phase that prepareBarRect passes to rectValueToPixel.
                    float scale = Math.abs(sY / sX);
                    float height = scale * (set.getBarWidth() / 2);
                    float barY = barStart * mAnimator.getScaleX();
                    Path arrowPath = new Path();

                    // the tip stays at the bar; the two other corners lie half a bar width to the right, one height above and below
                    arrowPath.moveTo(x + 0.4f, barY + offset);
                    arrowPath.lineTo(x + (set.getBarWidth() / 2) + 0.4f, barY - height + offset);
                    arrowPath.lineTo(x + (set.getBarWidth() / 2) + 0.4f, barY + height + offset);
                    // The path is built in value units and converted to pixels only here.
                    trans.pathValueToPixel(arrowPath);
                    c.drawPath(arrowPath, mHighlightPaint);

                }
            }
        }
    }

    /**
     * Sets the drawing position of the highlight object based on the given bar-rect.
     */
    public void prepareBarRect(float x, float top, float bottom, float barWidthHalf, Transformer trans) {

        // The rectangle extends 0.5 - barWidthHalf on each side of x; with a bar width of 0.8, it
        // runs from x - 0.1 to x + 0.1. Top and bottom stay in value units until rectValueToPixel
        // converts them with the X phase.
        mBarRect.set(x - 0.5f + barWidthHalf, top,
                x + 0.5f - barWidthHalf,
                bottom);

        trans.rectValueToPixel(mBarRect,  mAnimator.getScaleX());
    }
}
