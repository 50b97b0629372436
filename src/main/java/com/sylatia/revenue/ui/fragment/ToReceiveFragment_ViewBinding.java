/*
 * Binds ToReceiveFragment's seven view fields to the views with matching ids under a source view,
 * and clears them again. The constructor looks up each id with Butter Knife's Utils, which throws
 * if a required view is missing or has the wrong type. unbind nulls every field and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToReceiveFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private ToReceiveFragment target;

  @UiThread
  public ToReceiveFragment_ViewBinding(ToReceiveFragment target, View source) {
    this.target = target;

    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // ivBack is declared as a plain View, so no type check is made for it.
    target.ivBack = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivBack'");
    target.ivbtn_add = Utils.findRequiredViewAsType(source, R.id.ivbtn_add, "field 'ivbtn_add'", ImageButton.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ToReceiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind finds null and throws.
    this.target = null;

    target.btn_right = null;
    target.tv_title = null;
    target.ivBack = null;
    target.ivbtn_add = null;
    target.et_input = null;
    target.btn_cancle = null;
    target.fake_status_bar = null;
  }
}
