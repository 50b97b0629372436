/*
 * Declares the callback that the tip-line day picker in DatePickerHelper uses to report each wheel
 * change together with the title view.
 */
package app.util2;

import android.widget.TextView;

/**
 * Callbacks of the date pickers that show a tip line above the wheel.
 */
public class DateSelector {

    /** Called with the tip view whenever the picked day changes ("yyyy-MM-dd"). */
    public interface DateSelectListener {
        void onDateSelected(TextView view, String endDateString);
    }
}
