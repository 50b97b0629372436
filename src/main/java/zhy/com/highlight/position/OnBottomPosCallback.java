/*
 * Places the tip under its target, writing only the left and top margins.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * 目标view下方布局，左侧距离为 leftOffset
 */
public class OnBottomPosCallback extends OnBaseCallback {
    private float leftOffset;

    public OnBottomPosCallback() {
    }

    public OnBottomPosCallback(float offset) {
        super(offset);
    }

    public OnBottomPosCallback(float offset, float leftOffset) {
        super(offset);
        this.leftOffset = leftOffset;
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        // A rect of (40, 300, 240, 380) with offset 10 and leftOffset 16 gives left 56 and top
        // 390. Right and bottom stay 0, which keeps the tip's default gravity.
        marginInfo.leftMargin = rectF.left + leftOffset;
        marginInfo.topMargin = rectF.top + rectF.height() + offset;
    }
}
