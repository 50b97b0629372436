/*
 * Clears an oval that fits the target's rect after the dx and dy widening, so a square area gets a
 * circular hole.
 */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * An oval around the target.
 */
public class OvelLightShape extends BaseLightShape {

    public OvelLightShape() {
    }

    public OvelLightShape(float dx, float dy, float blurRadius) {
        super(dx, dy, blurRadius);
    }

    public OvelLightShape(float dx, float dy, float blurRadius, float unused) {
        super(dx, dy, blurRadius);
    }

    @Override
    protected void drawShape(Canvas canvas, Paint paint, RectF rectF) {
        canvas.drawOval(rectF, paint);
    }
}
