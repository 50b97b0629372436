/*
 * Static helpers for an MD5 of text or of a file as lower-case hex, a part-by-part comparison of
 * dotted version strings, and a debug log under one tag. Both digests go through toHex, so each
 * gives 32 hex characters. The file digest reads in 8 KB blocks and reports failure as an empty
 * result instead of throwing.
 */
package crypto;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests (passwords, keys, file checks), version comparison and the request log line.
 */
public class CryptoUtils {

    public static final String TAG = "CryptoUtils";

    /**
     * Lower-case hex MD5 of the UTF-8 text; a null text is taken as "".
     */
    public static String encrypt(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected. It is rethrown
            // unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lower-case hex MD5 of the file's bytes; "" when it cannot be read.
     */
    public static String getFileMd5(File file) {
        // try-with-resources closes the stream on every path, including a read failure.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Only the n bytes actually read are fed in, since the last block is usually short.
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, "md5 of " + file + ": " + e);
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The mask turns the signed byte into a value from 0 to 255, and %02x pads it to two
            // digits. For example, 10 becomes "0a" and -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Compares dotted versions part by part: 1 when other is newer than local, 0 when equal, -1
     * when local is ahead. Missing parts count as 0, non-numbers as 0.
     */
    public static int compareVersion(String local, String other) {
        String[] a = (local == null ? "" : local.trim()).split("\\.");
        String[] b = (other == null ? "" : other.trim()).split("\\.");
        // Example: "1.2" against "1.10" compares 1 with 1, then 2 with 10, and returns 1. "1.0"
        // against "1" returns 0, because the missing part counts as 0.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? toInt(a[i]) : 0;
            int y = i < b.length ? toInt(b[i]) : 0;
            if (x != y) {
                return y > x ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Empty parts, such as the one from splitting "", and numbers too large for an int also fall
     * to the catch and count as 0.
     */
    public static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
