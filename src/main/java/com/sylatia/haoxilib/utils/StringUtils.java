/*
 * Static helpers that turn loosely typed values into strings and numbers, format text, numbers and
 * JSON for display, and build styled spans. The converters treat null and the literal text "null"
 * as empty, trim the text, and return a default of "", 0 or false instead of throwing when parsing
 * fails, logging the exception. isEmpty underlies several others and counts text made only of
 * spaces, tabs, carriage returns and newlines as empty. The public static field touzi_ed_values22
 * is written by addComma and is shared by every caller.
 */
package com.sylatia.haoxilib.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern URL = Pattern.compile("^(https|http)://.*?$(net|com|.com.cn|org|me|)");

    /**
     * Other whitespace, such as a non-breaking space, counts as content here.
     */
    public static boolean isEmpty(String input) {
        if (input == null || "".equals(input))
            return true;

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns "" for null or for text exactly "null", otherwise the trimmed text; for example "  a
     * " gives "a".
     */
    public static String toString(Object obj) {
        String ret = "";
        try {
            if (obj == null) {
                ret = "";
            } else {
                if (obj.toString().equals("null")) {
                    ret = "";
                } else {
                    ret = obj.toString().trim();
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }

        return ret;
    }

    /**
     * Text that trims to empty is returned as "" rather than as defaultVal; only null or "null"
     * yields the default.
     */
    public static String toString(Object obj, String defaultVal) {
        String ret = defaultVal;
        try {

            if (obj != null) {
                if (obj.toString().equals("null")) {

                } else {
                    ret = obj.toString().trim();
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }

        return ret;
    }

    /**
     * Removes just one trailing occurrence of chang, so ("1,2,,", ",") gives "1,2,".
     */
    public static String toTrim(Object obj, String chang) {
        String ret = toString(obj);
        if (ret.endsWith(chang)) {
            ret = ret.substring(0, ret.lastIndexOf(chang));
        }
        return ret;

    }

    /**
     * Text that Integer.parseInt rejects, such as "1.5", leaves the result at 0.
     */
    public static int toInt(Object obj) {
        int ret = 0;
        try {
            if (obj != null) {
                if (obj.toString().equals("null")) {
                    ret = 0;
                } else {
                    ret = Integer.parseInt(obj.toString().trim());
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }

        return ret;
    }

    /**
     * Holds the last EditText text seen by addComma with its commas removed.
     */
    public static String touzi_ed_values22="";
    public static double toDouble(Object obj) {
        double ret = 0D;
        try {
            if (obj != null) {
                if (obj.toString().equals("null")) {
                    ret = 0D;
                } else {
                    ret = Double.parseDouble(obj.toString().trim());
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }


        return ret;
    }

    /**
     * Boolean.parseBoolean ignores case but does not trim, so "TRUE" gives true while " true"
     * gives false.
     */
    public static boolean toBoolean(Object obj) {
        boolean ret = false;
        try {
            if (obj != null) {
                if (obj.toString().equals("null") || isEmpty(obj.toString())) {
                    ret = false;
                } else {
                    ret = Boolean.parseBoolean(obj.toString());
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }


        return ret;
    }

    public static String doubleToString(Double obj) {
        int ret = 0;
        ret = toInt(obj);


        return "" + ret;
    }

    public static long toLong(Object obj) {
        long ret = 0;
        try {
            if (obj != null) {
                if (obj.toString().equals("null")) {
                    ret = 0;
                } else {
                    // Integer objects take the int path and are widened; every other type is
                    // parsed as a long from its trimmed text.
                    ret = (obj instanceof Integer) ? Integer.parseInt(obj.toString().trim()) : Long.parseLong(obj.toString().trim());
                }
            }
        } catch (Exception e) {
            Log.e("toString", e.getMessage());
        }

        return ret;
    }


    /**
     * Blank input returns "" without decoding; otherwise "+" becomes a space, and a malformed
     * escape such as a lone "%" throws IllegalArgumentException, which is not caught here.
     */
    public static String toDecodeUtf8New(String str) {
        String result2 = "";
        try {
            if (!isEmpty(str)) {
                result2 = URLDecoder.decode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result2;
    }

    /**
     * Blank input returns ""; spaces are encoded as "+".
     */
    public static String toEndodeUtf8(String str) {
        String result2 = "";
        try {
            if (!isEmpty(str)) {
                result2 = URLEncoder.encode(str, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result2;
    }


    /**
     * 在index位置插入\n，分解成两行
     *
     * @param str
     * @param index
     * @return
     */
    public static String getNextLine(String str, int index) {
        String result = "";
        if (!isEmpty(str)) {
            result = str;
            // Splits only when the text is longer than index, so ("abcdef", 2) gives "ab\ncdef";
            // blank text gives "" whatever index is.
            if (str.length() > index) {
                result = str.substring(0, index) + "\n" + str.substring(index);
            }
        }
        return result;
    }

    public static String getUrl(String url) {
        String ret = url;

        if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
            ret = "http://" + url;
        }
        return ret;

    }

    /**
     * dtype is a Calendar field constant, such as Calendar.DAY_OF_MONTH; Calendar.MONTH is
     * zero-based. Blank input or text not in yyyy-MM-dd form gives 0.
     */
    public static int getCurrDate(String str, int dtype) {
        int day = 0;
        if (!isEmpty(str)) {
            SimpleDateFormat bartDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd");
            try {
                Date date = bartDateFormat.parse(str);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                day = cal.get(dtype);
            } catch (Exception e) {

            }
        }
        return day;
    }

    /**
     * 获取图片地址(第一个,之前的)
     *
     * @param photo
     * @return
     */
    public static String getImgUrl(Object photo) {
        // Keeps the text before the first comma, so "a.jpg,b.jpg" gives "a.jpg" and ",b.jpg" gives
        // "".
        String pt = toString(photo);
        if (!isEmpty(pt) && pt.contains(",")) {
            pt = pt.substring(0, pt.indexOf(","));
        }
        return pt;
    }

    /**
     * 获取图片地址数组
     *
     * @param photo
     * @return
     */

    public static String[] getImgUrlArr(String photo) {
        String pt = toString(photo);
        String[] ret = null;
        // Null or blank input returns null, not an empty array.
        if (!isEmpty(pt)) {
            if (pt.contains(",")) {
                //去除开始和结尾的“,”
                if (pt.indexOf(",") == 0)
                    pt = pt.substring(1, pt.length());
                if (pt.lastIndexOf(",") == pt.length() - 1)
                    pt = pt.substring(0, pt.lastIndexOf(","));

                ret = pt.split(",");
            } else
                ret = new String[]{pt};
        }
        return ret;

    }

    //检验密码和账户
    public static boolean isLegal(String vlaue) {
        // Accepts 6 to 16 ASCII letters or digits after trimming; null input throws a
        // NullPointerException.
        Pattern p = Pattern.compile("^[0-9A-Za-z]{6,16}$");
        Matcher m = p.matcher(vlaue.trim());

        return m.matches();
    }

    /**
     * 时间转换为相应的描述
     *
     * @param timerStr
     * @return
     */
    public static String getTimerStr(long timerStr) {
        // timerStr is a duration in seconds, split into days, hours, minutes and seconds.
        String result = "";

        try {
            int day = (int) (timerStr / (24 * 60 * 60l));
            int hour = (int) (timerStr / (60 * 60l) - day * 24);
            int min = (int) ((timerStr / 60l) - day * 24 * 60
                    - hour * 60);
            int s = (int) (timerStr - day * 24 * 60 * 60
                    - hour * 60 * 60 - min * 60);
            // Only the largest non-zero unit is reported, truncated: 90061 gives day 1, hour 1,
            // min 1 and s 1, so the result is "1天". Zero or negative input gives "".
            if (day > 0)
                result = day + "天";
            else if (hour > 0)
                result = hour + "小时";
            else if (min > 0)
                result = min + "分钟";
            else if (s > 0)
                result = s + "秒";



        } catch (Exception ex) {

        }
        return result;

    }

    /**
     * URL
     *
     * @param str 待验证的字符串
     * @return 是否是合法的URL
     */
    public static boolean isUrl(String str) {
        // Null or blank input returns false before the pattern is tried.
        return str == null || str.trim().length() == 0 ? false : URL.matcher(str).matches();
    }

    /**
     * Breaks the line after each {, [ and , and before each } and ], indenting one tab per level.
     * String literals are not tracked, so brackets or commas inside quoted values also break
     * lines, and existing whitespace is kept. For example {"a":1} becomes "{\n\t\"a\":1\n}".
     */
    public static String format(String jsonStr) {
        int level = 0;
        StringBuffer jsonForMatStr = new StringBuffer();
        for (int i = 0; i < jsonStr.length(); i++) {
            char c = jsonStr.charAt(i);
            // Indentation is added just before the first character of each new line, so it uses
            // the level in force at that point; the level > 0 check also means the buffer is not
            // empty.
            if (level > 0 && '\n' == jsonForMatStr.charAt(jsonForMatStr.length() - 1)) {
                jsonForMatStr.append(getLevelStr(level));
            }
            switch (c) {
                case '{':
                case '[':
                    jsonForMatStr.append(c + "\n");
                    level++;
                    break;
                case ',':
                    jsonForMatStr.append(c + "\n");
                    break;
                case '}':
                case ']':
                    jsonForMatStr.append("\n");
                    level--;
                    jsonForMatStr.append(getLevelStr(level));
                    jsonForMatStr.append(c);
                    break;
                default:
                    jsonForMatStr.append(c);
                    break;
            }
        }

        return jsonForMatStr.toString();

    }

    /**
     * A zero or negative level gives "", so an extra closing bracket adds no indentation.
     */
    private static String getLevelStr(int level) {
        StringBuffer levelStr = new StringBuffer();
        for (int levelI = 0; levelI < level; levelI++) {
            levelStr.append("\t");
        }
        return levelStr.toString();
    }

    /**
     * endIndex is an offset from the end of the formatted text, so 0 colours through the last
     * character and -1 leaves it uncoloured; valueColorId goes straight to ForegroundColorSpan as
     * an ARGB color value, not a resource id.
     */
    public static SpannableString getSpannableString(Context context, int formatValueId, String value, int valueColorId, int startIndex, int endIndex) {
        SpannableString spTitle = new SpannableString(String.format(context.getResources().getString(formatValueId), value));
        spTitle.setSpan(new ForegroundColorSpan(valueColorId), startIndex, spTitle.length() + endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spTitle;
    }

    public static SpannableString getSpannableString(String value, int valueColorId, int startIndex, int endIndex) {
        SpannableString spTitle = new SpannableString(value);
        spTitle.setSpan(new ForegroundColorSpan(valueColorId), startIndex, value.length() + endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spTitle;
    }

    /**
     * Passes the object's text to insertComma with m = 2, so 1234.5 gives "1,234.5"; null throws
     * here, and non-numeric text throws in insertComma.
     */
    public static String toDecimal2String(Object a) {


        return insertComma(a.toString(), 2);
    }

    public static String toFloat2String(Object a) {
        String re = "";
        try {
            re = String.format("%.2f", toDouble(a));
        } catch (Exception e) {
            e.printStackTrace();

        }
        return re;

    }


    public static SpannableString getSpannableString(String value, int index) {
        SpannableString msp = new SpannableString(value);

        // Shrinks the last index characters to 80% size, so ("12.50", 3) shrinks ".50".
        msp.setSpan(new RelativeSizeSpan(0.8f), value.length() - index, value.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return msp;
    }

    public static String NumberFormat(float number, int m) {
        String format = "%." + m + "f";
        // Uses the default locale, so the decimal mark can be a comma.
        return String.format(format, number);
    }

    public static float NumberFormatFloat(float number, int m) {
        // Locale.US keeps "." as the decimal mark so Float.parseFloat can read the text back;
        // (3.14159f, 2) gives 3.14f.
        String strfloat = String.format(Locale.US, "%." + m + "f", number);

        return Float.parseFloat(strfloat);
    }


    /**
     * 字符串格式化
     *
     * @param str
     * @param m   0代表是整数，否则最多保留2位小数
     * @return
     */
    public static String insertComma(String str, int m) {

        if (str != null && str.length() >= 1) {
            NumberFormat formater = null;
            // Non-numeric text throws NumberFormatException here; null or empty text returns "".
            double currencyStr = Double.parseDouble(str);
            // With m = 0 the fraction is rounded away (half-even) and any other m keeps up to two
            // decimals without trailing zeros; "1234567.891" gives "1,234,568" or "1,234,567.89".
            // The grouping and decimal symbols follow the default locale.
            if (m == 0) {
                formater = new DecimalFormat("###,###,###");
            } else {
                StringBuffer buff = new StringBuffer();
                buff.append("###,###,###.##");
                formater = new DecimalFormat(buff.toString());
            }


            str = formater.format(currencyStr);

        } else str = "";
        return str;

    }

    /**
     * 增加 千分位
     *
     * @param str
     * @param edtext
     * @return
     */

    public static String  addComma(String str,EditText edtext)
    {


        // The text stored here comes from edtext, while the returned value is built only from str.
        touzi_ed_values22 = edtext.getText().toString().trim().replaceAll(
                ",", "");
        boolean isNegative = false;     // set the default value

        if (str.startsWith("-")) { // handle minus sign
            isNegative = true;
            str = str.substring( 1 );
        }

        // now str is a postive number

        // get integer part and float part
        String decimalPart = null;
        if (str.indexOf('.') != -1 ) {
            // decimalPart keeps the dot itself, so it can be appended back unchanged.
            decimalPart = str.substring( str.indexOf('.') );
            str = str.substring(0, str.indexOf('.'));
        }

        StringBuilder sb = new StringBuilder( str );
        sb.reverse();           // reverse
        // In the reversed digits a comma goes at index 3, 7, 11, and so on, since each comma
        // already inserted shifts the next group by one: "7654321" becomes "765,432,1", which
        // reverses to "1,234,567". str must not already contain commas.
        for (int i=3; i<sb.length(); i+=4) {
            sb.insert(i, ',');
        }
        sb.reverse();           // reverse back

        if (isNegative) {
            sb.insert(0, '-');
        }

        if ( decimalPart != null ) {
            sb.append(decimalPart);
        }

        return sb.toString();

    }


    /**
     * 精确2位小数
     *
     * @param value
     * @return
     */
    public static double formatDouble2(double value) {
        // RoundingMode.UP rounds away from zero, so 1.231 gives 1.24 and -1.231 gives -1.24;
        // BigDecimal.valueOf starts from the double's shortest decimal text, so 1.23 stays 1.23.
        BigDecimal bg = BigDecimal.valueOf(value).setScale(2, RoundingMode.UP);
        return bg.doubleValue();
    }
}
