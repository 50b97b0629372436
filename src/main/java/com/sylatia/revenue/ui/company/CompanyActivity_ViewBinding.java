/*
 * Connects CompanyActivity's name field, save button, QQ text and registration-time field to views
 * under a given root, and routes save clicks to onClickSave; unbind() undoes all of it. Every
 * lookup is required, so a missing id or wrong view type fails the construction instead of leaving
 * a null field.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyActivity_ViewBinding implements Unbinder {
    public CompanyActivity target;

    /**
     * Keeps the btn_save view so unbind() can detach its click listener.
     */
    public View view2131230921;

    /**
     * Uses the window's decor view as the root, so all four ids must exist in the activity's
     * content view.
     */
    @UiThread
    public CompanyActivity_ViewBinding(CompanyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
        this.target = target;

        View view;
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // The button is looked up once and used both for the field and for the click listener, so
        // both refer to the same view.
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClickSave'");
        target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
        view2131230921 = view;
        // The debouncing listener drops rapid repeat clicks, so quick double taps call onClickSave
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave();
            }
        });
        target.tv_qq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tv_qq'", TextView.class);
        target.et_com_reg_time = Utils.findRequiredViewAsType(source, R.id.et_com_reg_time, "field 'et_com_reg_time'", EditText.class);
    }

    /**
     * target is nulled first, so a second unbind() throws IllegalStateException instead of
     * clearing the fields twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        CompanyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.btn_save = null;
        target.tv_qq = null;
        target.et_com_reg_time = null;

        view2131230921.setOnClickListener(null);
        view2131230921 = null;
    }
}
