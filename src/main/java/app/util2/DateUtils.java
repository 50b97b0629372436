/*
 * Central date helper: every format and parse goes through getFormat, and the many alias methods
 * all reduce to format, formatNow, now, parse or parseDate. Day comparisons truncate both sides to
 * midnight with startOfDay, so the time of day never tips a result. Work-day arithmetic steps one
 * calendar day at a time and counts only Monday to Friday, with no holidays.
 */
package app.util2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the app stores them: days as "yyyy-MM-dd", times as "yyyy-MM-dd HH:mm:ss".
 * Parsing returns null for unreadable text; parseDate reads no text as now.
 */
public class DateUtils {

    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** First year the reports offer. */
    public static final int START_YEAR = 2019;

    public static SimpleDateFormat getFormat(String pattern) {
        // A new SimpleDateFormat is created on every call, since instances are not thread-safe;
        // the fixed Locale.CHINA keeps the output independent of the device's locale.
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    // ---- formatting ----

    public static String format(Date date, String pattern) {
        // Null gives the empty string rather than throwing, so callers can show the result
        // directly.
        if (date == null) return "";
        return getFormat(pattern).format(date);
    }

    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    public static String formatDate(Date date) {
        return format(date, DATE_FORMAT);
    }

    public static String formatNow(String pattern) {
        return format(new Date(), pattern);
    }

    public static String formatToday(String pattern) {
        return formatNow(pattern);
    }

    public static String formatCurrent(String pattern) {
        return formatNow(pattern);
    }

    public static String getNowString(String pattern) {
        return formatNow(pattern);
    }

    public static String currentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String getCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    public static String today(String pattern) {
        return formatNow(pattern);
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return formatNow(DATE_FORMAT);
    }

    public static String getToday() {
        return formatNow(DATE_FORMAT);
    }

    public static String currentDate() {
        return formatNow(DATE_FORMAT);
    }

    public static String getCurrentDate() {
        return formatNow(DATE_FORMAT);
    }

    /** The current month as "yyyy-MM". */
    public static String getCurrentMonth() {
        return formatNow("yyyy-MM");
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return formatNow(DATE_TIME_FORMAT);
    }

    public static String currentTime() {
        return now();
    }

    public static String currentDateTime() {
        return now();
    }

    public static String getCurrentTime() {
        return now();
    }

    public static String getNowTime() {
        return now();
    }

    public static String nowDateTime() {
        return now();
    }

    public static String getCurrentDateTime() {
        return now();
    }

    /** Today's date without separators, e.g. "20240105", used in serial numbers. */
    public static String getDateCode() {
        return formatNow("yyyyMMdd");
    }

    public static String convertFormat(String date, String fromPattern, String toPattern) {
        // An unreadable date parses to null and so converts to "".
        return format(parse(date, fromPattern), toPattern);
    }

    /**
     * The label of an overdue plan: "逾期N天" for a date N days before today, "" otherwise.
     */
    public static String formatOutdate(String date) {
        Date day = parseDate(date);
        if (day == null) return "";
        // Both ends are moved to midnight, then the millisecond gap is divided by one day: a date
        // two days back gives 2 and "逾期2天"; today, a future day or empty text (read as now) gives
        // 0 and "". Unreadable text has already returned "" above.
        long days = (startOfDay(new Date()).getTime() - startOfDay(day).getTime()) / (24L * 60 * 60 * 1000);
        return days > 0 ? "逾期" + days + "天" : "";
    }

    // ---- parsing ----

    public static Date parse(String text, String pattern) {
        // Null or blank text gives null; the text is trimmed before parsing, and a ParseException
        // also gives null.
        if (text == null || text.trim().length() == 0) return null;
        try {
            // DateFormat.parse reads from the start and may leave trailing text unread, which is
            // how a "yyyy-MM-dd HH:mm:ss" text parses with the day pattern.
            return getFormat(pattern).parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parse(String text) {
        return parseDate(text);
    }

    /**
     * Reads "yyyy-MM" or "yyyy-MM-dd"; a longer time text is read up to its day. No text is now.
     */
    public static Date parseDate(String text) {
        if (text == null || text.trim().length() == 0) return new Date();
        // Exactly seven trimmed characters select "yyyy-MM", which yields the first of that month;
        // any other length uses the day pattern.
        return parse(text, text.trim().length() == 7 ? "yyyy-MM" : DATE_FORMAT);
    }

    public static Date parseDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Date parseDateWithFormat(String text, String pattern) {
        return parse(text, pattern);
    }

    /** Formats and parses back with the pattern, dropping what the pattern leaves out. */
    public static Date reformatDate(String text, String pattern) {
        return parse(text, pattern);
    }

    public static Calendar parseCalendar(String text) {
        Calendar calendar = Calendar.getInstance();
        Date date = parseDate(text);
        // Unreadable text leaves the calendar at the current time instead of returning null.
        if (date != null) calendar.setTime(date);
        return calendar;
    }

    /** "2024.01.05", "2024/01/05" and "2024-01-05 10:00:00" all become "2024-01-05". */
    public static String normalizeDate(String text) {
        if (text == null) return "";
        String result = text.trim().replace('.', '-').replace('/', '-');
        // Keeps only the first ten characters, the length of yyyy-MM-dd, which drops any time
        // part.
        if (result.length() > 10) result = result.substring(0, 10);
        return result;
    }

    public static Date startOfDay(String text) {
        // The full date-time pattern is tried first so that a timestamp is read whole; otherwise
        // the text goes through parseDate, where blank text means now.
        Date date = parse(text, DATE_TIME_FORMAT);
        if (date == null) date = parseDate(text);
        return date == null ? null : startOfDay(date);
    }

    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    // ---- comparing ----

    /** Whether the moment lies after now. */
    public static boolean isFuture(Date date) {
        return date != null && date.after(new Date());
    }

    /** Whether the day lies after today. */
    public static boolean isAfterToday(Date date) {
        return date != null && startOfDay(date).after(startOfDay(new Date()));
    }

    /** Whether the day ("yyyy-MM-dd") is today or later, that is, not yet overdue. */
    public static boolean isFutureDate(String date) {
        Date day = parseDate(date);
        return day != null && !startOfDay(day).before(startOfDay(new Date()));
    }

    public static boolean isValidDate(String date) {
        return isFutureDate(date);
    }

    public static int getYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /** The month of the calendar, 0-based like Calendar.MONTH. */
    public static int getMonth(Calendar calendar) {
        return calendar.get(Calendar.MONTH);
    }

    public static int getStartYear() {
        return START_YEAR;
    }

    /** The earliest date the pickers offer. */
    public static Date getMinDate() {
        // Parsed rather than built, so it is midnight in the device's time zone.
        return parse("1970-01-01", DATE_FORMAT);
    }

    /** The seven days ("yyyy-MM-dd"), Sunday first, of the week holding the calendar's day. */
    public static String[] getWeekDays(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        // The clone leaves the caller's calendar untouched. Which Sunday is chosen depends on the
        // calendar's first day of week: with Sunday first it is on or before the given day, with
        // Monday first it is the Sunday that ends that week.
        day.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        String[] days = new String[7];
        for (int i = 0; i < 7; i++) {
            days[i] = format(day.getTime(), DATE_FORMAT);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    // ---- work days (Monday to Friday) ----

    private static boolean isWorkDay(Calendar calendar) {
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
    }

    /**
     * Work days after start up to and including end; 0 when end is not after start.
     */
    public static int countWorkDays(Calendar start, Calendar end) {
        // Both ends are truncated to midnight, then the loop advances one day at a time and tests
        // the new day, so start itself is never counted and end is. A Friday start with the
        // following Monday as end steps through Saturday, Sunday and Monday and gives 1.
        Calendar day = Calendar.getInstance();
        day.setTime(startOfDay(start.getTime()));
        Date last = startOfDay(end.getTime());
        int count = 0;
        while (day.getTime().before(last)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            if (isWorkDay(day)) count++;
        }
        return count;
    }

    public static int countContractWorkDays(Calendar start, Calendar end) {
        return countWorkDays(start, end);
    }

    public static long workDaysBetween(Calendar start, Calendar end) {
        return countWorkDays(start, end);
    }

    /**
     * The day that lies the given number of work days after start. start is not changed.
     */
    public static Date addWorkDays(Calendar start, int days) {
        // Works on a clone so the caller's calendar stays unchanged. Zero or negative days return
        // start's moment as is; from a Friday, 1 gives the next Monday, keeping start's time of
        // day.
        Calendar day = (Calendar) start.clone();
        int added = 0;
        while (added < days) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            if (isWorkDay(day)) added++;
        }
        return day.getTime();
    }
}
