/*
 * Places a highlight tip below the target rectangle with a fixed right margin of rightOffset. The
 * incoming rightMargin and bottomMargin values are ignored.
 */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * 目标view下方右对齐布局
 */
public class OnBottomRightPosCallback extends OnBaseCallback {
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    private float rightOffset;

    public OnBottomRightPosCallback() {
    }

    public OnBottomRightPosCallback(float offset) {
        super(offset);
    }

    public OnBottomRightPosCallback(float offset, float rightOffset) {
        super(offset);
        this.rightOffset = rightOffset;
    }

    @Override
    public void getPosition(final float rightMargin, final float bottomMargin,
                            final RectF rectF, final HighLight.MarginInfo marginInfo) {
        marginInfo.rightMargin = rightOffset;
        // The tip's top sits at the target's bottom plus offset. For example, top 100, height 40
        // and offset 10 give 150.
        marginInfo.topMargin = rectF.top + rectF.height() + offset;
    }
}
