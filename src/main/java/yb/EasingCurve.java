package yb;

import android.animation.TimeInterpolator;

/**
 * A time curve for chart animations.
 */
public interface EasingCurve extends TimeInterpolator {
}
