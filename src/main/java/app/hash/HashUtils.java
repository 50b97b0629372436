/*
 * Turns text into a fixed-length hex name by hashing its UTF-8 bytes with MD5 and formatting the
 * 16-byte digest.
 */
package app.hash;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names derived from text: the MD5 of the text as 32 lower-case hex digits.
 */
public class HashUtils {

    public String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 keeps the 128-bit value positive, and %032x pads with leading zeros, so a
            // digest whose first byte is zero still yields 32 digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected; it is rethrown
            // unchecked to keep hash free of checked exceptions.
            throw new IllegalStateException(e);
        }
    }
}
