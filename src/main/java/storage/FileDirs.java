/*
 * Resolves the image folder, preferring app-specific external storage and falling back to internal
 * storage, and creates the folder when asked for it.
 */
package storage;

import android.content.Context;

import java.io.File;

/**
 * Folders the app keeps its files in.
 */
public class FileDirs {

    /**
     * The "image" folder in the app's external files (its internal files when there is no external
     * storage), made when missing.
     */
    public static File getImageDir(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
