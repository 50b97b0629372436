/*
 * Checks and requests the camera and storage runtime permissions, tagging each request with its
 * own code, and answers a result with one short toast when any permission of a known request was
 * refused. The activity has to forward its permission result to one of the result methods, and all
 * of them share the same handling. hasPermission and requestPermission without a permission name
 * both refer to the camera.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Run-time permissions for the camera and the storage.
 */
public class PermissionUtils {

    public static final int REQUEST_STORAGE = 101;
    public static final int REQUEST_CAMERA = 102;

    public static boolean hasPermission(Context context, String permission) {
        // Context.checkSelfPermission and Activity.requestPermissions exist only from API level
        // 23.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the camera may be used. */
    public static boolean hasPermission(Context context) {
        return hasCameraPermission(context);
    }

    public static boolean hasCameraPermission(Context context) {
        return hasPermission(context, Manifest.permission.CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        // Only write access is checked here, while requestStoragePermission asks for read and
        // write together.
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks for the camera. */
    public static void requestPermission(Activity activity) {
        requestCameraPermission(activity);
    }

    public static void requestCameraPermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    public static void requestStoragePermission(Activity activity) {
        activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /** Tells the user when a camera or storage permission asked for here was refused. */
    public static void onRequestPermissionsResult(Context context, int requestCode, int[] grantResults) {
        // Results of requests made elsewhere under other codes are ignored.
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_STORAGE) return;
        // An empty grantResults array shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, requestCode == REQUEST_CAMERA ? "未获得相机权限" : "未获得存储权限",
                        Toast.LENGTH_SHORT).show();
                // Returns at the first refusal, so a storage request with both read and write
                // refused still shows only one toast.
                return;
            }
        }
    }

    public static void handleResult(Context context, int requestCode, int[] grantResults) {
        onRequestPermissionsResult(context, requestCode, grantResults);
    }

    public static void onResult(Context context, int requestCode, int[] grantResults) {
        onRequestPermissionsResult(context, requestCode, grantResults);
    }

    public static void onPermissionResult(Context context, int requestCode, int[] grantResults) {
        onRequestPermissionsResult(context, requestCode, grantResults);
    }
}
