/*
 * Binds ProfitStatisticsActivity to its layout. Seven views are stored in the activity's fields,
 * and the left and right buttons also get click listeners that call back and gotoCyclicReport.
 * Those two button views are kept on this object as well, so unbind can remove their listeners
 * after it clears the fields. unbind throws if it runs a second time.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProfitStatisticsActivity_ViewBinding implements Unbinder {
  public ProfitStatisticsActivity activity;

  public View btnLeftView;

  public View btnRightView;

  @UiThread
  public ProfitStatisticsActivity_ViewBinding(ProfitStatisticsActivity activity) {
    // Searches the whole window, starting from its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProfitStatisticsActivity_ViewBinding(final ProfitStatisticsActivity activity, View source) {
    this.activity = activity;

    View view;
    // One lookup serves both the field and the click handler; castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'back'");
    activity.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", Button.class);
    btnLeftView = view;
    // Debounced, so rapid repeat taps on the left button are dropped before they reach back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.back();
      }
    });
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'gotoCyclicReport'");
    activity.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.gotoCyclicReport();
      }
    });
    activity.tvTotalProfit = Utils.findRequiredViewAsType(source, R.id.tv_total_profit, "field 'tvTotalProfit'", TextView.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    activity.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    activity.llOverview = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'llOverview'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfitStatisticsActivity target = this.activity;
    // Refuses a second unbind once the activity reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.tvTotalProfit = null;
    target.recyclerView = null;
    target.rootView = null;
    target.llOverview = null;

    // Removing the listeners stops the buttons from keeping the activity reachable through the
    // anonymous listener classes.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
