/*
 * Binds views from an activity layout to the fields of a MyVIPActivity and wires up its buy
 * button, following the generated ButterKnife pattern. The constructor looks up each required view
 * by id from a source view and stores it on the target. unbind reverses this by nulling those
 * fields and detaching the click listener. unbind may run only once per binding, because a second
 * call finds target already cleared and throws.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MyVIPActivity_ViewBinding implements Unbinder {
  public MyVIPActivity target;

  public View viewBtnBuy;

  @UiThread
  public MyVIPActivity_ViewBinding(MyVIPActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity must
    // already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVIPActivity_ViewBinding(final MyVIPActivity target, View source) {
    this.target = target;

    View view;
    target.ll_head = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'll_head'", LinearLayout.class);
    target.scrollview_head = Utils.findRequiredViewAsType(source, R.id.scrollview_head, "field 'scrollview_head'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'doClickBuyButton'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    // The raw view is kept here so that unbind can still remove its listener after the target's
    // field has been nulled.
    viewBtnBuy = view;
    // DebouncingOnClickListener passes only the first of several rapid clicks to doClick, so one
    // burst of taps starts one purchase.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doClickBuyButton();
      }
    });
    target.rl_qiye = Utils.findRequiredViewAsType(source, R.id.rl_qiye, "field 'rl_qiye'", RelativeLayout.class);
    target.rl_shuju = Utils.findRequiredViewAsType(source, R.id.rl_shuju, "field 'rl_shuju'", RelativeLayout.class);
    target.mainBlock = Utils.findRequiredViewAsType(source, R.id.mainBlock, "field 'mainBlock'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call hits the exception above.
    this.target = null;

    target.ll_head = null;
    target.scrollview_head = null;
    target.btn_buy = null;
    target.rl_qiye = null;
    target.rl_shuju = null;
    target.mainBlock = null;

    viewBtnBuy.setOnClickListener(null);
    viewBtnBuy = null;
  }
}
