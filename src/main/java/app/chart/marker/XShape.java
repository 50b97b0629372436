/*
 * Draws an X marker from two 1 dp diagonals of the square centred at x, y whose side equals the
 * shape size, so size 10 runs each line from offset -5 to +5.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

public class XShape implements Shape {

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float releven = dataSet.getScatterShapeSize() / 2f;
        render.setStyle(Paint.Style.STROKE);
        render.setStrokeWidth(Utils.convertDpToPixel(1));
        canvas.drawLine(x - releven, y - releven, x + releven, y + releven, render);
        canvas.drawLine(x + releven, y - releven, x - releven, y + releven, render);
    }

}
