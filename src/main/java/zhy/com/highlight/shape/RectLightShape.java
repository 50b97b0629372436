/*
 * Clears a rounded rectangle over the widened target rect.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A rounded rectangle around the target.
 */
public class RectLightShape extends BaseLightShape {
    /**
     * The corner radius is in bitmap pixels. The no-argument constructor keeps 6 with dx and dy at
     * 0, so the hole matches the target's bounds.
     */
    private float radius = 6;

    public RectLightShape() {
    }

    public RectLightShape(float dx, float dy, float blurRadius, float radius) {
        super(dx, dy, blurRadius);
        this.radius = radius;
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawRoundRect(rectF, radius, radius, paint);
    }
}
