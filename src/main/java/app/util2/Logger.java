/*
 * Thin wrappers over android.util.Log at the debug, verbose, info, warn and error levels, many of
 * them synonyms of one another. The forms without a tag share the static TAG, which holds a fixed
 * default until init replaces it with the package name, so calls made before init log under the
 * default. Every message goes through String.valueOf, so a null message is logged as the text
 * "null" and never reaches Log as null.
 */
package app.util2;

import android.content.Context;
import android.util.Log;

/**
 * Log output of the app, written to android.util.Log. Calls without a tag use the app's tag,
 * which init sets to the package name.
 */
public class Logger {

    /**
     * Mutable and shared by every tagless call; init replaces it, and any call made before that
     * uses this default.
     */
    private static String TAG = "revenue";

    public static void init(Context context) {
        // Reads the package name from the given context; every context of the app gives the same
        // value.
        TAG = context.getPackageName();
    }

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logValue(Object value) {
        Log.d(TAG, String.valueOf(value));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debugWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void verbose(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * Logs at verbose level under the shared tag, exactly as verbose does.
     */
    public static void a(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    /**
     * The tagged forms never read TAG, so init has no effect on them.
     */
    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void infoTagged(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warnTagged(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warnWithTag(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * The throwable is passed to Log.e, which appends its stack trace to the entry.
     */
    public static void error(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void errorTagged(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void exception(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }

    public static void logException(String msg, Throwable e) {
        Log.e(TAG, String.valueOf(msg), e);
    }
}
