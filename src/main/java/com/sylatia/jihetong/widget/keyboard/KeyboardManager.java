/*
 * Keeps a single shared record of which SecretEditText currently owns the custom keyboard, plus a
 * weakly held SoftInputDialog. showSoftInput first checks that the field is still usable, then
 * records it and returns either the cached dialog or a new one; it does not show the dialog
 * itself. The cached dialog is reused only when it belongs to the same window as the field.
 * hideSoftInput acts only for the field that was last passed to showSoftInput.
 */
package com.sylatia.jihetong.widget.keyboard;

import android.content.Context;
import android.os.Build;

import com.sylatia.revenue.R;

import java.lang.ref.WeakReference;

/**
 * 键盘、输入框管理器
 */
public class KeyboardManager {

    /**
     * Created lazily in getInstance and shared by every caller.
     */
    private static KeyboardManager keyboardManager;
    private SecretEditText editText;
    /**
     * Weak, so the manager does not keep the dialog or its context reachable. It is cleared when
     * the window no longer matches or when dismiss throws.
     */
    private WeakReference<SoftInputDialog> dialogWeakReference;
    private boolean confuse = false;

    private KeyboardManager() {

    }

    public static KeyboardManager getInstance() {
        if (keyboardManager == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance.
            synchronized (KeyboardManager.class) {
                if (keyboardManager == null) {
                    keyboardManager = new KeyboardManager();
                }
            }
        }
        return keyboardManager;
    }

    /**
     * @return the confuse
     */
    public boolean isConfuse() {
        return confuse;
    }

    /**
     * @param confuse the confuse to set
     */
    public void setConfuse(boolean confuse) {
        this.confuse = confuse;
    }

    // 仅当缓存的对话框与当前 context 属于同一窗口时才复用
    private SoftInputDialog getDialog(Context ct) {
        SoftInputDialog dialog = null;
        if (dialogWeakReference != null) {
            dialog = dialogWeakReference.get();
            if (dialog == null) {
                return null;
            } else {
                // The window-manager objects are compared by reference, so the cached dialog is
                // reused only when both contexts return the identical instance. Otherwise the
                // reference is cleared and showSoftInput builds a new dialog.
                Object attachContext = dialog.getContext().getSystemService(Context.WINDOW_SERVICE);
                Object curContext = ct.getSystemService(Context.WINDOW_SERVICE);
                if (curContext == attachContext) {
                    return dialog;
                } else {
                    dialogWeakReference.clear();
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    private boolean validEditText(SecretEditText editText) {
        // isAttachedToWindow is only available from KITKAT, so older versions use focus as the
        // test instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return editText.isAttachedToWindow();
        } else {
            return editText.isFocused();
        }
    }

    /**
     * 显示键盘
     */
    public SoftInputDialog showSoftInput(SecretEditText editText) {
        // A detached field returns null and leaves both the current field and the cached dialog
        // unchanged.
        if (!validEditText(editText)) return null;
        this.editText = editText;
        Context context = editText.getContext();
        SoftInputDialog dialog = getDialog(context);
        if (dialog == null) {
            dialog = new SoftInputDialog(context, R.style.keyboardDialog);
            dialogWeakReference = new WeakReference<>(dialog);
        }
        return dialog;
    }

    private boolean checkKeys(SecretEditText editText) {
        return true;
    }

    /**
     * 隐藏键盘
     *
     * @return 键盘是否由此次调用关闭
     */
    public boolean hideSoftInput(SecretEditText editText) {
        boolean isShow = false;
        // A different field gets false back and changes nothing.
        if (this.editText == editText) {
            // The field is cleared before the dismiss attempt, so no field stays current even if
            // the dialog is gone or dismiss fails.
            clearInputView();
            SoftInputDialog dialog = getDialog(editText.getContext());
            if (dialog != null) {
                try {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                        isShow = true;
                    }
                } catch (Exception e) {
                    // Dropping the reference makes the next showSoftInput build a fresh dialog,
                    // and this call still returns false.
                    dialogWeakReference.clear();
                }
            }
        }
        return isShow;
    }

    /**
     * 清除当前输入框
     */
    private void clearInputView() {
        editText = null;
    }

    /**
     * @return the editText
     */
    public SecretEditText getCurrentInputView() {
        return editText;
    }
}
