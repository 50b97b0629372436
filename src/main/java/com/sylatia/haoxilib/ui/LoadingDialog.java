/*
 * Builds a progress dialog in code instead of from a layout. newInstance stores the message in the
 * arguments bundle, and onCreateDialog reads it back to build a centered spinner with a text line
 * beneath it. Because the text lives in the arguments, it survives the fragment being recreated.
 */
package com.sylatia.haoxilib.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/**
 * A small progress dialog: a spinner and an optional message.
 */
public class LoadingDialog extends DialogFragment {
    public static final String KEY_MESSAGE = "message";

    /**
     * Use this factory rather than the constructor, so the message travels in the arguments.
     */
    public static LoadingDialog newInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels; at density 3.0 this is 72 px, and the cast truncates any
        // fraction.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(requireContext()));
        String message = getArguments() == null ? null : getArguments().getString(KEY_MESSAGE);
        // A null or empty message adds no TextView, so the dialog shows only the spinner.
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(requireContext());
            text.setText(message);
            layout.addView(text);
        }
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * A dialog its screen has already taken off with its other fragments (removeAllFragments) has
     * no fragment manager left, and stays gone.
     */
    @Override
    public void dismiss() {
        if (getFragmentManager() != null) {
            super.dismiss();
        }
    }
}
