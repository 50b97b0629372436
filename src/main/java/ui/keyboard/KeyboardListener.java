/*
 * Handles key presses from the custom on-screen keyboards and applies them to the field that
 * KeyboardManager currently tracks. onKey reads that field from the singleton on every key, so
 * input stops once the manager clears it on hide. Action keys delete, flip letter case, switch
 * between letter and number layouts or close the popup. Any other code is inserted at the caret as
 * a character, capped at two digits after a decimal point. Shift and mode switch call
 * KeyboardManager.showKeyboard again after changing the field's type.
 */
package ui.keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;

import com.sylatia.revenue.widget.keyboard.LetterKeyboardView;
import com.sylatia.revenue.widget.keyboard.NumKeyboardView;
import com.sylatia.revenue.widget.keyboard.SecretEditText;
import com.sylatia.revenue.widget.keyboard.SecretKeyboardView;

import app.util.StringUtils;

import java.util.List;

/**
 * 键盘加密
 */
public class KeyboardListener implements KeyboardView.OnKeyboardActionListener {

    /**
     * View this listener serves; onKey only checks its concrete class to decide whether shift and
     * mode switch apply.
     */
    private SecretKeyboardView keyboardView;
    private static final int HIDE_CODE = -8;
    /**
     * The values -4, -5 and -1 equal the framework's Keyboard.KEYCODE_DONE, KEYCODE_DELETE and
     * KEYCODE_SHIFT.
     */
    private static final int DONE_CODE = -4;
    private static final int CLEAR_CODE = -6;
    private static final int MODE_SWITCH_CODE = -7;
    private static final int DELETE_CODE = -5;
    private static final int SHIFT_CODE = -1;
    /**
     * 46 and 32 are the character codes of '.' and space.
     */
    private static final int DOT_CODE = 46;//.
    private static final int SPACE_CODE = 32;

    /**
     * Notified after the done key hides the popup; it stays null with the one-argument
     * constructor.
     */
    private View.OnClickListener clickListener;

    public KeyboardListener(SecretKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    public KeyboardListener(SecretKeyboardView keyboardView, View.OnClickListener onClickListener) {
        this.keyboardView = keyboardView;
        this.clickListener = onClickListener;
    }

    /**
     * 是否大写
     */
    private void changeCase(boolean upper, List<Keyboard.Key> list) {
        // upper is the case currently shown. True turns letter keys to lower case by adding 32 to
        // the primary code, and false does the reverse; this matches the ASCII distance, e.g. 'A'
        // 65 becomes 'a' 97.
        if (upper) {
            for (Keyboard.Key keyTmp : list) {
                if (keyTmp.label != null
                        && isLetter(keyTmp.label.toString())) {
                    keyTmp.label = keyTmp.label.toString().toLowerCase();
                    keyTmp.codes[0] = keyTmp.codes[0] + 32;
                }
            }
        } else {
            for (Keyboard.Key keyTmp : list) {
                if (keyTmp.label != null
                        && isLetter(keyTmp.label.toString())) {
                    keyTmp.label = keyTmp.label.toString().toUpperCase();
                    keyTmp.codes[0] = keyTmp.codes[0] - 32;
                }
            }
        }
    }

    /**
     * True when the lowercased label occurs in the alphabet string, so single letters match and
     * digits or symbols such as '1' or '.' do not.
     */
    private boolean isLetter(String str) {
        String wordStr = "abcdefghijklmnopqrstuvwxyz";
        return wordStr.indexOf(str.toLowerCase()) > -1;
    }

    public void setKeyboardView(SecretKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // The target field is fetched from the manager on every key; after hideKeyboard clears it,
        // keys are ignored here.
        KeyboardManager manager = KeyboardManager.getInstance();
        SecretEditText currentEditText = manager.getCurrentEditText();
        if (currentEditText == null) {
            return;
        }
        Editable editable = currentEditText.getText();
        int start = currentEditText.getSelectionStart();
        String value = currentEditText.getText().toString();
        // HIDE_CODE skips all handling. The space branch below is empty as well, so neither code
        // reaches the default insert.
        if (primaryCode != HIDE_CODE) {
            if (primaryCode == DELETE_CODE) {// 删除
                // Deletes one character before the selection start; at position 0 or on empty text
                // nothing happens.
                if (editable != null && editable.length() > 0 && start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode == SPACE_CODE) { // 空格
            } else if (primaryCode == DOT_CODE) {// 小数点
                String content = currentEditText.getText().toString();
                // A dot is accepted only when the field has non-whitespace text and no dot yet:
                // "12" becomes "12.", while "" or "1.5" stay unchanged.
                if (StringUtils.notBlank(content) && content.trim().length() > 0 && !content.contains(".")) {
                    editable.insert(start, Character.toString((char) primaryCode));
                }
            } else if (primaryCode == SHIFT_CODE) {// 大小写切换
                // Only the letter view handles shift. The key objects are edited in place, then
                // the case flag is flipped and showKeyboard with type 4 re-attaches the letter
                // view with the edited keys.
                if (keyboardView instanceof LetterKeyboardView) {
                    boolean displayUpper = ((LetterKeyboardView) keyboardView).isUpperCase();
                    changeCase(displayUpper, ((LetterKeyboardView) keyboardView).getKeyboard().getKeys());
                    ((LetterKeyboardView) keyboardView).setUpperCase(!displayUpper);
                    currentEditText.setType(4);
                    KeyboardManager.getInstance().showKeyboard(currentEditText);
                }
            } else if (primaryCode == MODE_SWITCH_CODE) {// 键盘切换
                // The letter view switches to type 1 (number layout) and the number view to type 4
                // (letters). Any other view keeps its type and is shown again.
                if (keyboardView instanceof LetterKeyboardView) {
                    currentEditText.setType(1);
                } else if (keyboardView instanceof NumKeyboardView) {
                    currentEditText.setType(4);
                }
                KeyboardManager.getInstance().showKeyboard(currentEditText);
            } else if (primaryCode == CLEAR_CODE) {
                // Hides the popup without notifying clickListener, unlike DONE_CODE.
                manager.hideKeyboard(currentEditText);
            } else if (primaryCode == DONE_CODE) {
                manager.hideKeyboard(currentEditText);
                if (clickListener != null) clickListener.onClick(currentEditText);
            } else {
                if (editable != null) {
                    // The cap is checked on the whole text, not at the caret. For "3.1" the part
                    // from the dot is ".1" (length 2), so the key is inserted. For "3.14" it is
                    // ".14" (length 3), so every further character key is rejected wherever the
                    // caret is.
                    if (StringUtils.notBlank(value) && value.contains(".")) {//小数点后只保留两位
                        String right = value.substring(value.indexOf("."));
                        int length = right.length();
                        if (length < 3) {
                            editable.insert(start, Character.toString((char) primaryCode));
                        }
                    } else {
                        // The key code is inserted as a UTF-16 char, e.g. 49 becomes "1".
                        editable.insert(start, Character.toString((char) primaryCode));
                    }
                }
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {

    }

    @Override
    public void onRelease(int primaryCode) {

    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }

}
