/*
 * Looks up image resources by name at run time and builds time-stamped names for new image files.
 * Both methods are static and keep no state.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Drawables looked up by name, and names for new image files.
 */
public class DrawableUtil {

    /** The mipmap or drawable of that name, or null when the app has none. */
    public static Drawable getDrawableByName(String name, Context context) {
        // The mipmap type is tried first, so when both folders hold a resource of this name, the
        // mipmap one wins.
        int id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        if (id == 0) id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getDrawable(id);
    }

    /** A file name from the current time to the millisecond, e.g. "IMG_20240105103000123". */
    public static String generateFileName() {
        // The pattern has seventeen digits and ends at milliseconds, so two calls within the same
        // millisecond give the same name.
        return "IMG_" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }
}
