/*
 * Turns loosely typed values into numbers, booleans and trimmed strings, using fallbacks rather
 * than exceptions. Such values may be null, the text "null", blank, or numbers with commas. The
 * methods also format amounts, phone numbers, durations, JSON and Chinese numerals, and build
 * SQLite WHERE fragments for date filters and in lists. Most parsers log a failure and return 0,
 * "" or false. formatThousands and applyThousandsSeparator share the static lastInput across every
 * field. getPlainText removes the commas they insert, so readDouble can parse the field again. The
 * SQL builders insert the column name as given and escape only the values.
 */
package app.util;

import android.content.Context;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseEntity;

public class StringUtils {

    public static final Pattern urlPattern = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");
    // Input without separators seen by the last formatThousands call
    public static String lastInput = "";
    /**
     * Indexed by digit value, 0 to 9.
     */
    public static String[] chineseDigits = new String[]{"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    /**
     * Indexed by a digit's position inside a four-digit section: units, tens, hundreds, thousands.
     */
    public static String[] chineseUnits = new String[]{"", "十", "百", "千"};
    /**
     * Indexed by section, counted from the lowest. An int has at most three four-digit sections,
     * so toChineseNumber uses indices 0 to 2.
     */
    public static String[] chineseBigUnits = new String[]{"", "万", "亿", "万亿"};

    public static String orNone(String value) {
        return orDefault(value, "无");
    }

    public static String orDefault(String value, String defaultValue) {
        // The default is trimmed as well, and a default of null or "null" gives "".
        if (isBlank(value)) return toTrimmedString(defaultValue);
        return toTrimmedString(value);
    }

    /**
     * When i is 0 the fraction is dropped. Any other i keeps up to two decimals with trailing
     * zeros removed, so 1234.5 gives "1,234.5" and 1234.0 gives "1,234".
     */
    public static String formatNumber(Double amount, int i) {
        Format formatter = null;
        if (i == 0) {
            formatter = new DecimalFormat("###,###,###");
        } else
            formatter = new DecimalFormat("###,###,###" + (".##"));
        // DecimalFormat rounds half-even, so 0.125 with two decimals gives "0.12". The grouping
        // size of three repeats for longer numbers, so 1234567890 gives "1,234,567,890".
        return formatter.format(amount);
    }

    /**
     * A negative amount is shown as 0.
     */
    public static String formatAmount(Double amount) {
        if (amount < 0) amount = 0.0;
        return formatNumber(amount, 2);
    }

    public static String formatTwoDecimals(Object amount) {
        // Null gives "0", while an object whose text is empty gives "" through formatNumberString.
        if (amount == null) return "0";
        return formatNumberString(amount.toString(), 2);
    }

    public static String formatNumberString(String amount, int decimals) {
        if (amount == null || amount.length() < 1) {
            return "";
        }
        return formatNumber(Double.parseDouble(amount), decimals);
    }

    /**
     * A negative or unparsable amount gives "0". An exact whole amount loses ".00", so 12 gives
     * "12" while 12.5 gives "12.50". Any exception is logged and "" is returned.
     */
    public static String formatCurrency(Object amount) {
        try {
            if (toDouble(amount) < 0) return "0";
            String result = String.format("%.2f", new Object[]{(double) toDouble(amount)});
            if (notBlank(result) && result.endsWith(".00")) {
                // lastIndexOf cuts at the decimal point, dropping the ".00".
                result = result.substring(0, result.lastIndexOf("."));
            }
            return result;
        } catch (Exception e) {
            Log.e("StringUtils", e.getMessage(), e);
        }
        return "";
    }

    /**
     * For example, "a/b/c.png?x=1" gives "c.png". A string ending in "/" yields the segment before
     * it, because split drops trailing empty strings.
     */
    public static String lastPathSegment(String uriString) {
        if (isBlank(uriString)) return "";
        String[] arr = uriString.split("/");
        String last = arr[arr.length - 1];
        // The regex escapes "?", so everything from the first "?" is dropped. A "#" fragment with
        // no query stays in the result.
        arr = last.split("\\?");
        last = arr[0];
        return last;
    }

    public static boolean isBlankCharSequence(CharSequence myString) {
        if (myString == null) return true;
        try {
            // A toString failure is logged, and the text counts as blank.
            return isBlank(myString.toString());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return true;
    }

    public static double readDouble(EditText et) {
        return toDouble(getPlainText(et));
    }

    /**
     * Only space, tab, CR and LF count as blank. Other whitespace makes the string non-blank.
     */
    public static boolean isBlank(String myString) {
        if (myString == null || "".equals(myString)) return true;
        for (int i = 0, len = myString.length(); i < len; i++) {
            char c = myString.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean notBlank(String myString) {
        return !isBlank(myString);
    }

    public static boolean isUrl(String uri) {
        // Blank input is rejected before the pattern is tried.
        if (uri == null || uri.trim().length() == 0) return false;
        return urlPattern.matcher(uri).matches();
    }

    /**
     * Keeps maxLength/2+1 leading and maxLength/2 trailing characters around "...". For example,
     * with maxLength 10 a 20-character string becomes 6 + 3 + 5 = 14 characters. uri must not be
     * null.
     */
    public static String abbreviateMiddle(String uri, int maxLength) {

        if (uri.length() > maxLength) {
            // Integer division makes an odd maxLength act like the even one below it, so 11 also
            // keeps 6 leading and 5 trailing characters.
            int halfLength = maxLength / 2;
            uri = uri.substring(0, halfLength + 1) + "..."
                    + uri.substring(uri.length() - halfLength);
        }
        return uri;
    }

    public static String plainEditableText(Editable editable) {
        if (editable == null) return "";
        return removeCommas(editable.toString());
    }

    /**
     * Strips comma separators so text formatted by formatThousands can be parsed again.
     */
    public static String removeCommas(String str) {
        if (isBlank(str)) return "";
        // Trimming comes before the commas are removed, and every comma goes, so " 1,2,3 " gives
        // "123".
        str = str.trim();
        return str.replaceAll(",", "");
    }

    /**
     * Only a case-insensitive "true" gives true. Everything else gives false.
     */
    public static boolean toBoolean(Object object) {
        if (object == null) return false;
        try {
            if (object.toString().equals("null")) return false;
            if (isBlank(object.toString())) return false;
            // parseBoolean ignores case but the text is not trimmed, so "TRUE" gives true while "
            // true" gives false.
            return Boolean.parseBoolean(object.toString());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return false;
    }

    /**
     * Commas are removed before parsing, so "1,234.5" gives 1234.5. Null, the text "null" and
     * anything unparsable give 0.
     */
    public static double toDouble(Object object) {
        if (object == null) return 0;
        try {
            if (object.toString().equals("null")) return 0;
            // The comma removal is a literal replace, not a regex. parseDouble also accepts
            // exponent forms, so "1e3" gives 1000.
            return Double.parseDouble(object.toString().trim().replace(",", "").trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0;
    }

    public static int toInt(Object object) {
        if (object == null) return 0;
        try {
            if (object.toString().equals("null")) return 0;
            // Commas are not removed here, and parseInt rejects decimals, so both "1,234" and
            // "12.5" give 0.
            return Integer.parseInt(object.toString().trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0;
    }

    /**
     * Empty text, the text "null" and unparsable input give 0. Surrounding spaces are trimmed
     * before parsing.
     */
    public static long toLong(Object object) {
        if (object == null) return 0;
        try {
            if (object.toString().equals("null")) return 0L;
            // Only the exact empty string returns here. Whitespace-only text trims to "",
            // parseLong throws, and the catch gives 0.
            if (object.toString().equals("")) return 0L;
            // An Integer is parsed as an int and widened to long. Any other value, such as a Long
            // or numeric text, goes through parseLong, so "12.5" gives 0.
            if (object instanceof Integer) return Integer.parseInt(object.toString().trim());
            return Long.parseLong(object.toString().trim());
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return 0;
    }

    /**
     * Null and the literal text "null" both become "", so values read from text stores behave like
     * missing values.
     */
    public static String toTrimmedString(Object object) {
        if (object == null) return "";
        try {
            if (object.toString().equals("null")) return "";
            return object.toString().trim();
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return "";
    }

    /**
     * Returns def for null, "null" or blank input. Any other input is returned trimmed.
     */
    public static String toStringOrDefault(Object object, String def) {
        if (object == null) return def;
        try {
            if (object.toString().equals("null")) return def;
            if (isBlank(object.toString())) return def;
            return object.toString().trim();
        } catch (Exception e) {
            Log.d("toString", e.getMessage());
        }
        return def;
    }

    /**
     * Converts a non-negative int to Chinese numerals. 0 gives "零", and negative values give "".
     */
    public static String toChineseNumber(int number) {
        StringBuffer temp = new StringBuffer();
        Boolean needZero = false;
        int digIndex = 0;
        // The loop below never runs for 0, so "零" is written here. A negative number skips both
        // and gives "".
        if (number == 0) {
            temp.insert(0, chineseDigits[0]);
        }
        // Converts the number in sections of four digits, lowest section first
        while (number > 0) {
            int section = number % 10000;
            // needZero was set by the lower section just done, so this "零" goes between the
            // current section and that lower one. For example, 100000001 yields "一亿零一".
            if (needZero) {
                temp.insert(0, chineseDigits[0]);
            }
            String sectionToChinese = toChineseSection(section);
            // An all-zero section takes no big unit. For example, 100000000 has sections 0, 0 and
            // 1, giving "一亿" without a "万".
            temp.insert(0, sectionToChinese + (section != 0 ? chineseBigUnits[digIndex] : chineseBigUnits[0]));
            // A section between 1 and 999 needs "零" before the next higher section. For example,
            // 10050 becomes "五十", then "零" is added, then "一万", giving "一万零五十".
            needZero = (section < 1000 && section > 0);
            number = number / 10000;
            digIndex++;
        }
        String tempStr = temp.toString();
        // A leading "一十" is shortened to "十", so 15 reads "十五" rather than "一十五".
        if (tempStr.indexOf("十") == 1 && "一".equals(tempStr.charAt(0) + "")) tempStr = tempStr.substring(1);
        return tempStr;
    }

    /**
     * Converts 0 to 9999 without a big unit. The zero flag keeps trailing zeros out and collapses
     * a run of zeros into one "零". For example, 1010 becomes "一千零一十", and 1001 becomes "一千零一".
     */
    public static String toChineseSection(int number) {
        StringBuffer sectionChinese = new StringBuffer();
        int unitPos = 0;
        // zero starts true, so zeros at the units end are skipped and 1200 gives "一千二百".
        Boolean zero = true;
        while (number > 0) {
            int v = number % 10;
            if (v == 0) {
                // A zero digit is written only when the digit to its right was non-zero. So only
                // the first zero of a run, counted from the right, prints, and 1001 gets a single
                // "零".
                if (number == 0 || !zero) {
                    zero = true;
                    sectionChinese.insert(0, chineseDigits[v]);
                }
            } else {
                zero = false;
                StringBuffer t = new StringBuffer(chineseDigits[v]);
                // number must be at most 9999, because chineseUnits has four entries and unitPos
                // indexes it. toChineseNumber always passes a value from number % 10000.
                t.append(chineseUnits[unitPos]);
                sectionChinese.insert(0, t);
            }
            unitPos++;
            number = number / 10;
        }
        return sectionChinese.toString();
    }

    /**
     * Splits a number string into groups of three digits with commas, keeping any sign and decimal
     * part. It also records the current field text, without commas, in lastInput, so the next
     * applyThousandsSeparator call can tell the text is already handled.
     */
    public static String formatThousands(String value, EditText editText) {
        // lastInput comes from the field's current text, not from value, and is trimmed and
        // comma-free like getPlainText. editText must not be null.
        lastInput = editText.getText().toString().trim().replaceAll(",", "");
        boolean negative = false;
        // The sign is removed first so it is not grouped as a digit, and it is put back before the
        // fraction. For example, "-1234" gives "-1,234".
        if (value.startsWith("-")) {
            negative = true;
            value = value.substring(1);
        }
        String valueBeforeDecimal = value;
        String valueAfterDecimal = null;
        // Only the first '.' splits. The fraction, dot included, is appended unchanged, so
        // "1234.5678" gives "1,234.5678".
        if (value.indexOf('.') != -1) {
            valueBeforeDecimal = value.substring(0, value.indexOf('.'));
            valueAfterDecimal = value.substring(value.indexOf('.'));
        }
        StringBuilder formattedString = new StringBuilder(valueBeforeDecimal);
        // The integer part is reversed so grouping can start from the units digit. Each inserted
        // comma shifts later positions by one, so the step is 4. For example, "1234567" reversed
        // is "7654321". A comma goes in at 3 to give "765,4321", then at 7 to give "765,432,1",
        // and reversing gives "1,234,567".
        formattedString.reverse();
        // A part of three digits or fewer gets no comma, because i starts at 3 and must stay below
        // the length. "1234" reversed is "4321", which becomes "432,1".
        for (int i = 3; i < formattedString.length(); i += 4) {
            formattedString.insert(i, ',');
        }
        formattedString.reverse();
        if (negative) {
            formattedString.insert(0, '-');
        }
        if (valueAfterDecimal != null) {
            formattedString.append(valueAfterDecimal);
        }
        return formattedString.toString();
    }

    public static void applyThousandsSeparator(EditText editText) {
        if (editText == null) return;
        String str = getPlainText(editText);
        // setText below fires the field's text listeners again. Once lastInput matches the
        // comma-free text, that second pass returns here instead of formatting again.
        if (lastInput.equals(str)) return;
        // str is already comma-free, so an existing separator is never grouped a second time.
        String inputString = formatThousands(str, editText);
        editText.setText(inputString);
        // Puts the cursor at the end, because replacing the text would otherwise move it.
        editText.setSelection(inputString.length());
    }

    public static String getPlainText(EditText editText) {
        if (editText == null) return "";
        return plainEditableText(editText.getText());
    }

    /**
     * An 11-character number is grouped 3-4-4, for example "13812345678" becomes "138-1234-5678".
     * Other lengths are returned unchanged.
     */
    public static String formatPhone(String phone) {
        // Blank input gives "无", the same placeholder that orNone uses.
        if (isBlank(phone)) return "无";
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" +
                    phone.substring(7);
        }
        return phone;
    }

    public static String monthDateCode(int i) {
        Calendar cal = Calendar.getInstance();
        // Only the month changes; the year and day come from today. A lenient Calendar carries a
        // month out of range, such as 12, into the next year.
        cal.set(Calendar.MONTH, i);
        return "" + cal.get(Calendar.YEAR) + padTwoDigits(cal.get(Calendar.MONTH)) +
                padTwoDigits(cal.get(Calendar.DAY_OF_MONTH));
    }

    public static String padTwoDigits(int value) {
        // For example, 7 gives "07" and 12 stays "12".
        return (value < 10 ? "0" : "") + value;
    }

    public static String inClause(String columnName, List<? extends BaseEntity> list) {
        // columnName is inserted as is; only the GUIDs are escaped. For example, two GUIDs a and b
        // give "guid in ('a','b')".
        return String.format("%s in (%s)", columnName, joinGuids(list));
    }

    /**
     * Produces a quoted, comma-separated list such as 'a','b'. An empty list gives "", so an in
     * clause built on it matches nothing.
     */
    public static String joinGuids(List<? extends BaseEntity> list) {
        String result = "";
        for (BaseEntity entity : list) {
            result += String.format("'%s',", escapeLiteral(entity.getGuid()));
        }
        // The "$" anchors the pattern to the end, so only the comma after the last GUID is
        // removed.
        return result.replaceFirst(",$", "");
    }

    /**
     * Doubles single quotes so the value stays inside one SQL string literal. Null becomes the
     * text "null".
     */
    private static String escapeLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    public static boolean isEmail(String email) {
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();

    }

    public static String indent(int number) {
        StringBuffer result = new StringBuffer();
        for (int i = 0; i < number; i++) {
            result.append("\t");
        }
        return result.toString();
    }

    /**
     * Adds a line break after each bracket and comma, and indents with one tab per open level.
     * Characters inside JSON strings are not treated differently.
     */
    public static String formatJson(String str) {
        int number = 0;
        StringBuffer sb = new StringBuffer();
        char current = '\0';
        for (int i = 0; i < str.length(); i++) {
            current = str.charAt(i);
            // Indentation is written only at the start of a line, which is right after a '\n'.
            if (number > 0 && '\n' == sb.charAt(sb.length() - 1)) {
                sb.append(indent(number));
            }
            switch (current) {
                case '{':
                case '[':
                    sb.append(current + "\n");
                    number++;
                    break;
                case '}':
                case ']':
                    // The closing bracket goes on its own line, one level less than its contents,
                    // so "{"a":1}" becomes "{", a tab-indented "a":1 line, then "}".
                    sb.append("\n");
                    number--;
                    sb.append(indent(number));
                    sb.append(current);
                    break;
                case ',':
                    sb.append(current + "\n");
                    break;

                default:
                    sb.append(current);
                    break;
            }
        }
        return sb.toString();
    }

    public static SpannableString colorSpanFormatted(Context context, int id, String format, int color, int start, int minLen) {
        String holder = context.getResources().getString(id);
        // The resource text is the pattern and format is its single argument. For example, a
        // resource "Total: %s" with "5" gives "Total: 5".
        String text = String.format(holder, format);
        return colorSpan(text, color, start, minLen);
    }

    /**
     * The span runs from start to text.length() + minLen, so minLen must be zero or negative to
     * stay inside the text.
     */
    public static SpannableString colorSpan(String text, int color, int start, int minLen) {
        SpannableString styledText =
                new SpannableString(text);
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(color);
        // For example, start 0 and minLen -3 on "abc123" colors "abc", because the end is 6 - 3 =
        // 3.
        styledText.setSpan(redForegroundColorSpan, start, text.length() + minLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public static SpannableString colorSpanRange(String text, int color, int start, int end) {
        SpannableString styledText =
                new SpannableString(text);
        ForegroundColorSpan redForegroundColorSpan = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge outside the colored
        // range.
        styledText.setSpan(redForegroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return styledText;
    }


    /**
     * Expects "yyyy-MM-dd HH:mm:ss". Text that cannot be parsed is logged and gives 0.
     */
    public static long parseDateTime(String dateInString) {
        // The formatter uses the device's default time zone, so the same text gives different
        // epoch milliseconds on devices set to different zones. A date without a time, such as
        // "2020-05-01", fails to parse and gives 0.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long time = 0;
        try {
            // parse reads from the start and ignores trailing text, so "2020-05-01 10:00:00.123"
            // still parses. Leniency carries month 13 into the next year.
            time = formatter.parse(dateInString).getTime();
        } catch (ParseException e) {
            Log.e("StringUtils", e.getMessage(), e);
        }
        return time;
    }

    /**
     * Reports only the largest non-zero unit. For example, 90061 seconds gives "1天" and 3700 gives
     * "1小时". Zero or negative input gives "".
     */
    public static String formatDuration(long seconds) {
        String str = "";
        try {
            int days = (int) (seconds / (60 * 60 * 24));
            // Each smaller unit subtracts the larger units already counted. For example, 90061
            // splits into 1 day, 1 hour, 1 minute and 1 second, and then only the day is reported.
            int hours = (int) (seconds / (60 * 60) - (days * 24));
            int mins = (int) (seconds / (60) - (days * 24 * 60) - (hours * 60));
            int secs = (int) (seconds - (days * 24 * 60 * 60) - (hours * 60 * 60) - (mins * 60));
            if (days > 0) {
                str = days + "天";
            } else if (hours > 0) {
                str = hours + "小时";
            } else if (mins > 0) {
                str = mins + "分钟";
            } else if (secs > 0) {
                str = secs + "秒";
            }
        } catch (Exception e) {
        }
        return str;
    }

    // The SQL filters below fall back to the always-true condition " 2 > 1 " on invalid input
    public static String yearMonthFilter(String column, int year, int month) {
        if (isBlank(column)) return " 2 > 1 ";
        if (year < 1979) return " 2 > 1 ";
        if (month < 0 || month > 12) return " 2 > 1 ";
        // "%%" leaves a literal "%" for SQLite. For example, column t with year 2020 and month 5
        // gives strftime('%Y-%m', t) = '2020-05'.
        return String.format("strftime('%%Y-%%m', %s) = '%d-%02d'", column, year, month);
    }

    /**
     * Invalid parts widen the filter instead of disabling it. A bad month filters by year only,
     * and a bad day filters by year and month.
     */
    public static String ymdFilter(String column, int year, int month, int day) {
        if (isBlank(column)) return " 2 > 1 ";
        // The check uses <=, so 1979 itself also gives the match-all condition here, unlike in
        // yearMonthFilter and yearFilter.
        if (year <= 1979) return " 2 > 1 ";
        if (month <= 0 || month > 12) {
            return String.format("strftime('%%Y', %s) = '%d'", column, year);
        }
        if (day <= 0 || day > 31) {
            return String.format("strftime('%%Y-%%m', %s) = '%d-%02d'", column, year, month);
        }
        // For example, 2020, 5 and 1 compare the column's day with '2020-05-01'.
        return String.format("strftime('%%Y-%%m-%%d', %s) = '%d-%02d-%02d'", column, year, month, day);
    }

    public static String yearFilter(String column, int year) {
        if (isBlank(column)) return " 2 > 1 ";
        if (year < 1979) return " 2 > 1 ";
        return String.format("strftime('%%Y', %s) = '%d'", column, year);
    }

    /**
     * The kind of filter is chosen by the original length: 4 means a year ("2020"), 7 a month
     * ("2020-05"), and 10 a day ("2020-05-01"). Any other length matches every row. Escaping
     * happens after the length is taken.
     */
    public static String dateFilterSql(String column, String value) {
        if (isBlank(column)) return " 2 > 1 ";
        if (isBlank(value)) return " 2 > 1 ";
        String result = null;
        int length = value.length();
        value = escapeLiteral(value);
        // Only the length is checked. "2020-05" gives a month filter, while "abcd" builds a year
        // filter that no year string equals.
        switch (length) {
            case 4:
                result = String.format("strftime('%%Y', %s) = '%s'", column, value);
                break;
            case 7:
                result = String.format("strftime('%%Y-%%m', %s) = '%s'", column, value);
                break;
            case 10:
                result = String.format("strftime('%%Y-%%m-%%d', %s) = '%s'", column, value);
                break;
            default:
                result = " 2 > 1 ";
        }
        return result;
    }

    public static String yearOrMonthFilter(String column, String year, String monthOrNull) {
        if (isBlank(column)) return " 2 > 1 ";
        if (isBlank(year)) return " 2 > 1 ";
        if (isBlank(monthOrNull)) {
            // year is escaped but not checked, so any text is compared with the four-digit year
            // that strftime produces.
            return String.format("strftime('%%Y', %s) = '%s'", column, escapeLiteral(year));
        }
        // monthOrNull must be numeric, because a parse failure throws here. The month is
        // zero-padded, so "5" gives "-05".
        return String.format("strftime('%%Y-%%m', %s) = '%s-%02d'", column, escapeLiteral(year), Integer.parseInt(monthOrNull));
    }

    /**
     * Any value not 4 characters long goes through SQLite date(), so it needs a form such as
     * "2020-05-01" for the month to match.
     */
    public static String yearOrMonthStringFilter(String column, String value) {
        if (isBlank(column)) return " 2 > 1 ";
        if (isBlank(value)) return " 2 > 1 ";
        if (value.length() == 4) {
            return String.format("strftime('%%Y', %s) = '%s'", column, escapeLiteral(value));
        } else {
            // Both sides go through strftime('%Y-%m'), so "2020-05-17" matches every row in May
            // 2020. A value that date() cannot read gives NULL, and the comparison then matches no
            // row.
            return String.format("strftime('%%Y-%%m', %s) = strftime('%%Y-%%m', date('%s'))", column, escapeLiteral(value));
        }
    }
}
