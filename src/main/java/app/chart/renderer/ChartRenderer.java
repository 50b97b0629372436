package app.chart.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jn.chart.utils.Transformer;
import com.jn.chart.utils.ViewPortHandler;

/**
 * Base for renderers that map chart values to pixels through a Transformer and share grid, border,
 * fill and highlight paints.
 */
public abstract class ChartRenderer extends DataRenderer {

    /**
     * transforms chart values into pixel positions
     */
    public Transformer transformer;

    /** paint for the grid lines */
    public Paint gridPaint;

    /** paint used for highlighting values */
    public Paint highlightPaint;

    public Paint fillPaint;

    public Paint borderPaint;

    public ChartRenderer(ViewPortHandler viewPortHandler, Transformer transformer) {
        super(viewPortHandler);

        // Stored as given. Subclasses use it to turn value coordinates into pixel coordinates.
        this.transformer = transformer;

        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.gridPaint = new Paint();
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Paint.Style.STROKE);
        // Alpha is set after the color because setColor also replaces alpha. Grid lines end up
        // gray at 90 of 255.
        gridPaint.setAlpha(90);

        // Border defaults to a black 1px stroke. Callers may recolor it through getBorderPaint.
        this.borderPaint = new Paint();
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStrokeWidth(1f);
        borderPaint.setStyle(Paint.Style.STROKE);

        this.highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.highlightPaint.setStyle(Paint.Style.STROKE);

    }

    /**
     * Returns the paint used for filling.
     */
    public Paint getFillPaint() {
        return fillPaint;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public Transformer getTransformer(){
        return transformer;
    }

    /**
     * Draws all the values that are in the given range.
     */
    public abstract void drawValues(Canvas c);

    /**
     * Draws the data.
     */
    public abstract void drawData(Canvas c);

    /**
     * Draws the highlight lines (if enabled) and the actual values on top of
     * the data.
     */
    public abstract void drawHighlighted(Canvas c);

    /**
     * Draws additional stuff
     */
    public abstract void drawExtras(Canvas c);

}
