/*
 * Reports whether a click came within 500 ms of the previous one; every call, rapid or not, resets
 * the timer.
 */
package app.util2;

public class ClickThrottle {
    public static final int THROTTLE_INTERVAL = 500; // 500ms
    public static long lastClickTime = 0;

    public static boolean isRapidClick() {
        long currentTime = System.currentTimeMillis();
        boolean isRapid = (currentTime - lastClickTime) < THROTTLE_INTERVAL;
        lastClickTime = currentTime;
        return isRapid;
    }
}
