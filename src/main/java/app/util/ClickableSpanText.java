/*
 * Styles a clickable span and leaves the tap to subclasses; the constructor only stores text in a
 * field for their use.
 */
package app.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A link inside a text: blue, not underlined. The caller's onClick handles the tap.
 */
public abstract class ClickableSpanText extends ClickableSpan {

    public static final int LINK_COLOR = Color.parseColor("#2C84F2");

    /** The whole text the span is set on. */
    public final String text;

    public ClickableSpanText(String text) {
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Replaces the link colour and underline that ClickableSpan's default drawing would
        // otherwise apply.
        ds.setColor(LINK_COLOR);
        ds.setUnderlineText(false);
    }
}
