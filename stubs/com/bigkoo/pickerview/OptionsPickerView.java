// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served): a dialog with one wheel of
// options (a NumberPicker); confirming hands the chosen index to the listener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText;
        private String submitText = "确定";
        private String cancelText = "取消";
        private View.OnClickListener submitListener;
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** A second action: the named submit button runs this instead of picking. */
        public Builder setSubmitListener(View.OnClickListener submitListener) {
            this.submitListener = submitListener;
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            OptionsPickerView<T> view = new OptionsPickerView<>(this);
            view.setSelectOptions(option1);
            return view;
        }
    }

    public final Context context;
    public final OnOptionsSelectListener listener;
    public final String titleText;
    public final String submitText;
    public final String cancelText;
    public final View.OnClickListener submitListener;
    public final List<T> options1Items = new ArrayList<>();
    public int selected;
    public AlertDialog dialog;
    public NumberPicker wheel;

    public OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener;
        this.titleText = builder.titleText;
        this.submitText = builder.submitText;
        this.cancelText = builder.cancelText;
        this.submitListener = builder.submitListener;
    }

    public void setPicker(List<T> items) {
        options1Items.clear();
        if (items != null) {
            options1Items.addAll(items);
        }
    }

    /**
     * Only stores the index, so once show has run the wheel does not move. The library instead
     * resets its wheels to the new selection.
     */
    public void setSelectOptions(int option1) {
        this.selected = option1;
    }

    public void show() {
        wheel = new NumberPicker(context);
        int count = options1Items.size();
        if (count > 0) {
            String[] names = new String[count];
            for (int i = 0; i < count; i++) {
                T item = options1Items.get(i);
                names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            wheel.setDisplayedValues(names);
            wheel.setMinValue(0);
            wheel.setMaxValue(count - 1);
            selected = Math.max(0, Math.min(selected, count - 1));
            wheel.setValue(selected);
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> selected = newVal);
        AlertDialog.Builder b = new AlertDialog.Builder(context).setTitle(titleText).setView(wheel)
                .setNegativeButton(cancelText, null);
        if (submitListener != null) {
            b.setNeutralButton(submitText, (d, which) -> submitListener.onClick(wheel));
            b.setPositiveButton("确定", (d, which) -> select());
        } else {
            b.setPositiveButton(submitText, (d, which) -> select());
        }
        dialog = b.show();
    }

    /** Confirms the current option, as the submit button does. */
    public void select() {
        if (listener != null && !options1Items.isEmpty()) {
            // Passes the wheel as the view, whereas the library passes the view that was given to
            // show(View).
            listener.onOptionsSelect(selected, 0, 0, wheel);
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
