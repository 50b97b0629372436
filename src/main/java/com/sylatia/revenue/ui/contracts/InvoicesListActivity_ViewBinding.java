/*
 * Binds the invoice list screen's total label to its field and clears it again on unbind. A second
 * unbind throws.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InvoicesListActivity_ViewBinding implements Unbinder {
  public InvoicesListActivity target;

  @UiThread
  public InvoicesListActivity_ViewBinding(InvoicesListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoicesListActivity_ViewBinding(InvoicesListActivity target, View source) {
    this.target = target;

    // Throws if tv_total is missing from source or is not a TextView.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicesListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total = null;
  }
}
