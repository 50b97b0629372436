/*
 * Binds views from a VIPActivity layout to the activity's fields and sends clicks on four of them
 * to its methods, then undoes both in unbind. The constructor looks up each id in the source view
 * tree, and a missing view or a view of the wrong class fails at once. Views that get a click
 * listener are also kept in this object's fields, so unbind can detach those listeners later.
 * unbind works only once, because a second call throws.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class VIPActivity_ViewBinding implements Unbinder {
  public VIPActivity target;

  public View alipayView;
  public View tenpayView;
  public View buyView;
  public View membershipView;

  @UiThread
  public VIPActivity_ViewBinding(VIPActivity target) {
    // Without a given source, the search root is the window's decor view, so every id is looked up
    // across the whole window and the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIPActivity_ViewBinding(final VIPActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.alipay, "field 'alipay' and method 'selectAliPay'");
    target.alipay = Utils.castView(view, R.id.alipay, "field 'alipay'", TextView.class);
    alipayView = view;
    // The debouncing listener from the library filters out rapid repeat taps before selectAliPay
    // runs, and the same holds for the other click handlers below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAliPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tenpay, "field 'tenpay' and method 'selectTenPay'");
    target.tenpay = Utils.castView(view, R.id.tenpay, "field 'tenpay'", TextView.class);
    tenpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTenPay();
      }
    });
    target.pay_1 = Utils.findRequiredViewAsType(source, R.id.pay_1, "field 'pay_1'", RelativeLayout.class);
    target.ll_pay_level = Utils.findRequiredViewAsType(source, R.id.ll_pay_level, "field 'll_pay_level'", LinearLayout.class);
    target.pay_2 = Utils.findRequiredViewAsType(source, R.id.pay_2, "field 'pay_2'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.mainBlock = Utils.findRequiredViewAsType(source, R.id.mainBlock, "field 'mainBlock'", LinearLayout.class);
    target.buyBlock = Utils.findRequiredViewAsType(source, R.id.buyBlock, "field 'buyBlock'", LinearLayout.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'doClickBuyButton'");
    target.btn_buy = Utils.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClickBuyButton();
      }
    });
    target.tv_vip_newtime = Utils.findRequiredViewAsType(source, R.id.tv_vip_newtime, "field 'tv_vip_newtime'", TextView.class);
    // This view gets a click handler but no activity field, so membershipView exists only so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_membership_agreements, "method 'goMembership'");
    membershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goMembership();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPActivity target = this.target;
    // Clearing target before anything else makes a second unbind fail with this message instead of
    // a null dereference on the view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.alipay = null;
    target.tenpay = null;
    target.pay_1 = null;
    target.ll_pay_level = null;
    target.pay_2 = null;
    target.mScrollView = null;
    target.mainBlock = null;
    target.buyBlock = null;
    target.tv_price = null;
    target.btn_buy = null;
    target.tv_vip_newtime = null;

    // Each anonymous listener captures target, so removing them stops the views from holding a
    // reference to the activity after unbinding.
    alipayView.setOnClickListener(null);
    alipayView = null;
    tenpayView.setOnClickListener(null);
    tenpayView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    membershipView.setOnClickListener(null);
    membershipView = null;
  }
}
