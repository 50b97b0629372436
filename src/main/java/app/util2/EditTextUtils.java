/*
 * Puts recognised values into EditText fields: amounts are parsed to a number and formatted again
 * through StringUtils, and every text set ends with the cursor after the last character.
 */
package app.util2;

import android.widget.EditText;

import app.util.StringUtils;

/**
 * Filling input fields from recognised (OCR) values.
 */
public class EditTextUtils {

    /** An amount as the amount fields take it: no separators, two decimals unless whole. */
    public static String formatForInput(String amount) {
        // The amount is parsed to a double first, so the output is built from that number rather
        // than from the recognised characters.
        return StringUtils.formatCurrency(StringUtils.toDouble(amount));
    }

    public static String formatAmount(String amount) {
        return formatForInput(amount);
    }

    /** Sets the text and puts the cursor at its end. A null text empties the field. */
    public static void setTextSafely(EditText editText, String text) {
        editText.setText(text == null ? "" : text);
        // The length is read from the field after setText, so a null text gives cursor position 0
        // instead of failing.
        editText.setSelection(editText.getText().length());
    }

    public static void setText(EditText editText, String text) {
        setTextSafely(editText, text);
    }
}
