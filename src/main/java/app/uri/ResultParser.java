/*
 * Turns decoded barcode text into a typed ParsedResult. parseResult asks each parser in PARSERS in
 * turn and returns the first non-null result, or a PlainResult with the raw text if none matches.
 * Subclasses implement parse and return null when the text is not in their format. The static
 * helpers let subclasses strip a leading BOM, check digit runs, pull backslash-escaped prefixed
 * fields and decode query strings.
 */
package app.uri;

import scan.DecodeResult;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * QR/条码结果解析基类，并内置所有具体解析器的入口（public static parseResult）。
 */
public abstract class ResultParser {

    /**
     * The first parser that returns non-null wins, so moving an entry can change which result type
     * a given text gets.
     */
    public static final ResultParser[] PARSERS = {
            new BookmarkDoCoMoResultParser(),
            new AddressBookDoCoMoResultParser(),
            new EmailDoCoMoResultParser(),
            new AddressBookAUResultParser(),
            new VCardResultParser(),
            new BizcardResultParser(),
            new VEventResultParser(),
            new EmailAddressResultParser(),
            new SMTPResultParser(),
            new TelResultParser(),
            new SMSMMSResultParser(),
            new SMSTOMMSTOResultParser(),
            new GeoResultParser(),
            new WifiResultParser(),
            new URLTOResultParser(),
            new URIResultParser(),
            new ProductResultParser(),
            new ExpandedProductResultParser(),
            new VINResultParser(),
            new ISBNResultParser()
    };

    public static final String BOM = "\ufeff";

    // helpers
    public static boolean isAllDigits(CharSequence value, int length) {
        // The length must equal the whole value's length: ("12345", 5) is true, while ("12345", 4)
        // is false.
        return value != null && length > 0 && length == value.length() && DIGITS.matcher(value).matches();
    }

    /**
     * Checks the range from offset to offset + length, and returns false if that range runs past
     * the end. For example, ("ab123", 2, 3) is true.
     */
    public static boolean isSubstringOfDigits(CharSequence value, int offset, int length) {
        if (value == null || length <= 0) {
            return false;
        }
        int max = offset + length;
        return value.length() >= max && DIGITS.matcher(value.subSequence(offset, max)).matches();
    }

    /**
     * matches() needs the whole input to be digits, not just a digit somewhere in it.
     */
    public static final Pattern DIGITS = Pattern.compile("\\d+");
    public static final Pattern AMPERSAND = Pattern.compile("&");
    public static final Pattern EQUALS = Pattern.compile("=");

    /**
     * Removes one leading U+FEFF byte order mark so that prefix checks in subclasses see the real
     * first character.
     */
    public static String getMassagedText(DecodeResult v) {
        String g = v.getText();
        if (g.startsWith(BOM)) {
            g = g.substring(1);
        }
        return g;
    }

    public abstract ParsedResult parse(DecodeResult result);

    /**
     * Returns the first matched value, or null when nothing matched.
     */
    public static String matchSinglePrefixedField(String prefix, String rawText, char endChar, boolean trim) {
        String[] out = matchPrefixedField(prefix, rawText, endChar, trim);
        return out == null ? null : out[0];
    }

    /**
     * Collects every non-empty value that follows prefix and ends at an unescaped endChar. With
     * prefix "N:", endChar ';' and text MECARD:N:Doe\;J; the value starts at index 9. The ';' at
     * 13 is skipped because one backslash precedes it, and the ';' at 15 ends the value, which is
     * unescaped to Doe;J. A value with no closing endChar is dropped, and the result is null
     * instead of an empty array.
     */
    public static String[] matchPrefixedField(String prefix, String rawText, char endChar, boolean trim) {
        int len = rawText.length();
        List<String> values = null;
        int start = 0;
        outer:
        while (start < len) {
            int prefixStart = rawText.indexOf(prefix, start);
            if (prefixStart < 0) {
                break;
            }
            int valueStart = prefixStart + prefix.length();
            int end = 1;
            int metaChars = 0;
            // The inner loops leave through continue outer when a value ends. When no endChar is
            // left, start, end and metaChars are all set to the text length, which stops both
            // loops.
            while (end != metaChars) {
                end = valueStart;
                while (true) {
                    end = rawText.indexOf(endChar, end);
                    if (end >= 0) {
                        // an end char preceded by an odd number of backslashes is escaped
                        if (countEscapes(rawText, end) % 2 != 0) {
                            end++;
                        } else {
                            start = end + 1;
                            if (values == null) {
                                values = new ArrayList<>(3);
                            }
                            String element = unescapeBackslash(rawText.substring(valueStart, end));
                            if (trim) {
                                element = element.trim();
                            }
                            if (!element.isEmpty()) {
                                values.add(element);
                            }
                            continue outer;
                        }
                    } else {
                        end = rawText.length();
                        start = end;
                        metaChars = end;
                        break;
                    }
                }
            }
        }
        if (values == null || values.isEmpty()) {
            return null;
        }
        return values.toArray(new String[values.size()]);
    }

    /**
     * Counts the backslashes directly before the offset. In a\\; the count is 2, so the pair
     * escapes itself and the ';' stays a real terminator.
     */
    public static int countEscapes(CharSequence buffer, int backslashOffset) {
        int count = 0;
        for (int i = backslashOffset - 1; i >= 0; i--) {
            if (buffer.charAt(i) == '\\') {
                count++;
            } else {
                break;
            }
        }
        return count;
    }

    /**
     * Each value is added on its own new line, and a null array adds nothing.
     */
    public static void maybeAppendAll(String[] unescapeValue, StringBuilder base) {
        if (unescapeValue != null) {
            for (String r : unescapeValue) {
                base.append('\n');
                base.append(r);
            }
        }
    }

    public static void maybeAppend(String v, StringBuilder result) {
        if (v != null) {
            result.append('\n');
            result.append(v);
        }
    }

    /**
     * A null value stays null, and any other value becomes a one-element array.
     */
    public static String[] wrapArray(String value) {
        return value == null ? null : new String[]{value};
    }

    /**
     * Returns -1 for any character that is not a hex digit, so callers can reject it.
     */
    public static int parseHexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return 10 + (c - 'a');
        }
        if (c >= 'A' && c <= 'F') {
            return 10 + (c - 'A');
        }
        return -1;
    }

    /**
     * Reads only the part after the first '?', and returns null when there is none. For example,
     * "x?q=a%20b&z" gives {q="a b"}: "z" has no '=' and is skipped. A repeated key keeps its last
     * value.
     */
    public static Map<String, String> parseNameValuePairs(String uri) {
        int paramStart = uri.indexOf('?');
        if (paramStart < 0) {
            return null;
        }
        HashMap<String, String> result = new HashMap<>(3);
        for (String keyValue : AMPERSAND.split(uri.substring(paramStart + 1))) {
            appendKeyValue(keyValue, result);
        }
        return result;
    }

    public static void appendKeyValue(CharSequence keyValue, Map<String, String> result) {
        // The limit of 2 splits on the first '=' only, so "a=b=c" gives key "a" and value "b=c".
        // Keys are not decoded.
        String[] keyValueTokens = EQUALS.split(keyValue, 2);
        if (keyValueTokens.length == 2) {
            String key = keyValueTokens[0];
            String value = keyValueTokens[1];
            try {
                result.put(key, urlDecode(value));
            } catch (IllegalArgumentException ignored) {
                // pairs with malformed percent-encoding are skipped
            }
        }
    }

    /**
     * Drops each backslash that is not itself escaped and keeps the character after it, so a\;b
     * becomes a;b and \\ becomes \. A trailing lone backslash is dropped. The capacity is max - 1
     * because at least one character is removed.
     */
    public static String unescapeBackslash(String escaped) {
        int backslash = escaped.indexOf('\\');
        if (backslash < 0) {
            return escaped;
        }
        int max = escaped.length();
        StringBuilder unescaped = new StringBuilder(max - 1);
        unescaped.append(escaped.toCharArray(), 0, backslash);
        boolean nextIsEscaped = false;
        for (int i = backslash; i < max; i++) {
            char next = escaped.charAt(i);
            if (nextIsEscaped || next != '\\') {
                unescaped.append(next);
                nextIsEscaped = false;
            } else {
                nextIsEscaped = true;
            }
        }
        return unescaped.toString();
    }

    /**
     * URLDecoder turns '+' into a space and throws IllegalArgumentException on a bad percent
     * escape, which appendKeyValue catches. UTF-8 is always supported, so the
     * IllegalStateException branch is not expected to run.
     */
    public static String urlDecode(String encoded) {
        try {
            return URLDecoder.decode(encoded, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            throw new IllegalStateException(uee);
        }
    }

    public static ParsedResult parseResult(DecodeResult theResult) {
        for (ResultParser parser : PARSERS) {
            ParsedResult result = parser.parse(theResult);
            if (result != null) {
                return result;
            }
        }
        return new PlainResult(theResult.getText(), null);
    }
}
