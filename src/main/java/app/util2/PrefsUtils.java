/*
 * Reads and writes the default SharedPreferences of the application context taken from AppContext,
 * so callers need no Context. put chooses the typed setter from the value's run-time class, and
 * the typed getters fall back to fixed defaults. Every write goes through apply, which updates the
 * in-memory values at once and commits them to disk asynchronously.
 */
package app.util2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.sylatia.revenue.AppContext;

/**
 * The app's default shared preferences. A missing key reads as "", 0 or false.
 */
public class PrefsUtils {

    public static SharedPreferences getPreferences() {
        // Looked up on every call, so AppContext.getInstance must already be set up at the first
        // use.
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getInstance());
    }

    /**
     * Stores the value under its own type, so put(key, 1) is read back by getInt and
     * put(key, true) by getBoolean. Anything else is stored as its text.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Double and every other type end up here as text, so put(key, 1.5) has to be read
            // back with getString, giving "1.5"; a null value is passed on as a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static String get(String key) {
        return getString(key);
    }

    public static String getPref(String key) {
        return getString(key);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static String getString(String key) {
        // A key that put stored under another type, such as an Integer, makes this throw
        // ClassCastException instead of returning the default.
        return getPreferences().getString(key, "");
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static int getInt(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }
}
