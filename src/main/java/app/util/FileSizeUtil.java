/*
 * Measures files and folders in bytes and turns byte counts into short text with a unit. It also
 * takes the extension from a path and turns a stored path into a file system path. getFileSize and
 * getDirSize both produce values for formatSize. Every method is static and keeps no state.
 */
package app.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File and folder sizes, extensions and local paths.
 */
public class FileSizeUtil {

    /** Size of the file as text, e.g. "1.25MB"; "0B" when it does not exist. */
    public static String getFileSize(String path) {
        File file = new File(path);
        return formatSize(file.exists() ? file.length() : 0);
    }

    /** Total size of the files under the folder, 0 for a missing folder. */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        // A plain file ends the recursion with its own length. A folder adds up its children depth
        // first.
        if (dir.isFile()) return dir.length();
        long size = 0;
        File[] children = dir.listFiles();
        // listFiles gives null when the folder cannot be listed, so such a folder adds 0 instead
        // of failing.
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /** 512 gives "512B", 1536 gives "1.50KB", and so on up to GB. */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) return size + "B";
        // Each unit is used up to just below 1024 of the next, and the two-decimal rounding can
        // reach 1024 within a unit, so 1048575 bytes gives "1024.00KB".
        if (size < 1024 * 1024) return df.format(size / 1024.0) + "KB";
        if (size < 1024L * 1024 * 1024) return df.format(size / (1024.0 * 1024)) + "MB";
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** The lower-case extension without the dot, "" when there is none. */
    public static String getFileType(String path) {
        if (path == null) return "";
        String name = new File(path).getName();
        // Only the last dot counts, so "a.tar.gz" gives "gz", and a name that starts with a dot,
        // such as ".nomedia", gives "nomedia".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    public static boolean isFileExist(String path) {
        // isBlank turns away null and whitespace-only paths before a File is built.
        return StringUtils.notBlank(path) && new File(path).exists();
    }

    /** The file system path of a stored path: a "file://" prefix is dropped, null gives "". */
    public static String resolvePath(Context context, String path) {
        if (path == null) return "";
        if (path.startsWith("file://")) return path.substring("file://".length());
        return path;
    }
}
