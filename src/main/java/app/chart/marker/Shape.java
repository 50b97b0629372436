/*
 * Strategy for custom scatter markers: each implementation draws one marker at pixel x, y with the
 * given paint.
 */
package app.chart.marker;

import android.graphics.Canvas;
import android.graphics.Paint;

import chart.dataset.ScatterDataSet;

import app.view.zoom.ZoomState;

/**
 * 扩展图表标记形状
 */
public interface Shape {


    void draw(Canvas c, ScatterDataSet dataSet, ZoomState state, float x, float y, Paint renderPaint);

}
