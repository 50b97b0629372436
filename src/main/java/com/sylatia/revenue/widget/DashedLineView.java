/*
 * Draws a dashed vertical line in a color that comes from the layout attribute or from code.
 * onDraw builds a fresh Paint and Path on each pass from the current lineColor, so setmColor only
 * has to store the value and request a redraw.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.sylatia.revenue.R;

import app.util.DensityUtils;

public class DashedLineView extends View {
    /**
     * Color used for each dash. The one-argument constructor leaves it at 0, so the color must be
     * set through setmColor.
     */
    public int lineColor;// 线段颜色


    /**
     * Reads the first attribute of the DashedLineView styleable as the color. It falls back to a
     * light gray when the layout does not set it.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet){
        // 获取它的styleable的属性
        TypedArray array = context.obtainStyledAttributes(attributeSet, R.styleable.DashedLineView);
        // 获取属性的值
        lineColor = array.getColor(0, Color.parseColor("#bfbfbf"));
        // 回收
        array.recycle();
    }

    public DashedLineView(Context context) {
        super(context);
    }

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context,attrs);

    }

    public DashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context,attrs);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        Path path=new Path();
        // Stroke is 3dp, converted to pixels for the device density.
        paint.setStrokeWidth(DensityUtils.dp2px(getContext(), 3));//线的宽度
        path.moveTo(0, 0);
        // The line runs straight down from the top-left corner at x = 0 for 500 pixels.
        path.lineTo(0, 500);
        // Dashes are 8 pixels on and 8 pixels off, with the pattern shifted by 1 pixel.
        paint.setPathEffect(new DashPathEffect(new float[] { 8, 8, 8, 8 }, 1));//虚线
        canvas.drawPath(path, paint);
    }
    /**
     * 设置颜色，如果要使用代码设置必须调用该方法
     */
    public void setmColor(int color){
        lineColor=color;
        // invalidate schedules onDraw, which picks up the new color.
        invalidate();
    }
}
