/*
 * Static helpers over java.util.Calendar that take 1-based months, shift them to Calendar's
 * 0-based months, and return month length, weekday or normalized month, or split a Date into year,
 * month and day.
 */
package app.calendar;

import java.util.Calendar;
import java.util.Date;

public class CalendarUtil {


    /**
     * 得到某一年某一月有多少天
     * @param year 年
     * @param month 月
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1); // 月从0开始
        // getActualMaximum accounts for leap years, giving 29 for February of a leap year.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return days;
    }

    /**
     * 得到某个日期星期几（一周的第几天）
     */
    public static int getWeekdayOf(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day); // 月从0开始
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        return weekday;
    }

    /**
     * 得到实际月份值
     */
    public static int getMonthValue(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1); // 月从0开始
        // Out-of-range months roll over leniently, so month 13 returns 1 and month 0 returns 12.
        int _month = calendar.get(Calendar.MONTH) + 1;
        return _month;
    }

    /**
     * 转到[年=?,月=?,日=?]
     */
    public static int[] toYmd(Date date) {
        int[] result = new int[3];
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        result[0] = year;
        result[1] = month;
        result[2] = day;
        return result;
    }
}
