/*
 * Draws numeric-keyboard keys, choosing the delete or -7 background by the key's first code and
 * the normal numeric one for all others, then drawing the label over it.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

/**
 * 数字键盘
 */
public class NumKeyboardView extends SecretKeyboardView {
    public NumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawKey(Keyboard.Key key, Canvas canvas) {
        int resId;
        switch (key.codes[0]) {
            case Keyboard.KEYCODE_DELETE: // 删除
                resId = R.drawable.btn_keyboard_key_num_delete;
                break;
            case -7: // 切换
                resId = R.drawable.btn_keyboard_key_num_change;
                break;
            default:
                resId = R.drawable.btn_keyboard_num_normal;
                break;
        }
        // Unlike the letter keyboard, no code is skipped: each key gets a background and a label.
        drawKeyBackground(resId, canvas, key);
        drawLabel(canvas, key);
    }
}
