/*
 * Builds the whole dialog layout in code: a white vertical column of title, message, optional
 * content and a two-button bar, inside a plain Dialog with a transparent window background. The
 * title, message, content and both buttons start hidden, and each setter shows or hides its part.
 * The button handlers read the listener fields at click time, so a listener set at any point
 * before the click applies. Without a listener a button dismisses the dialog. With one, only the
 * listener runs, and it must dismiss the dialog itself if the dialog should close.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The app's message dialog: an optional title, a message or a content view, and up to two
 * buttons (negative on the left, positive on the right). A button shows once its text is set;
 * a button without a listener just closes the dialog. The setters return the dialog so they
 * can be chained.
 */
public class AgreementDialog {

    public final Dialog dialog;
    public final LinearLayout rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final FrameLayout contentContainer;
    public final LinearLayout buttonBar;
    public final TextView negativeButton;
    public final TextView positiveButton;
    /**
     * Null means the negative button closes the dialog. It is set by setNegativeButton,
     * setLeftButton and the three cancel setters.
     */
    public View.OnClickListener negativeListener;
    /**
     * Null means the positive button closes the dialog. It is set by setPositiveButton,
     * setRightButton and the two confirm setters.
     */
    public View.OnClickListener positiveListener;

    public AgreementDialog(Context context) {
        dialog = new Dialog(context);
        // Must be requested before setContentView below. The dialog then has no system title row,
        // and titleView supplies the title.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        int padding = dp(context, 16);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);
        // Keeps the dialog at least 280 dp wide, even for short messages.
        rootView.setMinimumWidth(dp(context, 280));

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        // There is no bottom padding, so the message's own top padding alone separates title and
        // message.
        titleView.setPadding(padding, padding, padding, 0);
        titleView.setVisibility(View.GONE);
        rootView.addView(titleView);

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#666666"));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setVisibility(View.GONE);
        rootView.addView(messageView);

        contentContainer = new FrameLayout(context);
        contentContainer.setVisibility(View.GONE);
        // Explicit layout params are given here, so setContentHeight always finds params to
        // change.
        rootView.addView(contentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        buttonBar = new LinearLayout(context);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        negativeButton = createButton(context, Color.parseColor("#999999"));
        positiveButton = createButton(context, Color.parseColor("#2C84F2"));
        // A width of zero with weight 1 gives the two buttons equal halves; when one is hidden,
        // the other takes the full width.
        buttonBar.addView(negativeButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        buttonBar.addView(positiveButton, new LinearLayout.LayoutParams(0, dp(context, 48), 1));
        rootView.addView(buttonBar);

        // The lambdas read the listener field at click time instead of capturing its current
        // value.
        negativeButton.setOnClickListener(v -> onButtonClick(negativeListener, v));
        positiveButton.setOnClickListener(v -> onButtonClick(positiveListener, v));

        dialog.setContentView(rootView);
        if (dialog.getWindow() != null) {
            // Replaces the default window background, so only the root's white shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static int dp(Context context, float dp) {
        // Rounds to the nearest pixel. For example, 15 dp at density 1.5 is 22.5, plus 0.5 gives
        // 23.0, which truncates to 23.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static TextView createButton(Context context, int color) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(color);
        button.setVisibility(View.GONE);
        return button;
    }

    public void onButtonClick(View.OnClickListener listener, View view) {
        // A listener replaces the default close, so the dialog stays open unless the listener
        // dismisses it.
        if (listener != null) {
            listener.onClick(view);
        } else {
            dismiss();
        }
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public AgreementDialog setTitle(CharSequence title) {
        titleView.setText(title);
        // Null or empty text hides the title.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AgreementDialog setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    public AgreementDialog setContentView(View view) {
        contentContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, and addView throws if it still has one, so the view
            // is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            contentContainer.addView(view);
            contentContainer.setVisibility(View.VISIBLE);
        } else {
            contentContainer.setVisibility(View.GONE);
        }
        return this;
    }

    public void setContentHeight(int height) {
        ViewGroup.LayoutParams params = contentContainer.getLayoutParams();
        // The height is in pixels, or a LayoutParams constant such as MATCH_PARENT.
        params.height = height;
        contentContainer.setLayoutParams(params);
    }

    /** Lifts the dialog by the given pixels, e.g. to keep it above the soft keyboard. */
    public void setBottomOffset(int offset) {
        // Also resets the root's left, top and right padding to 0.
        rootView.setPadding(0, 0, 0, offset);
    }

    /** A null text hides the button. */
    public AgreementDialog setNegativeButton(String text) {
        return setNegativeButton(text, null);
    }

    public AgreementDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        // Only null hides the button; an empty string shows an empty button.
        negativeButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        // Passing a null listener brings back the default close.
        negativeListener = listener;
        return this;
    }

    /** A null text hides the button. */
    public AgreementDialog setPositiveButton(String text) {
        return setPositiveButton(text, null);
    }

    public AgreementDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setVisibility(text == null ? View.GONE : View.VISIBLE);
        positiveListener = listener;
        return this;
    }

    public AgreementDialog setLeftButton(String text, View.OnClickListener listener) {
        return setNegativeButton(text, listener);
    }

    public AgreementDialog setRightButton(String text, View.OnClickListener listener) {
        return setPositiveButton(text, listener);
    }

    public void setOnCancelClick(View.OnClickListener listener) {
        // Changes only the listener; the button stays hidden until a text is set.
        negativeListener = listener;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        negativeListener = listener;
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        // As with the cancel setters, the button's text and visibility are untouched.
        positiveListener = listener;
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        positiveListener = listener;
    }

    public void setButtonTextColor(int color) {
        // Replaces the grey and blue defaults with one colour for both buttons.
        negativeButton.setTextColor(color);
        positiveButton.setTextColor(color);
    }

    public AgreementDialog setCancelable(boolean cancelable) {
        // Passed to the Dialog, which decides whether the back key dismisses it.
        dialog.setCancelable(cancelable);
        return this;
    }

    public AgreementDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dialog.setOnDismissListener(listener);
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void showDialog() {
        show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void dismissDialog() {
        dismiss();
    }
}
