/*
 * Draws the letter keyboard's Shift, delete and -7 keys with their own backgrounds and centered
 * labels, and keeps an upper-case flag that callers can set and read.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.util.AttributeSet;

import com.sylatia.revenue.R;

/**
 * 字母键盘
 */
public class LetterKeyboardView extends SecretKeyboardView {

    public boolean upperCase;

    public LetterKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetterKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void drawKey(Keyboard.Key key, Canvas canvas) {
        int resId = 0;
        switch (key.codes[0]) {
            case Keyboard.KEYCODE_SHIFT: // Shift
                resId = R.drawable.btn_keyboard_key_shift;
                break;
            case Keyboard.KEYCODE_DELETE:
                resId = R.drawable.btn_keyboard_key_delete;
                break;
            case -7:
                resId = R.drawable.keyboard_special_btn_bg;
                break;
        }
        // Any other key code leaves resId at 0, so this method draws neither a background nor a
        // label for it.
        if (resId > 0) {
            drawKeyBackground(resId, canvas, key);
            drawLabel(canvas, key);
        }
    }

    @Override
    public void drawLabel(Canvas canvas, Keyboard.Key key) {
        Rect rect = new Rect();
        Paint paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.BLACK);
        switch (key.codes[0]) {
            case -7:
                paint.setTextSize(dpToPx(20));
                // The gray set here survives for code -7, since the later lines change only the
                // size; every other label stays black.
                paint.setColor(Color.GRAY);
                break;
            case 46: //点
                paint.setTextSize(dpToPx(21));
                break;
            default:
                paint.setTextSize(dpToPx(15));
                break;
        }


        paint.setAntiAlias(true);
        paint.setTextSize(dpToPx(24));
        if (key.codes[0] == -7) {
            paint.setTextSize(dpToPx(24));
        }
        if (key.label != null) {
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), rect);
            // Align.CENTER makes x the label's middle; y is a baseline pushed down by half the
            // text height, e.g. key.y 100, height 60 and bounds 20 tall give 100 + 30 + 10 = 140.
            // Integer division drops odd halves, and a null label draws nothing.
            canvas.drawText(key.label.toString(),
                    key.x + key.width / 2,
                    key.y + key.height / 2 + rect.height() / 2,
                    paint);
        }
    }


    public boolean isUpperCase() {
        return upperCase;
    }

    public void setUpperCase(boolean upperCase) {
        this.upperCase = upperCase;
    }
}
