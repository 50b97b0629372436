/*
 * Draws a square scatter marker at pixel x, y. For a positive size it strokes a frame whose outer
 * edge lies half the size from the centre, plus an optional inner square in the hole color;
 * otherwise it fills a square. The paint keeps the last style, width and color set.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

public class SquareShape implements Shape {

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float holeRadius = dataSet.getScatterShapeSize();
        float mHoleRadius2 = holeRadius / 2f;
        float mShapeHalfSize = Utils.convertDpToPixel(dataSet.getScatterShapeHoleRadius());
        // Frame stroke width. Size 20 with a 4 px hole radius gives 6, and the rectangle below
        // sits at half-side 4+3 = 7, so the stroke covers 4 to 10 from the centre.
        float mShapeHoleSize = (holeRadius - mShapeHalfSize * 2.f) / 2.f;
        float mShapeHoleSizeHalf = mShapeHoleSize / 2.f;
        int mShapeHoleColor = dataSet.getScatterShapeHoleColor();
        if (holeRadius > 0.0) {
            render.setStyle(Paint.Style.STROKE);
            render.setStrokeWidth(mShapeHoleSize);
            canvas.drawRect(
                    x - mShapeHalfSize - mShapeHoleSizeHalf,
                    y - mShapeHalfSize - mShapeHoleSizeHalf,
                    x + mShapeHalfSize + mShapeHoleSizeHalf,
                    y + mShapeHalfSize + mShapeHoleSizeHalf ,
                    render);

            // 1122867 marks "no hole color"
            if (mShapeHoleColor != 1122867) {
                render.setStyle(Paint.Style.FILL);
                render.setColor(mShapeHoleColor);

                // The inner square's half-side equals the hole radius, matching the frame's inner
                // edge.
                canvas.drawRect(
                        x - mShapeHalfSize,
                        y - mShapeHalfSize,
                        x + mShapeHalfSize,
                        y + mShapeHalfSize,
                        render);
            }
        } else {
            render.setStyle(Paint.Style.FILL);
            canvas.drawRect(x - mHoleRadius2,
                    y - mHoleRadius2,
                    x + mHoleRadius2,
                    y + mHoleRadius2,
                    render);
        }
    }
}
