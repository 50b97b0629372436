/*
 * Finds ScanLoginInfoActivity's three views by id, casts them into its fields and attaches click
 * handlers that call doConfirmLogin, doScan and doCancelLogin. The found views are also kept here
 * so unbind can detach the listeners after clearing the activity's fields.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ScanLoginInfoActivity_ViewBinding implements Unbinder {
  public ScanLoginInfoActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  public View btnLoginView;

  public View btnToScanView;

  public View tvCancelView;

  @UiThread
  public ScanLoginInfoActivity_ViewBinding(ScanLoginInfoActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanLoginInfoActivity_ViewBinding(final ScanLoginInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted text when the id is absent; castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'doConfirmLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    btnLoginView = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before forwarding to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doConfirmLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_scan, "field 'btn_to_scan' and method 'doScan'");
    target.btn_to_scan = Utils.castView(view, R.id.btn_to_scan, "field 'btn_to_scan'", Button.class);
    btnToScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'doCancelLogin'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doCancelLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanLoginInfoActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_login = null;
    target.btn_to_scan = null;
    target.tv_cancel = null;

    // Listeners are removed through the kept views, since the activity's fields are already null
    // by this point.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnToScanView.setOnClickListener(null);
    btnToScanView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
