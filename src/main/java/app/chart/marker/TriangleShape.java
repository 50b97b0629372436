/*
 * Draws an upward triangle marker at pixel x, y, with the apex half the size above the point and
 * the base half the size below. For a positive size it cuts an inset hole into the same path, and
 * it may fill that hole with the hole color in a second pass.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.dataset.ScatterDataSet;

import com.sylatia.haoxilib.ui.mpchart.utils.Utils;
import app.view.zoom.ZoomState;

/**
 * 三角形
 */
public class TriangleShape implements Shape {

    /**
     * Reused by every call and reset before building and after each draw, so it carries no
     * geometry between calls.
     */
    public Path path = new Path();

    @Override
    public void draw(Canvas canvas, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint render) {
        float holeRadius = dataSet.getScatterShapeSize();
        float mHoleRadius2 = holeRadius / 2.f;
        float mShapeHalfSize = Utils.convertDpToPixel(dataSet.getScatterShapeHoleRadius());
        float mShapeHoleSize = (holeRadius - mShapeHalfSize * 2.f) / 2.f;
        int mShapeHoleColor = dataSet.getScatterShapeHoleColor();

        render.setStyle(Paint.Style.FILL);

        Path tri = path;
        tri.reset();

        tri.moveTo(x, y - mHoleRadius2);
        tri.lineTo(x + mHoleRadius2, y + mHoleRadius2);
        tri.lineTo(x - mHoleRadius2, y + mHoleRadius2);

        if (holeRadius > 0.0) {
            tri.lineTo(x, y - mHoleRadius2);
            // The inner triangle runs opposite to the outer one, so Path's default winding fill
            // leaves its area empty. Size 20 with a 4 px hole radius gives an inset of 6, an inner
            // apex at y-4 and an inner base at y+4.
            tri.moveTo(x - mHoleRadius2 + mShapeHoleSize, y + mHoleRadius2 - mShapeHoleSize);
            tri.lineTo(x + mHoleRadius2 - mShapeHoleSize, y + mHoleRadius2 - mShapeHoleSize);
            tri.lineTo(x, y - mHoleRadius2 + mShapeHoleSize);
            tri.lineTo(x - mHoleRadius2 + mShapeHoleSize, y + mHoleRadius2 - mShapeHoleSize);
        }

        tri.close();
        canvas.drawPath(tri, render);
        tri.reset();

        // 1122867 marks "no hole color"
        if (holeRadius > 0.0 && mShapeHoleColor != 1122867) {

            render.setColor(mShapeHoleColor);

            tri.moveTo(x, y - mHoleRadius2 + mShapeHoleSize);
            tri.lineTo(x + mHoleRadius2 - mShapeHoleSize, y + mHoleRadius2 - mShapeHoleSize);
            tri.lineTo(x - mHoleRadius2 + mShapeHoleSize, y + mHoleRadius2 - mShapeHoleSize);
            tri.close();

            canvas.drawPath(tri, render);
            tri.reset();
        }
    }
}
