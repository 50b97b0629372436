/*
 * A TextWatcher that rewrites its view's text into space-separated groups after each edit.
 * afterTextChanged runs group on the whole text and writes back only when the result differs. It
 * then places the cursor at the end, so an edit in the middle moves the cursor there.
 */
package db;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Shows an account or licence number in groups of four characters separated by a space, e.g.
 * "6222021234567890" as "6222 0212 3456 7890". Callers strip the spaces again before sending.
 * The optional label is the caption paired with the watched field.
 */
public class LabelTextWatcher implements TextWatcher {

    public static final int GROUP = 4;

    /**
     * This view's text is written directly, rather than through the Editable passed to
     * afterTextChanged.
     */
    public final TextView view;
    public final TextView label;

    public LabelTextWatcher(TextView view) {
        this(view, null);
    }

    public LabelTextWatcher(TextView view, TextView label) {
        this.view = view;
        this.label = label;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String grouped = group(text);
        if (!grouped.equals(text)) {
            // Setting the text calls this watcher again; the second pass finds nothing to change.
            view.setText(grouped);
            if (view instanceof EditText) {
                ((EditText) view).setSelection(grouped.length());
            }
        }
    }

    public static String group(String text) {
        // Only plain spaces are removed before regrouping, so a space the user types is dropped;
        // for example, "1234 " becomes "1234".
        String raw = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // A space goes before every index that is a multiple of GROUP; for example,
            // "123456789" becomes "1234 5678 9".
            if (i > 0 && i % GROUP == 0) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        return sb.toString();
    }
}
