package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.k_2;

import app.view.zoom.DensityUtil;
import app.view.zoom.ZoomState;

public class CrossShape implements Shape{

    @Override
    public void draw(Canvas canvas, k_2 dataSet, ZoomState state, float x, float y, Paint render) {
        // Each arm reaches a0() / 2 from the centre, so the cross spans a0() on both axes with a
        // fixed 1 dp stroke.
        float holeRadius = dataSet.a0() / 2f;
        render.setStyle(Paint.Style.STROKE);
        render.setStrokeWidth(DensityUtil.dpToPx(1));
        canvas.drawLine(x - holeRadius, y, x + holeRadius, y, render);
        canvas.drawLine(x, y - holeRadius, x, y + holeRadius, render);
    }

}
