/*
 * Butter Knife binder for ToPayOrderListFragment: the constructor looks up the search field, clear
 * button, right button and add icon by id under source and stores them in the fragment's fields,
 * failing on any missing or wrongly typed view. unbind nulls those fields and the target.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayOrderListFragment_ViewBinding implements Unbinder {
  public ToPayOrderListFragment target;

  @UiThread
  public ToPayOrderListFragment_ViewBinding(ToPayOrderListFragment target, View source) {
    this.target = target;

    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPayOrderListFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_input = null;
    target.btn_cancle = null;
    target.btn_right = null;
    target.ivAdd = null;
  }
}
