/*
 * Empties the app's internal cache folder by walking it recursively and deleting each entry,
 * keeping the folder itself.
 */
package app.util2;

import android.content.Context;

import java.io.File;

/**
 * Clearing the app's cache folders.
 */
public class CacheUtil {

    /** Deletes everything in the internal cache folder. */
    public static void clearAll(Context context) {
        clearDir(context.getCacheDir());
    }

    /** Deletes the folder's contents; the folder itself stays. */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A subfolder is emptied first, since File.delete fails on a non-empty folder; failed
            // deletes are not reported.
            if (child.isDirectory()) clearDir(child);
            child.delete();
        }
    }
}
