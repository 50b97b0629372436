// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a date dialog (a DatePicker)
// limited to the range given; confirming hands the chosen date to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN, YEAR
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private String titleText;
        /**
         * The divider colour, line spacing and labels are kept in the builder but never reach the
         * dialog, unlike the library, which applies them to its wheels.
         */
        private int dividerColor;
        private float lineSpacingMultiplier;
        private String[] labels;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /** The date the wheels start on. */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            this.labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public final Context context;
    public final OnTimeSelectListener listener;
    public final Type type;
    public final Calendar startDate;
    public final Calendar endDate;
    public final String titleText;
    public final Calendar selected = Calendar.getInstance();
    public AlertDialog dialog;
    public DatePicker picker;

    public TimePickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.type = builder.type;
        this.startDate = builder.startDate;
        this.endDate = builder.endDate;
        this.titleText = builder.titleText;
        if (builder.date != null) {
            selected.setTime(builder.date.getTime());
        }
    }

    /**
     * Changes only the stored date, so an open picker keeps showing the old one. The library moves
     * its wheels to the new date.
     */
    public void setDate(Calendar date) {
        if (date != null) {
            selected.setTime(date.getTime());
        }
    }

    /**
     * Always shows a date-only DatePicker whatever the type, so the hour and minute types cannot
     * pick a time. The library builds its wheels to match the type.
     */
    public void show() {
        picker = new DatePicker(context);
        if (startDate != null) {
            picker.setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            picker.setMaxDate(endDate.getTimeInMillis());
        }
        picker.init(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> selected.set(year, month, day));
        dialog = new AlertDialog.Builder(context).setTitle(titleText).setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (d, which) -> select())
                .show();
    }

    /** Confirms the current date, as the submit button does; year-month types give the 1st. */
    public void select() {
        Calendar c = (Calendar) selected.clone();
        if (type == Type.YEAR_MONTH || type == Type.YEAR) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (type == Type.YEAR) {
            c.set(Calendar.MONTH, Calendar.JANUARY);
        }
        if (listener != null) {
            // Passes the DatePicker as the view, where the library passes the view given to
            // show(View).
            listener.onTimeSelect(c.getTime(), picker);
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
