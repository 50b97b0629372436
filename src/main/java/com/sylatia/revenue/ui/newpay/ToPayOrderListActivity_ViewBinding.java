/*
 * Binds the search box and its clear button into ToPayOrderListActivity by id, searching from the
 * window's decor view when only the activity is given. unbind clears both fields once and throws
 * on a second call. No click handlers are attached here; the activity sets its own in
 * initListeners.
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

public class ToPayOrderListActivity_ViewBinding implements Unbinder {
  public ToPayOrderListActivity boundActivity;

  @UiThread
  public ToPayOrderListActivity_ViewBinding(ToPayOrderListActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPayOrderListActivity bound = boundActivity;
    if (bound == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    boundActivity = null;

    bound.et_input = null;
    bound.btn_cancle = null;
  }

  @UiThread
  public ToPayOrderListActivity_ViewBinding(ToPayOrderListActivity activity, View source) {
    this.boundActivity = activity;

    activity.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    activity.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
  }
}
