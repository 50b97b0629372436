/*
 * Builds the day list shown for a month: previous-month days that fill the first week, marked with
 * dayType -1, then every day of the month, each with its weekday set. Lists are kept in a static
 * map shared by all callers, so a later call for the same year and month returns the same list
 * object.
 */
package app.calendar;

import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 某月
 */
public class CalendarMonth {

    /**
     * 缓存月。（键为年和月拼接成的字符串，值为对应月的日列表）
     */
    public static HashMap<String, List<CalendarDay2>> cache;

    static {
        cache = new HashMap<>();
    }

    /**
     * 得到某个日。
     */
    public static CalendarDay2 getDay(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Calendar is lenient by default, so day 0 or less rolls into the previous month; the
        // fields are read back normalized, e.g. month 3 day 0 gives the last day of February.
        calendar.set(year, month - 1, day);

        int _year = calendar.get(Calendar.YEAR);
        int _month = calendar.get(Calendar.MONTH) + 1;
        int _day = calendar.get(Calendar.DATE);
        CalendarDay2 result = new CalendarDay2(_year, _month, _day);
        result.weekday = CalendarUtil.getWeekdayOf(_year, _month, _day);
        return result;
    }

    /**
     * 获取某月所有日（含上月显示部分，不含下月）
     * @param year 年（完全大于0的数）
     * @param month 月（1~12）
     * @return [Day]
     */
    public static List<CalendarDay2> getDaysOfMonth(int year, int month) {
        String key = "" + year + month;
        if (cache.containsKey(key)) {
            List<CalendarDay2> ret = cache.get(key);
            if (ret != null) return ret;
            else cache.remove(key);
        }

        List<CalendarDay2> allDays = new ArrayList<>();
        cache.put(key, allDays);
        // If the month starts on a Wednesday (weekday 4), the loop adds days -2, -1 and 0, which
        // resolve to the last three days of the previous month; a Sunday start adds none.
        int weekdayOfFirstDay = CalendarUtil.getWeekdayOf(year, month, 1);
        int daysInThisMonth = CalendarUtil.getDaysInMonth(year, month);
        // 当月第一天之前的上月日期（日为0或负数时由Calendar换算到上月）
        for (int i = weekdayOfFirstDay - 1; i > 0; i--) {
            CalendarDay2 day = getDay(year, month, 1 - i);
            day.dayType = -1; // 标注是上月的填充
            allDays.add(day);
        }

        // 加当月部分
        for (int i = 0; i < daysInThisMonth; i++) {
            allDays.add(getDay(year, month, i + 1));
        }

        return allDays;
    }
    public static String[] getWeekDays(int year,int month){
        Calendar mDateCalendar = Calendar.getInstance();
        mDateCalendar.set(Calendar.YEAR, year);
        mDateCalendar.set(Calendar.MONTH, month);
        return DateUtils.getWeekDays(mDateCalendar);
    }
    public static void consumeWeekDays(String[] str){
    }
}
