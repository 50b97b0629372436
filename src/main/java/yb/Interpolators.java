/*
 * Maps each EasingType to a shared EasingCurve. Every case yields LINEAR, which returns its input
 * fraction unchanged, and a null type fails at the switch.
 */
package yb;

/**
 * The named easing curves of the chart animations.
 */
public class Interpolators {

    public enum EasingType {
        Linear
    }

    public static final EasingCurve LINEAR = input -> input;

    public static EasingCurve toInterpolator(EasingType easing) {
        switch (easing) {
            case Linear:
            default:
                return LINEAR;
        }
    }
}
