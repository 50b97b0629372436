/*
 * Links EditInvoicePaysActivity to its layout. Six views are looked up by id and stored in the
 * activity's fields, and tv_add also gets a click listener that calls addItems. The view carrying
 * that listener is kept in viewAdd so unbind can remove the listener after clearing every field;
 * unbind works only once.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditInvoicePaysActivity_ViewBinding implements Unbinder {
    public EditInvoicePaysActivity target;

    public View viewAdd;

    @UiThread
    public EditInvoicePaysActivity_ViewBinding(EditInvoicePaysActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditInvoicePaysActivity_ViewBinding(final EditInvoicePaysActivity target, View source) {
        this.target = target;

        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
        target.rl_tax = Utils.findRequiredViewAsType(source, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
        target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
        // One lookup serves both the field and the click handler. castView then checks that the
        // view is a TextView, and the description names both uses in any error.
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'addItems'");
        target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
        viewAdd = view;
        // Debounced, so a quick double tap calls addItems once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {

                target.addItems();
            }
        });
        // Looked up after the click wiring; like every other lookup here, it throws if the view is
        // missing or of another type.
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditInvoicePaysActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.rl_empty = null;
        target.rl_tax = null;
        target.tv_tax = null;
        target.tv_add = null;
        target.ll_content = null;

        // Detaching the listener drops its captured reference to the activity.
        viewAdd.setOnClickListener(null);
        viewAdd = null;
    }
}
