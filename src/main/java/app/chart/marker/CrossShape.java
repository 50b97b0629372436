/*
 * Draws a plus-shaped marker: a horizontal and a vertical 1 dp line through x, y, each reaching
 * half the shape size to both sides, so size 10 gives arms from x-5 to x+5.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

public class CrossShape implements Shape{

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float holeRadius = dataSet.getScatterShapeSize() / 2f;
        render.setStyle(Paint.Style.STROKE);
        render.setStrokeWidth(Utils.convertDpToPixel(1));
        canvas.drawLine(x - holeRadius, y, x + holeRadius, y, render);
        canvas.drawLine(x, y - holeRadius, x, y + holeRadius, render);
    }

}
