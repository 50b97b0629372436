/*
 * Binds five views of ExpectReceivedActivity by id and attaches a click listener to each of three
 * rows that calls the matching target method. The listeners are ButterKnife
 * DebouncingOnClickListener instances, which ignore a click that comes too soon after the previous
 * one. The row views are kept in fields so that unbind can remove their listeners after setting
 * the target's view fields to null. The single-argument constructor searches the window's decor
 * view, so the layout must already be set. After the first unbind, the target is null and a second
 * unbind throws.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.revenue.R;

public class ExpectReceivedActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it is used to detect a repeated unbind.
   */
  public ExpectReceivedActivity target;

  /**
   * Kept only so that unbind can remove this row's click listener.
   */
  public View toReceivedView;

  public View factReceivedView;

  public View outReceivedView;

  @UiThread
  public ExpectReceivedActivity_ViewBinding(ExpectReceivedActivity target) {
    // Uses the window's decor view as the search root, so it has to be called after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectReceivedActivity_ViewBinding(final ExpectReceivedActivity target, View source) {
    // The target is final so the anonymous listeners below can capture it and call its click
    // methods.
    this.target = target;

    View view;
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_current_month_to_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_to_received, "field 'tv_current_month_to_received'", TextView.class);
    target.tv_current_month_fact_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_fact_received, "field 'tv_current_month_fact_received'", TextView.class);
    target.tv_current_month_out_received = Utils.findRequiredViewAsType(source, R.id.tv_current_month_out_received, "field 'tv_current_month_out_received'", TextView.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'pieChart'", PieChart.class);
    // findRequiredView fails if the row is missing. The description names the method that this
    // view's clicks are bound to.
    view = Utils.findRequiredView(source, R.id.ll_current_month_to_received, "method 'toReceivedClick'");
    toReceivedView = view;
    // The debouncing listener drops a quick repeat tap, so one tap on a row does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_fact_received, "method 'factReceivedClick'");
    factReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.factReceivedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_current_month_out_received, "method 'outReceivedClick'");
    outReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.outReceivedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpectReceivedActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tip = null;
    target.tv_current_month_to_received = null;
    target.tv_current_month_fact_received = null;
    target.tv_current_month_out_received = null;
    target.pieChart = null;

    // Each row's listener is removed before the field is cleared, so the rows no longer reach the
    // target through their listeners.
    toReceivedView.setOnClickListener(null);
    toReceivedView = null;
    factReceivedView.setOnClickListener(null);
    factReceivedView = null;
    outReceivedView.setOnClickListener(null);
    outReceivedView = null;
  }
}
