/*
 * Connects the search field and its cancel button to a PayOrderListActivity and clears them again.
 * Binding looks the views up by id in the decor view, or in the given source, and fails on a
 * missing id or wrong type.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayOrderListActivity_ViewBinding implements Unbinder {
  public PayOrderListActivity target;

  @UiThread
  public PayOrderListActivity_ViewBinding(PayOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderListActivity_ViewBinding(PayOrderListActivity target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderListActivity target = this.target;
    // Clearing target first makes any later unbind throw, so it can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
  }
}
