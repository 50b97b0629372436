/*
 * Binds CompanyCheckingActivity's annotated fields to the views in its layout and wires the photo
 * tap to picClick. The constructor looks up each view by id and stores it in the target, and
 * unbind clears those fields along with the photo's click listener. unbind may run only once per
 * binding.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyCheckingActivity_ViewBinding implements Unbinder {
    public CompanyCheckingActivity target;

    /**
     * Keeps the photo view so unbind can remove its click listener after the target's fields are
     * cleared.
     */
    public View view2131231291;

    @UiThread
    public CompanyCheckingActivity_ViewBinding(CompanyCheckingActivity target) {
        // With only an activity given, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyCheckingActivity_ViewBinding(final CompanyCheckingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required: a missing id or a view of the wrong type throws, and the
        // message names the field.
        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_register_time = Utils.findRequiredViewAsType(source, R.id.tv_register_time, "field 'tv_register_time'", TextView.class);
        target.tv_register_num = Utils.findRequiredViewAsType(source, R.id.tv_register_num, "field 'tv_register_num'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'picClick'");
        target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
        view2131231291 = view;
        // The debouncing listener ignores clicks that arrive too close together, so a double tap
        // opens only one photo dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.picClick();
            }
        });
        target.btn_chuo_yi_chuo = Utils.findRequiredViewAsType(source, R.id.btn_chuo_yi_chuo, "field 'btn_chuo_yi_chuo'", Button.class);
        target.btn_invite = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'btn_invite'", Button.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyCheckingActivity target = this.target;
        // A second unbind call fails here because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_company_name = null;
        target.tv_register_time = null;
        target.tv_register_num = null;
        target.tv_address = null;
        target.iv_photo = null;
        target.btn_chuo_yi_chuo = null;
        target.btn_invite = null;
        target.tv_tip = null;
        target.tv_tips = null;

        // Removing the listener stops the view from holding a reference to the activity through
        // the anonymous class.
        view2131231291.setOnClickListener(null);
        view2131231291 = null;
    }
}
