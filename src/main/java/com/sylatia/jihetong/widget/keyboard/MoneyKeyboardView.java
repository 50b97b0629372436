/*
 * Draws a money-entry keyboard. Each key gets a background drawable chosen from its first key
 * code, and then the SecretKeyboardView helpers paint that background and the key's label.
 */
package com.sylatia.jihetong.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

public class MoneyKeyboardView extends SecretKeyboardView {
    public MoneyKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void draw(Keyboard.Key key, Canvas canvas) {
        int drawableId;
        // Only codes[0] is checked. The codes -5, -7, -6 and -4 get their own drawables, and every
        // other code, digits included, gets the plain numeric background.
        if (key.codes[0] == -5) {// DELETE
            drawableId = R.drawable.btn_keyboard_key_num_delete_money;
        } else if (key.codes[0] == -7) {// SWITCH
            drawableId = R.drawable.btn_keyboard_key_num_change;
        } else if (key.codes[0] == -6) {// FINISH
            drawableId = R.drawable.btn_keyboard_key_num_finish_money;
        } else if (key.codes[0] == -4) {// SURE
            drawableId = R.drawable.btn_keyboard_num_normal_money_sure;
        } else {// 普通数字键及其他
            drawableId = R.drawable.btn_keyboard_num_normal;
        }
        // The background is drawn first so the label is painted on top of it.
        drawKeyBackground(drawableId, canvas, key);
        drawText(canvas, key);
    }
}
