/*
 * Holds a view's pan and zoom as an Android Matrix, with scale limits and translation margins, and
 * turns zoom, pan and reset requests into clamped matrices. Builder methods such as zoomInAt,
 * scaleAbout, translateMatrix and resetScale copy baseMatrix and write into a caller's Matrix
 * without committing anything. applyMatrix copies such a candidate into baseMatrix, clamps it
 * against viewRect with clampMatrix, and writes the clamped result back. clampMatrix also
 * refreshes scaleX, scaleY, transX and transY, so the getters and canZoom checks report the last
 * clamped state. viewRect is stored as edges plus gaps to the view size, which setViewSize
 * preserves.
 */
package app.view.zoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

import com.sylatia.haoxilib.ui.mpchart.utils.MPPointF;
import com.sylatia.haoxilib.ui.mpchart.utils.Utils;

public class ZoomState {
    /**
     * Scratch buffer for clampMatrix: all nine entries are read from the matrix, four are
     * overwritten, and the array is written back, so skew and perspective entries survive
     * clamping.
     */
    public final float[] matrixValues;
    /**
     * Committed transform that every builder method copies from; applyMatrix and the limit setters
     * are the calls that replace or re-clamp it.
     */
    public final Matrix baseMatrix;

    /**
     * 控件的显示区域
     */
    public RectF viewRect;

    /**
     * 控件的宽度
     */
    public float viewWidth;
    /**
     * 控件的高度
     */
    public float viewHeight;

    /**
     * 最大缩小比例
     */
    public float minScaleY;

    /**
     * 最大放大比例
     */
    public float maxScaleY;

    /**
     * 最大缩小比例
     */
    public float minScaleX;

    /**
     * 最大放大比例
     */
    public float maxScaleX;

    /**
     * 实际的X缩放比例
     */
    public float scaleX;

    /**
     * 实际的Y缩放比例
     */
    public float scaleY;


    /**
     * 实际的x 偏移
     */
    public float transX;

    /**
     * 实际的y 偏移
     */
    public float transY;

    /**
     * X方向的最大安全范围
     */
    public float marginX;

    /**
     * Y方向的最大安全范围
     */
    public float marginY;
    /**
     * Temp array for the Matrix.getValues() and Matrix.setValues() calls
     */
    public float[] tempValues;
    /**
     * Temp to reduce object allocation
     */
    public Matrix tempMatrix;


    /**
     * Starts as the identity transform with no view size, minimum scales of 1 and effectively
     * unbounded maximum scales, so content can be enlarged but not shrunk below its natural size.
     */
    public ZoomState() {
        this.baseMatrix = new Matrix();
        viewRect = new RectF();
        viewWidth = 0.0f;
        viewHeight = 0.0f;
        minScaleY = 1.0f;
        maxScaleY = Float.MAX_VALUE;
        minScaleX = 1.0f;
        maxScaleX = Float.MAX_VALUE;
        scaleX = 1.0F;
        scaleY = 1.0F;
        transX = 0.0F;
        transY = 0.0F;
        marginX = 0.0F;
        marginY = 0.0f;
        tempValues = new float[9];

        tempMatrix = new Matrix();
        this.matrixValues =  new float[9];
    }

    /**
     * 是否设置了控件的显示区域
     */
    public boolean hasViewSize() {
        // Both sides must be positive; a size of zero on either axis counts as unset.
        return this.viewHeight > 0.0F && this.viewWidth > 0.0F;
    }

    /**
     * X，Y方向都没有可以容忍的侧边距
     */
    public boolean hasNoMargin() {
        return this.marginX <= 0.0F && marginY <= 0.0F;
    }

    public boolean isScaleWithinLimits() {
        return this.isScaleXWithinLimits() && this.isScaleYWithinLimits();
    }

    public boolean isScaleXWithinLimits() {
        // True only when scaleX does not exceed minScaleX and minScaleX is at most 1. With the
        // default minimum of 1, scaleX 1 gives true and scaleX 1.4 gives false.
        return !(this.scaleX > this.minScaleX) && !(this.minScaleX > 1.0f);
    }

    public boolean isScaleYWithinLimits() {
        return !(this.scaleY > this.minScaleY) && !(this.minScaleY > 1.0f);
    }

    public boolean containsPoint(float x, float y) {
        // Combines the tolerant edge checks below, so a point slightly outside the left or right
        // edge can still count as inside.
        return this.isHorizontallyInside(x) && this.isVerticallyInside(y);

    }

    public boolean isAtBottom(float y) {
        // y is truncated toward zero to two decimals first, so with bottom 300 a y of 300.009
        // becomes 300.0 and counts as inside.
        return (int)(y * 100.0F) / 100.0F <= this.viewRect.bottom;
    }


    public boolean isAtLeft(float x) {
        // One pixel of tolerance: with left 10, an x of 9.5 passes because 10.5 >= 10.
        return x + 1.0F >= this.viewRect.left ;
    }

    public boolean isAtRight(float x) {
        // Truncates x to two decimals and subtracts one, so with right 200 an x of 200.8 passes
        // (about 199.8) while 201.5 fails (200.5).
        return (int)(x * 100.0F) / 100.0F - 1.0F <= this.viewRect.right;
    }

    public boolean isAtTop(float y) {
        // Unlike the other edges, top has no tolerance or truncation.
        return this.viewRect.top <= y;
    }

    public boolean isHorizontallyInside(float x) {
        return this.isAtLeft(x) && this.isAtRight(x);
    }

    public boolean isVerticallyInside(float y) {
        return this.isAtTop(y) && this.isAtBottom(y);
    }

    public void clampMatrix(Matrix matrixOut, RectF bound) {
        // Only the scale and translation entries are read and rewritten; results are stored both
        // in matrixOut and in the scaleX, scaleY, transX and transY fields.
        matrixOut.getValues(matrixValues);
        float realTransX = matrixValues[Matrix.MTRANS_X];
        float realScaleX = matrixValues[Matrix.MSCALE_X];

        float realTransY = matrixValues[Matrix.MTRANS_Y];
        float realScaleY = matrixValues[Matrix.MSCALE_Y];
        // Each axis is forced into [min, max]: with minScaleX 1 and maxScaleX 3, a requested 0.7
        // becomes 1 and 4.2 becomes 3.
        scaleX = Math.min(Math.max(minScaleX, realScaleX), maxScaleX);
        scaleY = Math.min(Math.max(minScaleY, realScaleY), maxScaleY);

        // A null bound leaves width and height at zero, so translation is then limited by the
        // margins alone.
        float width = 0.0F;
        float height = 0.0F;
        if (bound != null) {
            width = bound.width();
            height = bound.height();
        }

        // 将偏移限制在缩放后的内容范围加上侧边距之内
        transX = Math.min(Math.max(realTransX, -width * (scaleX - 1) - marginX), marginX);

        // Y uses the opposite sign range from X, keeping transY between -marginY and
        // height*(scaleY-1)+marginY. With height 400, scaleY 2 and marginY 0, a requested 500
        // becomes 400 and -50 becomes 0, while X with width 300 and scaleX 2 allows -300 to 0.
        transY = Math.max(Math.min(realTransY, height * (scaleY - 1) + marginY), -marginY);

        this.matrixValues[Matrix.MTRANS_X] = transX;
        this.matrixValues[Matrix.MSCALE_X] = scaleX;

        this.matrixValues[Matrix.MTRANS_Y] = transY;
        this.matrixValues[Matrix.MSCALE_Y] = scaleY;

        matrixOut.setValues(this.matrixValues);
    }


    public float getBottomGap() {
        // Gap between the rect's bottom and the view's bottom edge; setViewSize reads it to keep
        // that gap across resizes.
        return this.viewHeight - this.viewRect.bottom;
    }

    /**
     * Gets the left edge of the zoom state
     */
    public float getLeft() {
        return this.viewRect.left;
    }

    /**
     * Gets the distance between the right edge of the zoom state and the view width
     */
    public float getRightGap() {
        return this.viewWidth - this.viewRect.right;
    }

    /**
     * Gets the top edge of the zoom state
     */
    public float getTop() {
        return this.viewRect.top;
    }


    public Matrix applyMatrix(Matrix matrix, View triggerView, boolean updateView) {
        // The candidate is committed into baseMatrix before clamping, so the clamped transform
        // becomes the new state even when updateView is false.
        this.baseMatrix.set(matrix);
        this.clampMatrix(this.baseMatrix, this.viewRect);
        if (updateView) {
            // triggerView is only touched here, so it may be null when updateView is false.
            triggerView.invalidate();
        }

        // The caller's matrix is overwritten with the clamped copy and returned, so the same
        // object carries the final transform.
        matrix.set(this.baseMatrix);
        return matrix;
    }

    public void copyBaseMatrix(Matrix matrix) {
        matrix.reset();
        matrix.set(this.baseMatrix);
        matrix.postScale(1.0F, 1.0F, 0, 0);
    }

    public void updateRect(float left, float top, float rightGap, float bottomGap) {
        // Right and bottom are derived from gaps to the view edges: with viewWidth 1080 and
        // rightGap 40, right becomes 1040.
        this.viewRect.set(left, top, this.viewWidth - rightGap, this.viewHeight - bottomGap);
    }

    public void setViewSize(float width, float height) {
        // Gaps are read before the size fields change, so left, top and both gaps survive a
        // resize: width 1080 with right 1040 resized to 720 gives right 680.
        float left = this.getLeft();
        float top = this.getTop();
        float rightGap = this.getRightGap();
        float bottomGap = this.getBottomGap();
        this.viewHeight = height;
        this.viewWidth = width;
        this.updateRect(left, top, rightGap, bottomGap);
    }

    public void setMarginX(float marginX) {
        // Margins are given in dp and stored in pixels using the library's conversion.
        this.marginX = Utils.convertDpToPixel(marginX);
    }

    public void setMarginY(float marginY) {
        this.marginY = Utils.convertDpToPixel(marginY);
    }

    public void setMaxScaleX(float maxScale) {
        // Zero means no upper limit; the base matrix is re-clamped at once so a lower cap takes
        // effect immediately.
        this.maxScaleX = maxScale == 0.0F ? Float.MAX_VALUE : maxScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public void setMaxScaleY(float maxScale) {
        this.maxScaleY = maxScale == 0.0F ? Float.MAX_VALUE : maxScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public boolean canZoomIn() {
        return this.scaleX < this.maxScaleX;
    }

    public void setScaleLimits(float minScale, float maxScale) {
        maxScale = maxScale == 0.0F ? Float.MAX_VALUE : maxScale;
        // A minimum below 1 is raised to 1, and the base matrix is re-clamped against the new pair
        // of limits.
        this.minScaleX = minScale < 1.0F ? 1.0F : minScale;
        this.maxScaleX = maxScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public boolean canZoomInY() {
        return this.scaleY < this.maxScaleY;
    }

    public void setScaleLimitsY(float minScale, float maxScale) {
        maxScale = maxScale == 0.0F ? Float.MAX_VALUE : maxScale;
        // Same rules as setScaleLimits, applied to the Y axis.
        this.minScaleY = minScale < 1.0F ? 1.0F : minScale;
        this.maxScaleY = maxScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public boolean canZoomOut() {
        return this.scaleX > this.minScaleX;
    }

    /**
     * Set scale lower limit
     */
    public void setMinScaleX(float minScale) {
        this.minScaleX = minScale < 1.0F ? 1.0F : minScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public boolean canZoomOutY() {
        return this.scaleY > this.minScaleY;
    }

    /**
     * Set scale lower limit
     */
    public void setMinScaleY(float minScale) {
        this.minScaleY = minScale < 1.0F ? 1.0F : minScale;
        this.clampMatrix(this.baseMatrix, this.viewRect);
    }

    public void panTo(float[] point, View triggerView) {
        // Reuses tempMatrix; applyMatrix copies it into baseMatrix, so the shared object is not
        // kept as state.
        Matrix matrix = tempMatrix;
        matrix.reset();
        matrix.set(this.baseMatrix);
        // Moves the content by the point's offset from the rect's top-left corner in the opposite
        // direction: with left 0, top 0 and point (100, 50) the shift is (-100, -50) before
        // clamping.
        matrix.postTranslate(-(point[0] - this.getLeft()), -(point[1] - this.getTop()));
        this.applyMatrix(matrix, triggerView, true);
    }

    public Matrix getScaleMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        setScaleMatrix(scaleX, scaleY, matrix);
        return matrix;
    }

    public float getBottom() {
        return this.viewRect.bottom;
    }

    public Matrix getScaleMatrixAbout(float scaleX, float scaleY, float atX, float atY) {
        Matrix matrix = new Matrix();
        matrix.set(baseMatrix);
        // Matrix.setScale replaces all entries, so the result is a pure scale about (atX, atY)
        // without baseMatrix's translation.
        matrix.setScale(scaleX, scaleY, atX, atY);
        return matrix;
    }

    public float getRectHeight() {
        return this.viewRect.height();
    }

    public void setScaleMatrix(float scaleX, float scaleY, Matrix matrix) {
        matrix.reset();
        matrix.set(this.baseMatrix);
        // As above, setScale replaces the copied base values, leaving only the given scale.
        matrix.setScale(scaleX, scaleY);
    }

    /**
     * Gets the left edge of the zoom state
     */
    public float getLeftEdge() {
        return this.viewRect.left;
    }

    public Matrix getTranslateMatrix(float[] point) {
        Matrix matrix = new Matrix();
        translateMatrix(point, matrix);
        return matrix;
    }

    public float getRight() {
        return this.viewRect.right;
    }

    public void translateMatrix(float[] point, Matrix result) {
        result.reset();
        result.set(this.baseMatrix);
        // Same shift as panTo, but the result is only written to the caller's matrix and not
        // clamped or committed.
        result.postTranslate(-(point[0] - this.getLeft()), -(point[1] - this.getTop()));
    }

    public float getTopEdge() {
        return this.viewRect.top;
    }

    public Matrix getScaleByMatrix(float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        scaleBy(scaleX, scaleY, matrix);
        return matrix;
    }

    public float getRectWidth() {
        return this.viewRect.width();
    }

    public Matrix getScaleByMatrixAbout(float scaleX, float scaleY, float atX, float atY) {
        Matrix matrix = new Matrix();
        scaleAbout(scaleX, scaleY, atX, atY,matrix);
        return matrix;
    }

    public Matrix getResetMatrix() {
        Matrix matrix = new Matrix();
        resetScale(matrix);
        return matrix;
    }

    public void scaleAbout(float scaleX, float scaleY, final float atX, final float atY,
                           final Matrix result) {
        result.reset();
        result.set(this.baseMatrix);
        // postScale applies after the current transform, so the screen point (atX, atY) stays
        // fixed while content grows or shrinks around it.
        result.postScale(scaleX, scaleY, atX, atY);
    }

    public void resetScale(final Matrix result) {
        // Resets both minimum scales to 1 as a side effect, so later clamping accepts the identity
        // scale built below.
        this.minScaleX =1.0F;
        this.minScaleY =1.0F;
        result.set(this.baseMatrix);
        float[] values = tempValues;
        for (int i = 0; i < 9; i++) {
            values[i] = 0.0f;
        }
        result.getValues(values);
        // Only translation and scale are reset; any other entries from baseMatrix are kept, and
        // nothing is committed until the result goes through applyMatrix.
        values[Matrix.MTRANS_X] = 0.0F;
        values[Matrix.MTRANS_Y] = 0.0F;

        values[Matrix.MSCALE_X] = 1.0F;
        values[Matrix.MSCALE_Y] = 1.0F;
        result.setValues(values);
    }

    public void scaleBy(float scaleX, float scaleY, Matrix result) {
        result.reset();
        result.set(this.baseMatrix);
        result.postScale(scaleX, scaleY);
    }


    public Matrix getZoomInMatrix(float atX, float atY) {
        Matrix matrix = new Matrix();
        zoomInAt(atX,atY,matrix);
        return matrix;
    }

    public float getViewHeight() {
        return this.viewHeight;
    }


    public void zoomInAt(float zoomX, float zoomY, final Matrix result) {
        result.reset();
        result.set(this.baseMatrix);
        // Each call multiplies the current scale by 1.4 about the point; applyMatrix then caps it
        // at the maximum scale.
        result.postScale(1.4f, 1.4f, zoomX, zoomY);
    }

    public Matrix getZoomOutMatrix(float atX, float atY) {
        Matrix matrix = new Matrix();
        zoomOutAt(atX,atY,matrix);
        return matrix;
    }

    public float getViewWidth() {
        return this.viewWidth;
    }

    public MPPointF getCenter() {
        return MPPointF.getInstance(this.viewRect.centerX(), this.viewRect.centerY());
    }

    public void zoomOutAt(float zoomX, float zoomY, final Matrix result) {
        result.reset();
        result.set(this.baseMatrix);
        // Each step multiplies by 0.7, so zooming in once then out once from 1 gives 0.98, which
        // clampMatrix raises back to a minimum of 1.
        result.postScale(0.7f, 0.7f, zoomX, zoomY);
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public RectF getRect() {
        // Returns the live rect rather than a copy, so changes by the caller alter the bounds used
        // for clamping.
        return this.viewRect;
    }

    public Matrix getBaseMatrix() {
        // Live reference; changing it changes the committed transform that every builder copies.
        return this.baseMatrix;
    }

    public float getMaxScaleX() {
        return this.maxScaleX;
    }

    public float getMaxScaleY() {
        return this.maxScaleY;
    }

    public float getMinScaleX() {
        return this.minScaleX;
    }

    public float getMinScaleY() {
        return this.minScaleY;
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public float getMinRectSide(){
        return Math.min(viewRect.width(),viewRect.height());
    }

    public float getTransX() {
        return this.transX;
    }

    public float getTransY() {
        return this.transY;
    }
}
