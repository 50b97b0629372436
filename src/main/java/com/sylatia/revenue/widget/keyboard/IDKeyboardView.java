/*
 * Draws the ID keyboard's keys: the delete key gets its own background and every other key the
 * normal numeric one, with the label drawn on top.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

public class IDKeyboardView extends SecretKeyboardView {
    public IDKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawKey(Keyboard.Key key, Canvas canvas) {
        int resId;
        // Only the key's first code decides its look.
        switch (key.codes[0]) {
            case Keyboard.KEYCODE_DELETE:
                resId = R.drawable.btn_keyboard_key_num_delete;
                break;
            default:
                resId = R.drawable.btn_keyboard_num_normal;
                break;
        }
        // Background first, so the label painted next stays visible above it.
        drawKeyBackground(resId, canvas, key);
        drawLabel(canvas, key);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
