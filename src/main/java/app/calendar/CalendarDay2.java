/*
 * Holds one calendar date plus display data: year, month, day, a Calendar-style weekday number, a
 * day type flag and optional text and note, and prints the date as year-month-day.
 */
package app.calendar;

/**
 * 表示某一天。
 */
public class CalendarDay2 {

    /**
     * 年
     */
    public int year;
    /**
     * 月
     */
    public int month;
    /**
     * 日
     */
    public int day;
    /**
     * 一周中的哪一天（和{@link java.util.Calendar}中的星期对应）
     */
    public int weekday;
    /**
     * 日期类型, -1 表示上月的填充日
     */
    public int dayType;

    /**
     * 附带的文本
     */
    public String extraText;
    /**
     * 附带的备注
     */
    public String extraNote;

    public CalendarDay2(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    @Override
    public String toString() {
        // Month and day are zero-padded but the year is not, so year 7, month 3, day 5 prints as
        // 7-03-05.
        return year + "-" + padTwo(month) + "-" + padTwo(day);
    }

    public final String padTwo(int num) {
        // Only values below 10 get a leading zero: 9 becomes 09, while 12 stays 12.
        return (num < 10 ? "0" : "") + num;
    }

    public String getWeekday() {
        // Maps Calendar's DAY_OF_WEEK values, 1 for Sunday through 7 for Saturday, to Chinese
        // weekday names; any other value, including the default 0 when weekday was never set,
        // gives an empty string.
        switch (weekday) {
            case 1: return "星期日";
            case 2: return "星期一";
            case 3: return "星期二";
            case 4: return "星期三";
            case 5: return "星期四";
            case 6: return "星期五";
            case 7: return "星期六";
        }
        return "";
    }

}
