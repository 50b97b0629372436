/*
 * Thin wrappers around single platform calls, each tagged with @TargetApi so lint accepts the call
 * at the named API level.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class CompatUtils {
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getCacheDir(Context context) {
        // Returns null when shared storage is not available, so callers must handle a missing
        // directory.
        return context.getExternalCacheDir();
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    public static Bitmap getThumbnail(ContentResolver cr, long origId, int kind, BitmapFactory.Options options) {
        return MediaStore.Images.Thumbnails.getThumbnail(cr, origId, kind, options);
    }

    @TargetApi(Build.VERSION_CODES.ECLAIR)
    public static void overrideTransition(AppCompatActivity activity, int enterAnim, int exitAnim) {
        // Takes effect only when called right after startActivity or finish.
        activity.overridePendingTransition(enterAnim, exitAnim);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void recreateActivity(AppCompatActivity activity) {
        // Destroys the activity and rebuilds it as a new instance, as after a configuration
        // change.
        activity.recreate();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void setUiOptions(Window window, int uiOptions) {
        window.setUiOptions(uiOptions);
    }
}
