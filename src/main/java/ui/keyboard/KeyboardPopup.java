/*
 * Bottom-anchored, full-width dialog that hosts one of five key layouts (number, ID, digits only,
 * money, letters) in a frame and forwards their key events to KeyboardListener. KeyboardManager
 * creates it and calls showKeyboard with the field's type. The inner switcher inflates each
 * layout's view and builds its Keyboard once, caches them for the life of the dialog, and attaches
 * the chosen one with a fresh listener. When shuffling is on, key codes and labels are swapped
 * between positions at build time, so a layout's order stays fixed until a new dialog is created.
 */
package ui.keyboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.inputmethodservice.Keyboard;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.IDKeyboardView;
import com.sylatia.revenue.widget.keyboard.LetterKeyboardView;
import com.sylatia.revenue.widget.keyboard.MoneyKeyboardView;
import com.sylatia.revenue.widget.keyboard.NumKeyboardView;
import com.sylatia.revenue.widget.keyboard.NumOnlyKeyboardView;
import com.sylatia.revenue.widget.keyboard.SecretKeyboardView;

import java.util.List;

/**
 * 加密键盘弹窗
 */
public class KeyboardPopup extends Dialog {
    /**
     * Created once by initWindow; holds the cached keyboard views and the confirm listener.
     */
    private KeyboardSwitcher keyboardSwitcher;
    /**
     * Snapshot of the manager's shuffle flag taken at construction; later setShuffle calls do not
     * affect this dialog.
     */
    private boolean shuffleKeys = KeyboardManager.getInstance().isShuffle();

    private KeyboardPopup(Context context) {
        super(context);
        initWindow();
    }

    public KeyboardPopup(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    protected KeyboardPopup(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    private void initWindow() {
        // The guard keeps the window setup and content view from being applied twice.
        if (keyboardSwitcher != null) {
            return;
        }
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Flags are set to exactly FLAG_NOT_FOCUSABLE, so the dialog window does not take input
        // focus from the window that holds the edited field.
        wl.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        keyboardSwitcher = new KeyboardSwitcher();
        // Sets the content layout here so the keyboard container and finish button exist before
        // any showKeyboard call looks them up.
        keyboardSwitcher.setupDialogContent();
    }

    public View getKeyboardView() {
        // Null until the first showKeyboard call selects a layout.
        return keyboardSwitcher.currentKeyboard;
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (null != keyboardSwitcher) {
            // The finish button reads the listener at click time. Each KeyboardListener, however,
            // captures it when selectKeyboard creates that listener, so the done key sees a new
            // listener only after the next selection that does not return early.
            keyboardSwitcher.setConfirmListener(listener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Selects the layout before show so the dialog opens with the right keys.
     */
    public void showKeyboard(int keyboardType) {
        keyboardSwitcher.selectKeyboard(keyboardType);
        show();
    }

    private final class KeyboardSwitcher implements View.OnClickListener {

        private LetterKeyboardView letterKeyboard;
        private NumKeyboardView numKeyboard;
        private NumOnlyKeyboardView numOnlyKeyboard;
        private IDKeyboardView idKeyboard;
        private MoneyKeyboardView moneyKeyboard;

        /**
         * Layout currently attached to the container; getKeyboardView returns this object.
         */
        private SecretKeyboardView currentKeyboard;
        private View.OnClickListener confirmListener;

        public void setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
        }

        private void setupDialogContent() {
            KeyboardPopup.this.setContentView(R.layout.keyboard_layout);
            KeyboardPopup.this.findViewById(R.id.finish).setOnClickListener(this);
            // Touches outside the dialog do not close it.
            setCanceledOnTouchOutside(false);
        }

        // 1: 数字, 2: 身份证, 3: 纯数字, 5: 金额, 其余: 字母
        private void selectKeyboard(int keyboardType) {
            Context context = KeyboardPopup.this.getContext();
            FrameLayout container = (FrameLayout) KeyboardPopup.this.findViewById(R.id.layout_keyboard);
            // For types 1 to 3, the call returns early when that layout is already current,
            // leaving the attached view and its listener in place. Otherwise currentKeyboard
            // becomes the cached view, which is null on first use. Types 4 and 5 always go on to
            // re-attach, and any other type leaves currentKeyboard as it was.
            if (keyboardType == 1) {
                if (null != numKeyboard && currentKeyboard == numKeyboard) return;
                currentKeyboard = numKeyboard;
            }
            if (keyboardType == 2) {
                if (null != idKeyboard && currentKeyboard == idKeyboard) return;
                currentKeyboard = idKeyboard;
            }
            if (keyboardType == 3) {
                if (null != numOnlyKeyboard && currentKeyboard == numOnlyKeyboard) return;
                currentKeyboard = numOnlyKeyboard;
            }
            if (keyboardType == 4) {
                currentKeyboard = letterKeyboard;
            }
            if (keyboardType == 5) {
                currentKeyboard = moneyKeyboard;
            }
            // Views are removed before the lookup below, so the view added at the end is the
            // container's only child.
            container.removeAllViews();
            // Builds a layout only when no cached view was found. Types 1, 2, 3 and 5 get their
            // own views, and any other value gets the letter view only if no keyboard was shown
            // before in this dialog. For example, a first call with type 0 builds letters, but
            // type 0 after type 1 re-adds the number view.
            if (currentKeyboard == null) {
                Keyboard keyboard = null;
                if (keyboardType == 1) {
                    // Inflated without attaching, since addView below attaches it after its
                    // Keyboard is set.
                    numKeyboard = (NumKeyboardView) KeyboardPopup.this.getLayoutInflater().inflate(R.layout.keyboard_num, container, false);
                    currentKeyboard = numKeyboard;
                    keyboard = new Keyboard(context, R.xml.keyboard_num);
                    // Shuffling runs once, on the freshly built Keyboard, so the order persists
                    // while this view is cached.
                    if(shuffleKeys)
                        shuffleNumKeys(keyboard.getKeys());
                } else if (keyboardType == 2) {
                    idKeyboard = (IDKeyboardView) KeyboardPopup.this.getLayoutInflater().inflate(R.layout.keyboard_id, container, false);
                    currentKeyboard = idKeyboard;
                    keyboard = new Keyboard(context, R.xml.keyboard_id);
                } else if (keyboardType == 3) {
                    numOnlyKeyboard = (NumOnlyKeyboardView) KeyboardPopup.this.getLayoutInflater().inflate(R.layout.keyboard_num_only, container, false);
                    currentKeyboard = numOnlyKeyboard;
                    keyboard = new Keyboard(context, R.xml.keyboard_num_only);
                    // The digits-only layout reuses the money shuffle, with the same fixed
                    // positions.
                    if(shuffleKeys)
                        shuffleMoneyKeys(keyboard.getKeys());
                } else if (keyboardType != 5) {
                    letterKeyboard = (LetterKeyboardView) KeyboardPopup.this.getLayoutInflater().inflate(R.layout.keyboard_letter, container, false);
                    currentKeyboard = letterKeyboard;
                    keyboard = new Keyboard(context, R.xml.keyboard_abc);
                    if(shuffleKeys)
                        shuffleLetterKeys(keyboard.getKeys());
                } else {
                    moneyKeyboard = (MoneyKeyboardView) KeyboardPopup.this.getLayoutInflater().inflate(R.layout.keyboard_money, container, false);
                    currentKeyboard = moneyKeyboard;
                    keyboard = new Keyboard(context, R.xml.keyboard_money);
                    if(shuffleKeys)
                        shuffleMoneyKeys(keyboard.getKeys());
                }
                // Key data is bound only when a view is first built; cached views keep their
                // Keyboard, including case changes made by KeyboardListener.
                currentKeyboard.setKeyboard(keyboard);
            }
            // A new listener is made on every re-attach, capturing the current confirmListener and
            // view.
            currentKeyboard.setOnKeyboardActionListener(new KeyboardListener(currentKeyboard, confirmListener));
            container.addView(currentKeyboard);
            // Turns off the KeyboardView key preview popups.
            currentKeyboard.setPreviewEnabled(false);
        }

        @Override
        public void onClick(View v) {// 完成事件
            // Dismisses the dialog directly rather than through KeyboardManager, so the manager's
            // current field is not cleared here.
            KeyboardPopup.this.dismiss();
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        }

        public MoneyKeyboardView getMoneyKeyboard() {
            return moneyKeyboard;
        }

        /**
         * 数字键盘乱序
         *
         * @param keyList
         */
        private void shuffleNumKeys(List<Keyboard.Key> keyList) {
            int size = keyList.size();
            CharSequence lableTmp;
            int codesTmp;
            // Runs size random swaps. A draw is skipped when either index is 9 or 11, so those two
            // positions never move, and equal indices leave the key unchanged. Example with 12
            // keys: indices 3 and 7 exchange their primary codes and labels.
            for (int i = 0; i < size; i++) {
                int next_index = (int) (Math.random() * size);
                int last_index = (int) (Math.random() * size);
                if (next_index != 9 && next_index != 11 && last_index != 9 && last_index != 11) {
                    // Only codes[0] and label move; other key fields such as width or icon stay
                    // with the position. Because KeyboardListener types the primary code, the
                    // typed character follows the label.
                    codesTmp = keyList.get(next_index).codes[0];
                    lableTmp = keyList.get(next_index).label;
                    //1是否混淆code
                    keyList.get(next_index).codes[0] = keyList.get(last_index).codes[0];
                    //2是否混淆label
                    keyList.get(next_index).label = keyList.get(last_index).label;
                    keyList.get(last_index).codes[0] = codesTmp;
                    keyList.get(last_index).label = lableTmp;
                }
            }
        }
        /**
         * 金额及纯数字键盘乱序
         *
         * @param keyList
         */
        private void shuffleMoneyKeys(List<Keyboard.Key> keyList) {
            int size = keyList.size();
            CharSequence lableTmp;
            int codesTmp;
            // Same swap procedure and fixed positions 9 and 11 as shuffleNumKeys; used for both
            // the money and the digits-only layouts.
            for (int i = 0; i < size; i++) {
                int next_index = (int) (Math.random() * size);
                int last_index = (int) (Math.random() * size);
                if (next_index != 9 && next_index != 11 && last_index != 9 && last_index != 11) {
                    codesTmp = keyList.get(next_index).codes[0];
                    lableTmp = keyList.get(next_index).label;
                    //1是否混淆code
                    keyList.get(next_index).codes[0] = keyList.get(last_index).codes[0];
                    //2是否混淆label
                    keyList.get(next_index).label = keyList.get(last_index).label;
                    keyList.get(last_index).codes[0] = codesTmp;
                    keyList.get(last_index).label = lableTmp;
                }
            }
        }
        /**
         * 字母键盘乱序
         *
         * @param keyList
         */
        private void shuffleLetterKeys(List<Keyboard.Key> keyList) {
            int size = keyList.size();
            CharSequence lableTmp;
            int codesTmp;
            for (int i = 0; i < size; i++) {
                // Indices are drawn from 10 to size - 1, so the first ten keys never move; with
                // size 31 the range is 10 to 30. The layout must have more than ten keys, or get
                // is called past the end.
                int next_index = 10 + (int) (Math.random() * (size - 10));
                int last_index = 10 + (int) (Math.random() * (size - 10));
                // Positions 19 and 27 to 30 are also excluded, so in the 31-key example only
                // indices 10 to 18 and 20 to 26 are exchanged.
                if (next_index != 19 && next_index != 27 && next_index != 28 && next_index != 29 && next_index != 30
                        && last_index != 19 && last_index != 27 && last_index != 28 && last_index != 29 && last_index != 30) {
                    // Codes move together with labels, so changeCase in KeyboardListener still
                    // finds the letter labels and adjusts their codes consistently.
                    codesTmp = keyList.get(next_index).codes[0];
                    lableTmp = keyList.get(next_index).label;
                    keyList.get(next_index).codes[0] = keyList.get(last_index).codes[0];
                    keyList.get(next_index).label = keyList.get(last_index).label;
                    keyList.get(last_index).codes[0] = codesTmp;
                    keyList.get(last_index).label = lableTmp;
                }
            }
        }
    }
}
