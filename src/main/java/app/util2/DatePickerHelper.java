/*
 * Builds and shows TimePickerView dialogs for a day, a month or a year. Every show variant ends in
 * build, which applies the type, range and title, keeps the picker in pickerView and presets it to
 * selectedDate. build reads selectedDate when it runs, so a setter must be called before show to
 * have any effect. The tip variant also hooks the wheel, so each change reports the formatted day
 * to a DateSelector listener.
 */
package app.util2;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * Opens the app's date pickers: a day picker limited to a range, a month picker and a year
 * picker. The picker starts at the selected date (today when none was set).
 */
public class DatePickerHelper {

    /** Receives the picked day; it is also a TimePickerView listener. */
    public interface OnDateSelectedListener extends TimePickerView.OnTimeSelectListener {
        void onDateSelected(Date date, View view);

        /**
         * Bridges the library's callback to onDateSelected, so an implementation writes only that
         * one method and can be passed anywhere a TimePickerView listener is expected.
         */
        @Override
        default void onTimeSelect(Date date, View v) {
            onDateSelected(date, v);
        }
    }

    public final Context context;
    public Date selectedDate;
    /**
     * Holds the most recently built picker; each build replaces it.
     */
    public TimePickerView pickerView;

    public DatePickerHelper(Context context) {
        this.context = context;
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    public void setDate(Date date) {
        setSelectedDate(date);
    }

    public void setDefaultDate(Date date) {
        setSelectedDate(date);
    }

    public void setCurrentDate(Date date) {
        setSelectedDate(date);
    }

    /** The first month the month pickers and calendars offer: January of the first report year. */
    public Calendar getMinDate() {
        // Calendar.getInstance keeps the current time of day; only year, month and day are set, so
        // the bound carries today's clock time.
        Calendar min = Calendar.getInstance();
        min.set(DateUtils.getStartYear(), Calendar.JANUARY, 1);
        return min;
    }

    /** The last month they offer: December of next year. */
    public Calendar getMaxDate() {
        Calendar max = Calendar.getInstance();
        // The year is read before it is set, so with a current year Y the bound is December 31 of
        // Y+1.
        max.set(max.get(Calendar.YEAR) + 1, Calendar.DECEMBER, 31);
        return max;
    }

    public static Calendar toCalendar(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public TimePickerView build(TimePickerView.Type type, Calendar start, Calendar end, String title,
                                TimePickerView.OnTimeSelectListener listener) {
        TimePickerView.Builder builder = new TimePickerView.Builder(context, listener)
                .setType(type)
                .setRangDate(start, end)
                .setTitleText(title);
        pickerView = builder.build();
        // Presets the wheel to selectedDate as it is at this moment; a null selectedDate passes a
        // null Calendar.
        pickerView.setDate(toCalendar(selectedDate));
        return pickerView;
    }

    /** A day picker from start to end (either may be null for no limit). */
    public void show(Date start, Date end, String title, TimePickerView.OnTimeSelectListener listener) {
        build(TimePickerView.Type.YEAR_MONTH_DAY, toCalendar(start), toCalendar(end), title, listener).show();
    }

    public void show(TimePickerView.OnTimeSelectListener listener, Date start, Date end, String title) {
        show(start, end, title, listener);
    }

    /**
     * A day picker whose title is the tip; each change of the picked day goes to selectListener
     * with the title view, so it can rewrite the tip.
     */
    public void show(TimePickerView.OnTimeSelectListener listener, Date start, Date end, SpannableString tip,
                     Date prev, DateSelector.DateSelectListener selectListener) {
        TimePickerView pv = build(TimePickerView.Type.YEAR_MONTH_DAY, toCalendar(start), toCalendar(end),
                tip == null ? null : tip.toString(), listener);
        pv.show();
        // The title is set again after show with the SpannableString itself, because the builder
        // received only its plain text and would lose any styling.
        if (tip != null && pv.dialog != null) {
            pv.dialog.setTitle(tip);
        }
        if (selectListener != null && pv.picker != null) {
            // On every wheel change, stores the new day in pv.selected, finds the dialog's title
            // view through the platform id "alertTitle" looked up by name at runtime, and passes
            // it with the day as yyyy-MM-dd; if no TextView is found, nothing is reported.
            pv.picker.setOnDateChangedListener((view, year, month, day) -> {
                pv.selected.set(year, month, day);
                int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
                View titleView = pv.dialog == null ? null : pv.dialog.findViewById(titleId);
                if (titleView instanceof TextView) {
                    selectListener.onDateSelected((TextView) titleView, DateUtils.format(pv.selected.getTime(), DateUtils.DATE_FORMAT));
                }
            });
        }
    }

    /** A month picker over getMinDate()..getMaxDate(); the listener gets the 1st of the month. */
    public void show(String title, TimePickerView.OnTimeSelectListener listener) {
        showMonthPicker(title, listener);
    }

    public void showMonthPicker(String title, TimePickerView.OnTimeSelectListener listener) {
        // The range is fixed to getMinDate..getMaxDate; only the title and the listener vary.
        build(TimePickerView.Type.YEAR_MONTH, getMinDate(), getMaxDate(), title, listener).show();
    }

    /** A year picker from start to end; the listener gets January 1st of the year. */
    public void showYearPicker(String title, Date start, Date end, TimePickerView.OnTimeSelectListener listener) {
        // Unlike the month picker, the range comes from the caller; null bounds pass through as
        // null Calendars.
        build(TimePickerView.Type.YEAR, toCalendar(start), toCalendar(end), title, listener).show();
    }
}
