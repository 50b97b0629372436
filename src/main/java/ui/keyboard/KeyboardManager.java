/*
 * Keeps one process-wide controller that tracks which secure text field is being edited and owns
 * the keyboard popup shown for it. showKeyboard records the field and either reuses the cached
 * popup or creates a new one. hideKeyboard clears the field and dismisses the popup, and
 * KeyboardListener reads the current field from here on each key. The popup is held only weakly,
 * while the field is held strongly until it is hidden.
 */
package ui.keyboard;

import android.app.Dialog;
import android.content.Context;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

import java.lang.ref.WeakReference;

/**
 * 键盘管理  单例
 */
public class KeyboardManager {
    private static KeyboardManager instance;
    private WeakReference<KeyboardPopup> dialogRef;
    private SecretEditText currentEditText;
    /**
     * Read by each KeyboardPopup when it is constructed, so changes affect only popups created
     * afterwards.
     */
    private boolean shuffle=false;//乱序

    /**
     * Created lazily with double-checked locking; later calls return the same object.
     */
    public static KeyboardManager getInstance() {
        if (instance == null) {
            synchronized (KeyboardManager.class) {
                if (instance == null)
                    instance = new KeyboardManager();
            }
        }
        return instance;
    }

    public KeyboardPopup showKeyboard(SecretEditText editText) {
        // Returns null without recording the field when the field is not attached to a window.
        if (!isAttached(editText)) return null;

        this.currentEditText = editText;
        Context context = editText.getContext();
        // The popup is found or created, then shows the layout for the field's type.
        KeyboardPopup popup = findDialog(context);

        //没有popup依附
        if (null == popup) {
            popup = new KeyboardPopup(context, R.style.keyboardDialog);
            dialogRef = new WeakReference<>(popup);
        }
        popup.showKeyboard(editText.getType());

        return popup;
    }

    public boolean hideKeyboard(SecretEditText editText) {
        boolean falg = false;
        // Only the field that was last shown can hide the keyboard; for any other field nothing
        // changes and false is returned.
        if (currentEditText != editText) {
            return falg;
        }
        // Cleared before the popup lookup, so the field stays cleared even when no popup is found;
        // true is returned only when a showing popup is dismissed.
        clearCurrentEditText();
        Context context = editText.getContext();
        Dialog popup = findDialog(context);
        if (null == popup) return falg;
        try {
            if (popup.isShowing()) {
                popup.dismiss();
                falg = true;
            }
        } catch (Exception e) {
            // If dismissing throws, the cached reference is dropped so the next showKeyboard
            // builds a new popup.
            dialogRef.clear();
        }
        return falg;
    }

    private boolean canShow(SecretEditText editText) {
        return true;
    }

    private boolean isAttached(SecretEditText editText) {
        return editText.isAttachedToWindow();
    }
    private KeyboardPopup findDialog(Context context) {
        if (null != dialogRef) {
            KeyboardPopup popup = dialogRef.get();
            if (null == popup) {
                return null;
            } else {
                // Compares the window manager objects by reference; a popup bound to another
                // context's window manager is discarded, so a new one gets created.
                if (context.getSystemService(Context.WINDOW_SERVICE) != popup.getContext().getSystemService(Context.WINDOW_SERVICE)) {
                    dialogRef.clear();
                    return null;
                }
                return popup;
            }
        }
        return null;
    }
    private void clearCurrentEditText() {
        currentEditText = null;
    }

    public SecretEditText getCurrentEditText() {
        return currentEditText;
    }

    public boolean isShuffle() {
        return shuffle;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle=shuffle;
    }
}
