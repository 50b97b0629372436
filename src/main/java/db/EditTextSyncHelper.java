/*
 * bind walks the two arrays in step and gives each field and its label two listeners. A click on
 * the label focuses the field and puts the cursor at the end. A focus change on the field sets the
 * label's selected state and swaps its colour. The three-argument bind also adds a text watcher to
 * every field that passes the field's current text to one listener.
 */
package db;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Pairs input fields with their caption labels by index: tapping a label moves the focus into
 * its field, and the label of the focused field is drawn in the header colour.
 */
public class EditTextSyncHelper {

    /**
     * Both arrays must have the same length and order; label i belongs to field i.
     */
    public static void bind(final EditText[] editTexts, final TextView[] labels) {
        // If the labels array is shorter than the fields array, labels[i] fails; extra labels are
        // ignored.
        for (int i = 0; i < editTexts.length; i++) {
            final EditText editText = editTexts[i];
            final TextView label = labels[i];
            // Read once at bind time, so whatever colour the label has at that moment is the one
            // it returns to when focus leaves.
            final int normalColor = label.getCurrentTextColor();
            // Every label uses the library's header_color resource as its focus colour.
            final int focusColor = ContextCompat.getColor(label.getContext(), com.sylatia.haoxilib.R.color.header_color);
            // setOnClickListener and setOnFocusChangeListener replace any listener these views
            // already had.
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editText.requestFocus();
                    editText.setSelection(editText.getText().length());
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    label.setSelected(hasFocus);
                    label.setTextColor(hasFocus ? focusColor : normalColor);
                }
            });
        }
    }
    /**
     * As bind(editTexts, labels), and every change of a field's text is handed to the listener.
     */
    public static void bind(final EditText[] editTexts, final TextView[] labels, final TextChangeListener listener) {
        // Text watchers are added, not replaced, so calling this twice on the same fields passes
        // each change on twice.
        bind(editTexts, labels);
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The listener gets only the field's new text, not which field changed.
                    listener.onTextChanged(s);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    public interface TextChangeListener {
        void onTextChanged(CharSequence sequence);
    }
}
