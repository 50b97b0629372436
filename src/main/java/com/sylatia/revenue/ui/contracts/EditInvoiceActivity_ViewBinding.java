/*
 * Binds the invoice-editing screen's views to the activity's fields and wires two clickable views
 * to activity methods. The constructor looks up each required view under a root view and stores it
 * on the target. It keeps the two clickable views so that unbind can later detach their listeners
 * and clear every bound field.
 */
package com.sylatia.revenue.ui.contracts;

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

/**
 * Holds the target between binding and unbind. A null target marks the bindings as already
 * cleared.
 */
public class EditInvoiceActivity_ViewBinding implements Unbinder {
  public EditInvoiceActivity target;

  public View rlTaxView;

  public View tvAddView;

  @UiThread
  public EditInvoiceActivity_ViewBinding(EditInvoiceActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound id must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditInvoiceActivity_ViewBinding(final EditInvoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    // The view is fetched untyped first because the same instance both fills the field and
    // receives the click listener. A missing id fails here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.rl_tax, "field 'rl_tax' and method 'showTaxPicker'");
    target.rl_tax = Utils.castView(view, R.id.rl_tax, "field 'rl_tax'", RelativeLayout.class);
    // Kept so unbind can detach the listener after the target's fields are nulled.
    rlTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTaxPicker();
      }
    });
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'addItems'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addItems();
      }
    });
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInvoiceActivity target = this.target;
    // A second unbind call throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.rl_empty = null;
    target.rl_tax = null;
    target.tv_tax = null;
    target.tv_add = null;
    target.ll_content = null;

    // Detaching the listeners stops a late click from calling into an activity whose views are
    // unbound.
    rlTaxView.setOnClickListener(null);
    rlTaxView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
