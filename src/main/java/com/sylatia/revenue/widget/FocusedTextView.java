/*
 * Text view that always reports itself as focused. TextView features that need focus, such as
 * marquee scrolling of ellipsized text, therefore run without the view holding real focus.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class FocusedTextView extends AppCompatTextView {
    public FocusedTextView(Context context) {
        super(context);
    }
    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean isFocused() {
        // Answers true whatever the real focus state is.
        return true;
    }


}
