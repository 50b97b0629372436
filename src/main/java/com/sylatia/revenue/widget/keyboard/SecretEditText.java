/*
 * Input field that holds back the system soft keyboard and instead shows a popup keyboard from
 * KeyboardManager when it gains focus, is clicked while focused, or is attached while focused. The
 * popup's type comes from keyboardType, read from XML or set with setType. Dismissing the popup,
 * or detaching while focused, reports onCancel; the popup's confirm button reports onConfirm;
 * after showing, the popup view's height goes to onHeightMeasured. The listener is optional and
 * each use checks it for null.
 */
package com.sylatia.revenue.widget.keyboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.sylatia.revenue.R;

import ui.keyboard.KeyboardManager;
import ui.keyboard.KeyboardPopup;

/**
 * 弹出自定义键盘的输入框
 */
public class SecretEditText extends AppCompatEditText {

    public SoftKeyboardListener softKeyboardListener;

    public int keyboardType;

    /**
     * Skips initAttributes: keyboardType stays 0 and setClickable and setShowSoftInputOnFocus are
     * not applied, so only the hideSoftInput calls keep the system keyboard away.
     */
    public SecretEditText(Context context) {
        super(context);
    }

    public SecretEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public SecretEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public static void notifyDismissed(final SecretEditText secretEditText) {
        secretEditText.dismissListener();
    }

    private void dismissListener() {
        if (softKeyboardListener != null) {
            softKeyboardListener.onCancel();
        }
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SecretEditText);
        // Reads attribute index 0 of the styleable, defaulting to 1; turning off show-on-focus
        // keeps the system keyboard from opening alongside the popup.
        keyboardType = ta.getInt(0, 1);
        setClickable(true);
        setShowSoftInputOnFocus(false);
        ta.recycle();
    }

    /**
     * 获取当前键盘类型
     */
    public int getType() {
        return keyboardType;
    }

    /**
     * 隐藏系统软键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    public final void showKeyboard() {
        KeyboardPopup keyboardPopup = KeyboardManager.getInstance().showKeyboard(this);
        keyboardPopup.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                notifyDismissed(SecretEditText.this);
            }
        });
        keyboardPopup.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (softKeyboardListener != null) {
                    softKeyboardListener.onConfirm();
                }
            }
        });
        keyboardPopup.showKeyboard(getType());
        View v = keyboardPopup.getKeyboardView();
        if (softKeyboardListener != null) {
            // measure(0, 0) passes UNSPECIFIED specs, so the height reported is the view's own
            // preferred height, whether or not it has been laid out.
            v.measure(0, 0);
            int height = v.getMeasuredHeight();
            softKeyboardListener.onHeightMeasured(height);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Focus can be set before the view is attached, so the popup is opened here as well.
        if (isFocused()) {
            hideSoftInput();
            showKeyboard();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isFocused()) {
            KeyboardManager.getInstance().hideKeyboard(this);
            dismissListener();
        }
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            hideSoftInput();
            showKeyboard();
        } else {
            KeyboardManager.getInstance().hideKeyboard(this);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 返回按钮
            // Returning true consumes Back so nothing else handles it; when hideKeyboard returns
            // false, Back is processed normally.
            if (KeyboardManager.getInstance().hideKeyboard(this)) { // 如果返回按钮能关闭数字键盘，则不执行其他操作
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus && hasFocus()) {
            // Posted so hideSoftInput runs on a later pass of the message queue, after the
            // window-focus change completes.
            post(new Runnable() {
                @Override
                public void run() {
                    hideSoftInput();
                }
            });
        }
    }

    @Override
    public boolean performClick() {
        // An unfocused click is covered by onFocusChanged once focus arrives, so only a click on
        // an already focused field reopens the popup here, e.g. after Back closed it.
        if (isFocused()) {
            hideSoftInput();
            showKeyboard();
        }
        return super.performClick();
    }

    public void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
        this.softKeyboardListener = listener;
    }

    // 设置键盘类型
    public void setType(int type) {
        this.keyboardType = type;
    }

    public interface SoftKeyboardListener {
        void onConfirm();       // 确认
        void onCancel();        // 取消
        void onHeightMeasured(int height);      // 高度
    }

}
