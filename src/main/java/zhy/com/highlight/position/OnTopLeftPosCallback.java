/*
 * Places a highlight tip above the target by setting its bottom margin, with a fixed right margin
 * of rightOffset.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * 目标view上方布局，右侧距离为 rightOffset
 */
public class OnTopLeftPosCallback extends OnBaseCallback {
    private float rightOffset;

    public OnTopLeftPosCallback() {
    }

    public OnTopLeftPosCallback(float offset, float rightOffset) {
        super(offset);
        this.rightOffset = rightOffset;
    }

    @Override
    public void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightOffset;
        // Target height plus the given bottomMargin plus offset. For example, 40 + 200 + 10 gives
        // 250.
        marginInfo.bottomMargin = rectF.height() + bottomMargin + offset;
    }


}
