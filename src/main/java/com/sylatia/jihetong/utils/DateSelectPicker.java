/*
 * Wraps the pickerview library's TimePickerView to show a date picker bounded by a minimum and a
 * maximum date, either as year-month-day or as year-month. The start calendar is set to the
 * current time at construction, and setSelectedDate moves it, so call setSelectedDate before show
 * or showMonth to preset the wheels. Both show methods overwrite the shared min and max calendars
 * and build a new picker on every call.
 */
package com.sylatia.jihetong.utils;

import android.app.Activity;
import android.graphics.Color;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class DateSelectPicker {

    private Date selectedDate;
    /**
     * Initial wheel position; it keeps the construction time unless setSelectedDate is called.
     */
    private Calendar calendar;
    private Calendar calendarMax;
    private Calendar calendarMin;
    private Activity activity;

    public DateSelectPicker(Activity mActivity) {
        activity = mActivity;
        calendar = Calendar.getInstance();
        calendarMin = Calendar.getInstance();
        calendarMax = Calendar.getInstance();
    }

    public void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
        calendar.setTime(selectedDate);
    }

    public void show(TimePickerView.OnTimeSelectListener listener, Date minDate, Date maxDate) {
        calendarMax.setTime(maxDate);
        // maxDate must be non-null. A null minDate falls back to exactly five years before
        // maxDate, so a max on 10 March of year N gives a min on 10 March of year N-5.
        if (minDate == null) {
            calendarMin.setTime(maxDate);
            calendarMin.add(Calendar.YEAR, -5);
        } else {
            calendarMin.setTime(minDate);
        }
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(activity, listener)
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f)
                .setLabel("", "", "", "", "", "")
                .setRangDate(calendarMin, calendarMax)
                .build();
        pvCustomTime.show();
    }

    public void showMonth(TimePickerView.OnTimeSelectListener listener, Date minDate, Date maxDate) {
        calendarMax.setTime(maxDate);
        // Same range rule as show; only the picker type differs.
        if (minDate == null) {
            calendarMin.setTime(maxDate);
            calendarMin.add(Calendar.YEAR, -5);
        } else {
            calendarMin.setTime(minDate);
        }
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(activity, listener)
                .setType(TimePickerView.Type.YEAR_MONTH)
                .setDate(calendar)
                .setDividerColor(Color.parseColor("#c9c9c9"))
                .setLineSpacingMultiplier(1.6f)
                .setLabel("", "", "", "", "", "")
                .setRangDate(calendarMin, calendarMax)
                .build();
        pvCustomTime.show();
    }



}
