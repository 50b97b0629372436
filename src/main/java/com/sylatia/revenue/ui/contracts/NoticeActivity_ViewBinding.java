/*
 * Wires taps on the header's right icon to the activity's share method through a debounced
 * listener, and detaches that listener on unbind. The tapped view is kept so unbind can reach it,
 * and a second unbind throws.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  public NoticeActivity target;

  public View shareView;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // This is only a click binding with no field, so the description names just the method. The
    // lookup still throws if iv_right is absent.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    shareView.setOnClickListener(null);
    shareView = null;
  }
}
