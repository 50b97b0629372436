/*
 * Binds the two text buttons in OpenPayableActivity's layout to its back and openNow methods
 * through debounced click listeners. Each view is kept here so unbind can remove its listener;
 * neither view is stored on the activity.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class OpenPayableActivity_ViewBinding implements Unbinder {
  public OpenPayableActivity target;

  public View viewNoEssential;

  public View viewOpenNow;

  @UiThread
  public OpenPayableActivity_ViewBinding(OpenPayableActivity target) {
    // Looks up both ids under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenPayableActivity_ViewBinding(final OpenPayableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_no_essential, "method 'back'");
    viewNoEssential = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_now, "method 'openNow'");
    viewOpenNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenPayableActivity target = this.target;
    // A second unbind throws because target is cleared first. The listeners are then detached, so
    // later taps no longer call the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNoEssential.setOnClickListener(null);
    viewNoEssential = null;
    viewOpenNow.setOnClickListener(null);
    viewOpenNow = null;
  }
}
