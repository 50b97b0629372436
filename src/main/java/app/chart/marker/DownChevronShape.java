/*
 * Draws a chevron from two 1 dp lines that meet at (x, y - size) above the point and end at (x ±
 * size, y), so the legs open downward onto the point's row.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

public class DownChevronShape implements Shape{

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float holeRadius = dataSet.getScatterShapeSize() / 2f;
        render.setStyle(Paint.Style.STROKE);
        render.setStrokeWidth(Utils.convertDpToPixel(1));
        float l = holeRadius * 2;
        //draw lines to form a A shape
        canvas.drawLine(x, y - l, x + l, y, render);
        canvas.drawLine(x, y - l, x - l, y, render);
    }
}
