/*
 * Abstract base for chart renderers that draw with an animator. It builds default paints for data,
 * fills, highlights and value labels, and writes single value labels. Subclasses implement buffer
 * setup and four drawing passes: data, values, extras and highlights. They can call
 * applyValueStyle before drawValue, so labels take the data set's typeface and size. The view-port
 * handler kept by DataRenderer is passed on to value formatters.
 */
package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jn.chart.data.Entry;
import com.jn.chart.formatter.ValueFormatter;
import com.jn.chart.highlight.Highlight;
import com.jn.chart.interfaces.datasets.IDataSet;
import com.jn.chart.utils.Utils;
import com.jn.chart.utils.ViewPortHandler;

import yb.ChartAnimator;

/**
 * Base of the renderers that draw data with the animation phases: the paints for the data, the
 * highlight, fills and value labels.
 */
public abstract class AnimatedRenderer extends DataRenderer {

    public ChartAnimator mAnimator;

    /** paint for the data (bars, lines) */
    public Paint mGridPaint;

    public Paint mHighlightPaint;

    public Paint mFillPaint;

    /** paint for the value labels */
    public Paint mValuePaint;

    public AnimatedRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        // The view-port handler is stored by DataRenderer before the paints are built.
        super(viewPortHandler);
        this.mAnimator = animator;

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStyle(Paint.Style.FILL);

        mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFillPaint.setStyle(Paint.Style.STROKE);

        // Label defaults are dark grey, centred on the x position, and 9dp converted to pixels for
        // the screen density.
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setColor(Color.rgb(63, 63, 63));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));

        // The highlight is a 2px stroke in a light orange.
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.STROKE);
        mHighlightPaint.setStrokeWidth(2f);
        mHighlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /** Takes the label typeface and size of the data set. */
    protected void applyValueStyle(IDataSet<?> set) {
        // Overrides the constructor's 9dp default for every label drawn afterwards.
        mValuePaint.setTypeface(set.getValueTypeface());
        mValuePaint.setTextSize(set.getValueTextSize());
    }

    /** Writes one value label, through the formatter when there is one. */
    public void drawValue(Canvas c, ValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        // The colour is set on the shared paint, so it stays in effect for any later drawText with
        // this paint.
        mValuePaint.setColor(color);
        // Without a formatter the raw float is printed, for example 12.5f gives "12.5" and 3f
        // gives "3.0".
        String text = formatter == null ? String.valueOf(value) : formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler);
        c.drawText(text, x, y, mValuePaint);
    }

    public abstract void initBuffers();

    public abstract void drawData(Canvas c);

    public abstract void drawValues(Canvas c);

    public abstract void drawExtras(Canvas c);

    public abstract void drawHighlighted(Canvas c, Highlight[] indices);
}
