/*
 * Returns the app's cache folder on external storage, as the Context reports it.
 */
package app.util;

import android.content.Context;

import java.io.File;

/**
 * Folders of the app on the external storage.
 */
public class StorageUtil {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
