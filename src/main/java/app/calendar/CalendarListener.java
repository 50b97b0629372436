/*
 * Callback that receives a result as a date string together with the matching CalendarDay2.
 */
package app.calendar;

public interface CalendarListener{
    void onResult(String dataString, CalendarDay2 calendarDay2);
}
