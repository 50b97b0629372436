/*
 * Contract for producing the view of one calendar day, given a recyclable view and its parent.
 */
package com.sylatia.jihetong.widget.calendarview;

import app.calendar.CalendarDay2;

import android.view.View;
import android.view.ViewGroup;

public interface CaledarAdapter {
    View getView(View convertView, ViewGroup parentView, CalendarDay2 today);
}
