/*
 * Builds a simple dialog view tree in code and exposes chainable setters that fill it in. The
 * layout is a vertical stack of title, message, a content container and a button row aligned to
 * the end. Everything except the content container starts hidden and shows only once its setter
 * runs. Both buttons go through one helper that dismisses the dialog when no listener is given.
 * The view fields are public, so callers may also style them directly.
 */
package com.sylatia.haoxilib.ui.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog: a title, a message or a content view, and up to two buttons (negative on the
 * left, positive on the right). A button shows once it is set, and may be set while the dialog is
 * showing.
 */
public class MaterialDialog {
    public final Dialog dialog;
    public final TextView titleView;
    public final TextView messageView;
    public final FrameLayout contentContainer;
    public final TextView negativeButton;
    public final TextView positiveButton;

    public MaterialDialog(Context context) {
        dialog = new Dialog(context);
        // Must run before setContentView, since a window feature requested afterwards throws.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        // Converts 16 dp to pixels; at density 2.0 this is 32 px, and the buttons get half of it
        // (16 px) top and bottom.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setVisibility(View.GONE);
        root.addView(titleView);
        messageView = new TextView(context);
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        contentContainer = new FrameLayout(context);
        // Always present but empty until setContentView, and an empty container takes up no
        // height.
        root.addView(contentContainer);
        LinearLayout buttons = new LinearLayout(context);
        // END gravity pushes the buttons to the trailing edge. The negative button is added first,
        // so it sits left of the positive one in a left-to-right layout.
        buttons.setGravity(Gravity.END);
        negativeButton = new TextView(context);
        negativeButton.setPadding(padding, padding / 2, padding, padding / 2);
        negativeButton.setVisibility(View.GONE);
        buttons.addView(negativeButton);
        positiveButton = new TextView(context);
        positiveButton.setPadding(padding, padding / 2, padding, padding / 2);
        positiveButton.setVisibility(View.GONE);
        buttons.addView(positiveButton);
        root.addView(buttons);
        dialog.setContentView(root);
    }

    public MaterialDialog setTitle(CharSequence title) {
        titleView.setText(title);
        // Unlike setMessage, a null or empty title hides the view again.
        titleView.setVisibility(title == null || title.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessage(CharSequence message) {
        messageView.setText(message);
        // The view is shown even for null or empty text, which leaves an empty row.
        messageView.setVisibility(View.VISIBLE);
        return this;
    }

    public MaterialDialog setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public MaterialDialog setContentView(View view) {
        // Replaces any earlier content, and the view must not already have a parent or addView
        // throws.
        contentContainer.removeAllViews();
        contentContainer.addView(view);
        return this;
    }

    public MaterialDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        bind(positiveButton, text, listener);
        return this;
    }

    public MaterialDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        bind(negativeButton, text, listener);
        return this;
    }

    public MaterialDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void bind(TextView button, CharSequence text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Each call replaces the button's earlier handler. A null listener makes the click simply
        // dismiss, while a non-null listener has to dismiss the dialog itself if it should close.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            } else {
                dismiss();
            }
        });
    }
}
