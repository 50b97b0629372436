/*
 * Draws the guide overlay. The constructor adds every target's tip as a child positioned by its
 * MarginInfo. onDraw fills a view-sized bitmap with the dim color, lets each target's shape clear
 * its area, and draws the result beneath the children.
 */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import zhy.com.highlight.HighLight;

/**
 * The mask over the screen: dims everything, cuts each target out with its shape and places each
 * tip layout where its position callback says.
 */
public class HightLightView extends FrameLayout {
    /**
     * Alpha 0xCC is 204 out of 255, so the black is about 80% opaque.
     */
    private static final int MASK_COLOR = 0xCC000000;

    private final List<HighLight.ViewPosInfo> viewRects;
    private Bitmap maskBitmap;

    public HightLightView(Context context, List<HighLight.ViewPosInfo> viewRects) {
        super(context);
        this.viewRects = viewRects;
        // FrameLayout skips onDraw by default, so without this call the mask would never be drawn.
        setWillNotDraw(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (HighLight.ViewPosInfo info : viewRects) {
            View tip = inflater.inflate(info.layoutId, this, false);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = (int) info.marginInfo.leftMargin;
            lp.topMargin = (int) info.marginInfo.topMargin;
            lp.rightMargin = (int) info.marginInfo.rightMargin;
            lp.bottomMargin = (int) info.marginInfo.bottomMargin;
            // A non-zero right or bottom margin anchors the tip to that edge, and both edges are
            // combined when both are set. Otherwise FrameLayout's default top-left gravity
            // applies, and fractional margins are truncated to whole pixels.
            if (info.marginInfo.rightMargin != 0) {
                lp.gravity = android.view.Gravity.RIGHT;
            }
            if (info.marginInfo.bottomMargin != 0) {
                lp.gravity = info.marginInfo.rightMargin != 0
                        ? android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM
                        : android.view.Gravity.BOTTOM;
            }
            addView(tip, lp);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() > 0 && getHeight() > 0) {
            // The bitmap is reused between draws and replaced only when the view's size changes.
            if (maskBitmap == null || maskBitmap.getWidth() != getWidth() || maskBitmap.getHeight() != getHeight()) {
                maskBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Repainting the dim color first erases the previous draw's holes before they are cut
            // again.
            maskBitmap.eraseColor(MASK_COLOR);
            for (HighLight.ViewPosInfo info : viewRects) {
                if (info.lightShape != null) {
                    info.lightShape.shape(maskBitmap, info);
                }
            }
            canvas.drawBitmap(maskBitmap, 0, 0, null);
        }
        // Children are drawn after onDraw, so the tips appear above the mask.
        super.onDraw(canvas);
    }
}
