/*
 * Butter Knife binder for PayListUnitActivity: it finds the year tab, month tab, total and period
 * label under the source view, stores them in the activity's fields and wires the three clickable
 * ones to doYearClick, doMonthClick and doSelectDate. unbind clears the fields and detaches the
 * click listeners.
 */
package com.sylatia.revenue.ui.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayListUnitActivity_ViewBinding implements Unbinder {
  public PayListUnitActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  public View yearView;

  public View monthView;

  public View yearMonthView;

  @UiThread
  public PayListUnitActivity_ViewBinding(PayListUnitActivity target) {
    // Without an explicit source, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayListUnitActivity_ViewBinding(final PayListUnitActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_year, "field 'tv_year' and method 'doYearClick'");
    target.tv_year = Utils.castView(view, R.id.tv_year, "field 'tv_year'", TextView.class);
    yearView = view;
    // DebouncingOnClickListener drops a click that follows another before the main thread has
    // handled it, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doYearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'doMonthClick'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doMonthClick();
      }
    });
    target.tv_fee_total = Utils.findRequiredViewAsType(source, R.id.tv_fee_total, "field 'tv_fee_total'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_year_month, "field 'tv_year_month' and method 'doSelectDate'");
    target.tv_year_month = Utils.castView(view, R.id.tv_year_month, "field 'tv_year_month'", TextView.class);
    yearMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectDate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayListUnitActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_year = null;
    target.tv_month = null;
    target.tv_fee_total = null;
    target.tv_year_month = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    yearView.setOnClickListener(null);
    yearView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    yearMonthView.setOnClickListener(null);
    yearMonthView = null;
  }
}
