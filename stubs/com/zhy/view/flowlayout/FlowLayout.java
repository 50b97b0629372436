// Stand-in for flowlayout (com.zhy.view.flowlayout, not served): lays children out left to right,
// wrapping to a new line when a row is full.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Child margins are not counted here; the library's FlowLayout adds each child's left
            // and right margins to its width and its top and bottom margins to its height.
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            if (bounded && lineWidth + cw > maxWidth && lineWidth > 0) {
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        width = Math.max(width, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft(), top = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Every line here starts at the left padding, so lines are always left-aligned; the
            // library can also centre or right-align them through its tag_gravity attribute.
            if (left + cw > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            child.layout(left, top, left + cw, top + ch);
            left += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
