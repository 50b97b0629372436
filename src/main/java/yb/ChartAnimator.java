package yb;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

/**
 * 动画类
 */
public class ChartAnimator
{
    //y轴动画
    public float scaleY = 1f;

    //x轴动画
    public float scaleX = 1f;

    /**
     * Receives the per-frame callbacks from every animator started here. It is set only by the
     * constructor.
     */
    public ValueAnimator.AnimatorUpdateListener updateListener;

    public ChartAnimator()
    {
    }

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener updateListener)
    {
        this.updateListener = updateListener;
    }

    /**
     * This function creates and starts a construction animator.
     * 单轴动画
     *
     * @param durationMillis time for animation in milliseconds
     */
    public void animateX(int durationMillis) {
        // Every call builds and starts a new animator from 0 to 1. Earlier animators are not
        // cancelled, so repeated calls run side by side.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        animatorX.setDuration(durationMillis);
        animatorX.addUpdateListener(this.updateListener);
        animatorX.start();
    }

    /**
     * This function creates and starts a construction animator.
     * 插值器
     * 单轴动画
     *
     * @param durationMillis time for animation in milliseconds
     */
    public void animateXWithEasing(int durationMillis, Interpolators.EasingType easing) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        // Interpolators maps the easing type to a time curve. Only the pace changes; the value
        // still runs from 0 to 1.
        animatorX.setInterpolator(Interpolators.toInterpolator(easing));
        animatorX.setDuration(durationMillis);
        animatorX.addUpdateListener(this.updateListener);
        animatorX.start();
    }


    public void animateXWithInterpolator(int durationMillis, EasingCurve interpolator) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        animatorX.setInterpolator(interpolator);
        animatorX.setDuration(durationMillis);
        animatorX.addUpdateListener(this.updateListener);
        animatorX.start();
    }



    /**
     * This function animates the painters phase x and y
     * x和y轴同时动画
     *
     * @param xDuration animation duration x-axis in milliseconds
     * @param yDuration animation duration y-axis in milliseconds
     */
    public void animateXYDurations(int xDuration, int yDuration) {
        // The Y animator is created first, but both are started together at the end.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setDuration(yDuration);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        animatorX.setDuration(xDuration);

        // make sure only one animator produces update-callbacks
        if (xDuration > yDuration)
            animatorX.addUpdateListener(this.updateListener);
        else
            animatorY.addUpdateListener(this.updateListener);

        // Only the longer animator carries the listener, so callbacks last until both finish. When
        // durations tie, Y reports; e.g. 800/500 reports through X and 500/500 through Y.
        animatorX.start();
        animatorY.start();
    }

    /**
     * This function animates the painters phase x and y
     *
     * @param xDuration animation duration x-axis in milliseconds
     * @param yDuration animation duration y-axis in milliseconds
     */
    public void animateXYWithEasing(int xDuration, int yDuration, Interpolators.EasingType xEasing, Interpolators.EasingType yEasing) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setInterpolator(Interpolators.toInterpolator(yEasing));
        animatorY.setDuration(yDuration);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        animatorX.setInterpolator(Interpolators.toInterpolator(xEasing));
        animatorX.setDuration(xDuration);

        // make sure only one animator produces update-callbacks
        if (xDuration > yDuration)
            animatorX.addUpdateListener(this.updateListener);
        else
            animatorY.addUpdateListener(this.updateListener);

        // Started back to back, so both phases begin on the same frame.
        animatorX.start();
        animatorY.start();
    }

    /**
     * This function animates the painters phase x and y
     *
     * @param xDuration       animation duration x-axis in milliseconds
     * @param yDuration       animation duration y-axis in milliseconds
     * @param xInterpolator   the interpolator used for the animation against the X-axis
     * @param yInterpolator the interpolator used for the animation against the Y-axis
     */
    public void animateXYWithInterpolators(int xDuration, int yDuration, EasingCurve xInterpolator, EasingCurve yInterpolator) {
        // Each axis gets its own curve and its own duration, so the two phases can finish at
        // different times.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setInterpolator(yInterpolator);
        animatorY.setDuration(yDuration);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 0f, 1f);
        animatorX.setInterpolator(xInterpolator);
        animatorX.setDuration(xDuration);

        // make sure only one animator produces update-callbacks
        if (xDuration > yDuration)
            animatorX.addUpdateListener(this.updateListener);
        else
            animatorY.addUpdateListener(this.updateListener);

        animatorX.start();
        animatorY.start();
    }

    /**
     * This function creates and starts a construction animator (heap up animation).
     *
     * @param durationMillis time for animation in milliseconds
     */
    public void animateY(int durationMillis) {
        // Y-only variant: phaseX is left as it is, and only phaseY animates from 0 to 1.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(this.updateListener);
        animatorY.start();
    }

    /**
     * This function creates and starts a construction animator (heap up animation).
     * 插值器
     *
     * @param durationMillis time for animation in milliseconds
     */
    public void animateYWithEasing(int durationMillis, Interpolators.EasingType easing) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setInterpolator(Interpolators.toInterpolator(easing));
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(this.updateListener);
        animatorY.start();
    }

    /**
     * This function creates and starts a y-axis animator.
     *
     * @param durationMillis time for animation in milliseconds
     * @param interpolator the interpolator used for the animation
     */
    public void animateYWithInterpolator(int durationMillis, EasingCurve interpolator) {
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 0f, 1f);
        animatorY.setInterpolator(interpolator);
        animatorY.setDuration(durationMillis);
        animatorY.addUpdateListener(this.updateListener);
        animatorY.start();
    }

    /**
     * get and set methods ...
     */

    public float getScaleY() {
        // scaleX and scaleY start at 1 and are changed only through these setters.
        return scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public ValueAnimator.AnimatorUpdateListener getUpdateListener() {
        return updateListener;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }
}
