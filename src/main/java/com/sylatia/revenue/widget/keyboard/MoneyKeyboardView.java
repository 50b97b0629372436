/*
 * Draws money-keyboard keys by picking a background from the key's first code, with separate ones
 * for delete, -7, -6 and -4 and the normal numeric one for everything else, then drawing the
 * label.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

/**
 * 金额键盘
 */
public class MoneyKeyboardView extends SecretKeyboardView {
    public MoneyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawKey(Keyboard.Key key, Canvas canvas) {
        int resId;
        switch (key.codes[0]) {
            case Keyboard.KEYCODE_DELETE: // 删除
                resId = R.drawable.btn_keyboard_key_num_delete_money;
                break;
            case -7: // 切换
                resId = R.drawable.btn_keyboard_key_num_change;
                break;
            case -6:
                resId = R.drawable.btn_keyboard_key_num_finish_money;
                break;
            // -4 equals Keyboard.KEYCODE_DONE; it gets a background distinct from the -6 key's.
            case -4:
                resId = R.drawable.btn_keyboard_num_normal_money_sure;
                break;
            default:
                resId = R.drawable.btn_keyboard_num_normal;
                break;
        }
        // Every key, default included, gets both a background and a label.
        drawKeyBackground(resId, canvas, key);
        drawLabel(canvas, key);
    }
}
