/*
 * Follows the numeric keyboard's drawing with one added case: code -6 gets its own background,
 * delete and -7 get theirs, and every other key the normal one, with the label drawn last.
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
public class NumOnlyKeyboardView extends SecretKeyboardView {
    public NumOnlyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumOnlyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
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
            // -6 equals Keyboard.KEYCODE_ALT; here it only selects a distinct background.
            case -6:
                resId = R.drawable.btn_keyboard_key_num_finish;
                break;
            default:
                resId = R.drawable.btn_keyboard_num_normal;
                break;
        }
        drawKeyBackground(resId, canvas, key);
        drawLabel(canvas, key);
    }
}
