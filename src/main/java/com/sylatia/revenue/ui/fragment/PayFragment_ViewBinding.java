/*
 * Connects PayFragment's view fields to views in its layout, sends clicks to its handler methods,
 * and undoes both in unbind. The constructor looks up each id under the source view, casts the
 * view to the field's type, and for five ids also sets a DebouncingOnClickListener that calls the
 * matching method. Those five views are kept in fields so unbind can remove their listeners after
 * nulling the fragment's fields.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

public class PayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public PayFragment target;

  /**
   * The five view fields exist only so unbind can detach their click listeners.
   */
  public View btnRightView;
  public View tvRightView;
  public View tvTipView;
  public View btnAddPayView;
  public View btnAddToPayView;

  @UiThread
  public PayFragment_ViewBinding(final PayFragment target, View source) {
    this.target = target;

    // The required lookups throw IllegalStateException naming the field, and the method where
    // there is one, if the id is missing or the view has the wrong type, instead of returning
    // null.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'doSeePayOrderList'");
    target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
    btnRightView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has handled the
    // first, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeePayOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doScanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tv_tip' and method 'doSeePayUinit'");
    target.tv_tip = Utils.castView(view, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    tvTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSeePayUinit();
      }
    });
    // Views that take no click handler are looked up and cast in a single step and are not kept
    // here.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MGridView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_back_current = Utils.findRequiredViewAsType(source, R.id.tv_back_current, "field 'tv_back_current'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_pay, "field 'btn_add_pay' and method 'doAddPay'");
    target.btn_add_pay = Utils.castView(view, R.id.btn_add_pay, "field 'btn_add_pay'", Button.class);
    btnAddPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_topay, "field 'btn_add_topay' and method 'doAddToPayOrder'");
    target.btn_add_topay = Utils.castView(view, R.id.btn_add_topay, "field 'btn_add_topay'", Button.class);
    btnAddToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddToPayOrder();
      }
    });
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.mCalendarDateView, "field 'mCalendarDateView'", MyCalendarView.class);
    target.tv_big_month = Utils.findRequiredViewAsType(source, R.id.tv_big_month, "field 'tv_big_month'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null. Nulling the fragment's fields lets its
   * null checks in showBalance, updateButtonStates and the delayed refreshes see the views as
   * gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.btn_right = null;
    target.tv_right = null;
    target.tv_tip = null;
    target.gridview = null;
    target.tv_month = null;
    target.tv_back_current = null;
    target.btn_add_pay = null;
    target.btn_add_topay = null;
    target.mCalendarDateView = null;
    target.tv_big_month = null;
    target.mListView = null;
    target.rl_calendar = null;

    // Listeners are removed from the stored views so that clicks no longer reach the fragment
    // after unbinding.
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvTipView.setOnClickListener(null);
    tvTipView = null;
    btnAddPayView.setOnClickListener(null);
    btnAddPayView = null;
    btnAddToPayView.setOnClickListener(null);
    btnAddToPayView = null;
  }
}
