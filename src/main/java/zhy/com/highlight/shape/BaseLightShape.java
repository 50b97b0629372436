/*
 * Punches the target's area out of the mask bitmap: shape draws on the bitmap with a CLEAR paint,
 * so the drawn pixels become transparent. Subclasses choose the figure in drawShape.
 */
package zhy.com.highlight.shape;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

/**
 * Cuts the target's area out of the mask; dx/dy widen the area, blurRadius softens its edge.
 */
public abstract class BaseLightShape implements HighLight.LightShape {
    protected float dx;
    protected float dy;
    protected float blurRadius;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy, float blurRadius) {
        this.dx = dx;
        this.dy = dy;
        this.blurRadius = blurRadius;
    }

    @Override
    public void shape(Bitmap bitmap, HighLight.ViewPosInfo viewPosInfo) {
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // This works on a copy because shape runs on every redraw, and insetting the stored rect
        // would widen the hole again each time.
        RectF rectF = new RectF(viewPosInfo.rectF);
        resetRectF4Shape(rectF, dx, dy);
        drawShape(canvas, paint, rectF);
    }

    protected void resetRectF4Shape(RectF viewPosInfoRectF, float dx, float dy) {
        // A negative inset grows the rect: dx 10 and dy 5 turn (40, 300, 240, 380) into (30, 295,
        // 250, 385).
        viewPosInfoRectF.inset(-dx, -dy);
    }

    protected abstract void drawShape(Canvas canvas, Paint paint, RectF rectF);
}
