/*
 * Draws a KeyboardView and then gives each key a second drawing pass. onDraw lets the platform
 * paint the keyboard first, then calls drawKey for every key of the current keyboard in key order.
 * drawKey does nothing here, so subclasses override it and call drawKeyBackground and drawLabel to
 * paint over chosen keys. Both helpers place things at the key's position shifted by the view's
 * padding.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 安全键盘的基类：系统 KeyboardView 画完后，逐个按键交给 drawKey，子类为特殊按键画背景和文字。
 */
public class SecretKeyboardView extends KeyboardView {

    public SecretKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SecretKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        // With no keyboard set there is nothing to paint over.
        if (keyboard == null) {
            return;
        }
        List<Keyboard.Key> keys = keyboard.getKeys();
        for (Keyboard.Key key : keys) {
            drawKey(key, canvas);
        }
    }

    /**
     * Called once per key on every frame, after the default drawing; this base version leaves the
     * default look unchanged.
     */
    public void drawKey(Keyboard.Key key, Canvas canvas) {
    }

    // 按键背景：按按键当前状态取图，铺满按键区域
    public void drawKeyBackground(int drawableId, Canvas canvas, Keyboard.Key key) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable == null) {
            return;
        }
        int[] state = key.getCurrentDrawableState();
        // Keys whose first code is 0 keep the drawable's default state, so they never show pressed
        // or checked changes.
        if (key.codes[0] != 0) {
            drawable.setState(state);
        }
        // The drawable fills exactly the key's width and height; the key's gap is not included.
        drawable.setBounds(key.x + getPaddingLeft(), key.y + getPaddingTop(),
                key.x + getPaddingLeft() + key.width, key.y + getPaddingTop() + key.height);
        drawable.draw(canvas);
    }

    // 按键文字：居中；只有图标的按键画图标
    public void drawLabel(Canvas canvas, Keyboard.Key key) {
        // A label wins over an icon when a key has both.
        if (key.label != null) {
            Paint paint = new Paint();
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);
            paint.setColor(Color.BLACK);
            // 20 dp, for example 60 px at density 3.
            paint.setTextSize(dpToPx(20));
            Rect rect = new Rect();
            String label = key.label.toString();
            paint.getTextBounds(label, 0, label.length(), rect);
            // The baseline sits half the text height below the key's centre, which roughly centres
            // the glyphs. For example, a key at y 0 that is 100 px high, with text 30 px tall,
            // gets its baseline at 65.
            canvas.drawText(label, key.x + getPaddingLeft() + key.width / 2,
                    key.y + getPaddingTop() + key.height / 2 + rect.height() / 2, paint);
        } else if (key.icon != null) {
            // The icon keeps its intrinsic size and is centred; an icon larger than the key spills
            // over it evenly on both sides.
            int left = key.x + getPaddingLeft() + (key.width - key.icon.getIntrinsicWidth()) / 2;
            int top = key.y + getPaddingTop() + (key.height - key.icon.getIntrinsicHeight()) / 2;
            key.icon.setBounds(left, top, left + key.icon.getIntrinsicWidth(), top + key.icon.getIntrinsicHeight());
            key.icon.draw(canvas);
        }
    }

    public float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
