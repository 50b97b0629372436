package com.sylatia.jihetong.widget.calendarview;

public interface OnLoadPointCallBack {

    /**
     * 回调
     *
     * @param date
     */
    void loadCallBack(String date, CalendarBean selectedItem);
}
