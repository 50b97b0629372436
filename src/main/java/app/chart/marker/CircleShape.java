/*
 * Draws a circular scatter marker at pixel x, y. For a positive size it strokes a ring whose outer
 * edge lies at half the size, plus an optional centre disc in the hole color; otherwise it fills a
 * disc. The paint's style, width and color stay changed afterwards.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

public class CircleShape implements Shape {

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float holeRadius = dataSet.getScatterShapeSize();
        float mHoleRadius2 = holeRadius / 2f;
        float mShapeHalfSize = Utils.convertDpToPixel(dataSet.getScatterShapeHoleRadius());
        // Ring stroke width. With size 20 and a 4 px hole radius this gives (20-8)/2 = 6, drawn at
        // radius 4+3 = 7, so the stroke spans 4 to 10.
        float mShapeHoleSize = (holeRadius - mShapeHalfSize * 2.f) / 2.f;
        float mShapeHoleSizeHalf = mShapeHoleSize / 2.f;
        int mShapeHoleColor = dataSet.getScatterShapeHoleColor();
        if (holeRadius > 0.0) {
            // draw the hole
            render.setStyle(Paint.Style.STROKE);
            render.setStrokeWidth(mShapeHoleSize);
            canvas.drawCircle(x, y, mShapeHoleSizeHalf + mShapeHalfSize, render);
            // 1122867 marks "no hole color"
            if (mShapeHoleColor != 1122867) {
                render.setStyle(Paint.Style.FILL);
                render.setColor(mShapeHoleColor);
                canvas.drawCircle(x, y, mShapeHalfSize, render);
            }
        } else {
            render.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, mHoleRadius2, render);
        }
    }
}
