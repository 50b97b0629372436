/*
 * A PopupWindow that dismisses itself when the user touches outside it.
 */
package com.sylatia.haoxilib.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup window that closes on a touch outside it.
 */
public class MPopView extends PopupWindow {

    public MPopView(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The background is fully transparent, so it changes nothing visible, while outside-touch
        // dismissal has a background to work with.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
    }
}
