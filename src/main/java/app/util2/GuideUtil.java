/*
 * Keeps one boolean per guide name in a private preferences file. isGuideShown reads it with false
 * as the default, markGuideShown writes true, and start removes the key so that the guide counts
 * as unseen again.
 */
package app.util2;

import android.content.Context;

/**
 * Which guides (first-use overlays) the user has seen, kept per guide name.
 */
public class GuideUtil {

    public static final String PREFS_GUIDE = "guide_activity";

    public static boolean isGuideShown(Context context, String guideName) {
        return context.getSharedPreferences(PREFS_GUIDE, Context.MODE_PRIVATE).getBoolean(guideName, false);
    }

    public static void markGuideShown(Context context, String guideName) {
        context.getSharedPreferences(PREFS_GUIDE, Context.MODE_PRIVATE).edit().putBoolean(guideName, true).apply();
    }

    /** Shows the guide again from the start: its record is cleared. */
    public static void start(Context context, String guideName) {
        // Removing the key gives the same answer from isGuideShown as writing false, because a
        // missing key reads as false.
        context.getSharedPreferences(PREFS_GUIDE, Context.MODE_PRIVATE).edit().remove(guideName).apply();
    }
}
