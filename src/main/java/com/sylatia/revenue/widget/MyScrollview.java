/*
 * ScrollView that takes over a touch gesture from its children once the finger has moved
 * vertically more than the system touch slop since ACTION_DOWN. Horizontal movement never triggers
 * interception, so children keep horizontal drags. Each constructor reads the slop from
 * ViewConfiguration.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class MyScrollview extends ScrollView {

    /**
     * Density-scaled distance in pixels that a move must exceed before this view intercepts.
     */
    public int touchSlop;
    public int lastTouchX;
    public int lastTouchY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录触摸点坐标
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算偏移量
                int offsetY = (int) ev.getRawY() - lastTouchY;

                //纵向移动超过阈值时拦截
                int disY = Math.abs(offsetY);
                // For example, with a slop of 16, a 20-pixel vertical move returns true and the
                // children receive ACTION_CANCEL.
                if (disY > touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Below the threshold, ScrollView's own interception logic decides.
        return super.onInterceptTouchEvent(ev);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public MyScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

}
