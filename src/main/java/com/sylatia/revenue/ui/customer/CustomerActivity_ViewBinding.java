/*
 * Binds CustomerActivity's image_guide_3 field by looking up its required view id in a source
 * view, which defaults to the window's decor view. unbind clears the field and the stored target.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CustomerActivity_ViewBinding implements Unbinder {
  public CustomerActivity target;

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerActivity_ViewBinding(CustomerActivity target, View source) {
    this.target = target;

    target.image_guide_3 = Utils.findRequiredViewAsType(source, R.id.image_guide_3, "field 'image_guide_3'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_guide_3 = null;
  }
}
