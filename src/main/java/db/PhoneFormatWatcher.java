/*
 * After each edit, strips the spaces and rewrites the view only when what remains is exactly
 * eleven digits, then places the cursor at the end.
 */
package db;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows an 11-digit mobile number as 3-4-4 groups, e.g. "13800001111" as "138 0000 1111". Any
 * other text (such as a placeholder) is left as it is.
 */
public class PhoneFormatWatcher implements TextWatcher {

    public final TextView view;

    public PhoneFormatWatcher(TextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String raw = s.toString().replace(" ", "");
        // Nothing changes until eleven digits are present. Deleting a digit from "138 0000 1111"
        // therefore leaves "138 0000 111" with its spaces.
        if (raw.length() != 11 || !raw.matches("\\d{11}")) {
            return;
        }
        String formatted = raw.substring(0, 3) + " " + raw.substring(3, 7) + " " + raw.substring(7);
        // This comparison stops setText from triggering this watcher again without end.
        if (!formatted.equals(s.toString())) {
            view.setText(formatted);
            if (view instanceof EditText) {
                ((EditText) view).setSelection(formatted.length());
            }
        }
    }
}
