/*
 * A popup window that closes when the user taps outside it.
 */
package com.sylatia.revenue.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 金额/类别等选择用的弹出窗：点击窗外关闭。
 */
public class FeePopupWindow extends PopupWindow {

    public FeePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The transparent background, together with setOutsideTouchable, lets a touch outside the
        // content dismiss the window without changing how the content looks.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }
}
