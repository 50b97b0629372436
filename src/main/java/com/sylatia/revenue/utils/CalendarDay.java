/*
 * Holds a year, a zero-based month and a day as plain values, and converts to and from
 * java.util.Date using a Calendar in the default time zone. fromDate reads the three fields from
 * that Calendar, and getDate rebuilds a Date at the start of that day.
 */
package com.sylatia.revenue.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日历翻页用的某一天；月份与 {@link Calendar#MONTH} 一样从 0 开始。
 */
public class CalendarDay {
    public final int year;
    public final int month;
    public final int day;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * There are no range checks: any ints are accepted and stored as given.
     */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    public static CalendarDay of(int year, int month, int day) {
        return from(year, month, day);
    }

    public static CalendarDay fromDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    // 当天 00:00
    public Date getDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond fields, so the result is
        // midnight. Calendar is lenient by default, so day 32 of month 0 rolls into month 1.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }

    @Override
    public String toString() {
        // Adds 1 to the month for display, so month 0 prints as 1; the month and day are not
        // zero-padded.
        return year + "-" + (month + 1) + "-" + day;
    }
}
