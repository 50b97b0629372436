/*
 * Receives the loaded page's first recorded day as a string, or an empty string, and the day to
 * select.
 */
package com.sylatia.jihetong.widget.calendarview;

import app.calendar.CalendarDay2;

public interface OnLoadPointCallBack {

    /**
     * 回调
     *
     * @param date
     */
    void loadCallBack(String date, CalendarDay2 selectedItem);
}
