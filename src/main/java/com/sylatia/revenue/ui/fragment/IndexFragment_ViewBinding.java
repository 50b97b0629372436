/*
 * Connects IndexFragment to its layout. The constructor looks up each required view in source,
 * stores typed views in the fragment's fields, and attaches click listeners that forward to the
 * fragment's navigation and scan methods. Most screens can be reached from two or three views,
 * such as a container plus its icon or labels, so each view gets its own listener calling the same
 * method. Every clickable view is also kept in a field of this class, because unbind needs it to
 * remove the listener, and several of these views have no fragment field at all. The constructor
 * runs once after the layout is inflated, and unbind runs once when the views are released; a
 * second unbind throws.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jn.chart.charts.CombinedChart;
import com.sylatia.revenue.R;

/**
 * Binds the IndexFragment fields and click targets. Several views share one handler, so each
 * click target is kept here to have its listener removed in unbind().
 */
public class IndexFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value here is what marks the
   * bindings as already released.
   */
  public IndexFragment target;

  /**
   * Each of these fields holds a view that received a click listener, kept until unbind clears the
   * listener and drops the reference. Views such as tvProfit2View have no matching field in the
   * fragment, so this class is the only holder.
   */
  public View llProfitView;
  public View tvProfit2View;
  public View ibProfitView;
  public View llCyclicReportView;
  public View ibReportView;
  public View tvReportView;
  public View ibProjectView;
  public View tvProjectView;
  public View llProjectView;
  public View ll64View;
  public View tvMonthAddFeeView;
  public View textView8View;
  public View tvReceivedTotalView;
  public View tvReceivedLabelView;
  public View tvExpendedTotalView;
  public View tvPayedLabelView;
  public View tvRightView;
  public View llOverdueView;
  public View llToReceiveView;
  public View ll63View;
  public View tvMonthToreceiveFeeView;
  public View tvMonthToreceiveDescView;
  public View ll91View;
  public View tvTotalTopayFeeView;
  public View tvTotalTopayDescView;
  public View ll92View;
  public View tvMonthTopayFeeView;
  public View tvMonthTopayDescView;

  /**
   * Every lookup throws if the id is absent from source, so the layout must contain all of these
   * views. The quoted description only names the field or method in that error message.
   */
  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    // Reused for every lookup. Each block copies it into its own field before the next lookup
    // overwrites it.
    View view;
    // Finds and casts in one call, so a view of the wrong class fails here instead of at first
    // use.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.mCombinedChart, "field 'mChart'", CombinedChart.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // The container, tv_profit2 and ib_profit all open profit statistics. Only the container and
    // the image button are also stored in fragment fields.
    view = Utils.findRequiredView(source, R.id.ll_profit, "field 'll_profit' and method 'goProfitStatistics'");
    target.ll_profit = Utils.castView(view, R.id.ll_profit, "field 'll_profit'", LinearLayout.class);
    llProfitView = view;
    // The debouncing listener ignores a click that arrives before the re-enable posted after an
    // earlier click has run. A fast double tap therefore does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProfitStatistics();
      }
    });
    // A label that only forwards clicks, so it is looked up without a cast and kept only in this
    // class.
    view = Utils.findRequiredView(source, R.id.tv_profit2, "method 'goProfitStatistics'");
    tvProfit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProfitStatistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_profit, "field 'ib_profit' and method 'goProfitStatistics'");
    target.ib_profit = Utils.castView(view, R.id.ib_profit, "field 'ib_profit'", ImageButton.class);
    ibProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProfitStatistics();
      }
    });
    // Three views open the cyclic report: the container, its image button and a label. The label
    // has no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_cyclic_report, "field 'll_cyclic_report' and method 'goCyclicReportActivity'");
    target.ll_cyclic_report = Utils.castView(view, R.id.ll_cyclic_report, "field 'll_cyclic_report'", LinearLayout.class);
    llCyclicReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCyclicReportActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_report, "field 'ib_report' and method 'goCyclicReportActivity'");
    target.ib_report = Utils.castView(view, R.id.ib_report, "field 'ib_report'", ImageButton.class);
    ibReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCyclicReportActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "method 'goCyclicReportActivity'");
    tvReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCyclicReportActivity();
      }
    });
    // Three views open the project list. ib_project and ll_project are also stored in the
    // fragment; tv_project is not.
    view = Utils.findRequiredView(source, R.id.ib_project, "field 'ib_project' and method 'goProjectList'");
    target.ib_project = Utils.castView(view, R.id.ib_project, "field 'ib_project'", ImageButton.class);
    ibProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project, "method 'goProjectList'");
    tvProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProjectList();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_project, "field 'll_project' and method 'goProjectList'");
    target.ll_project = Utils.castView(view, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    llProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goProjectList();
      }
    });
    // All three of these views call goCurrentNewAddedActivity, and none of them is stored in the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_6_4, "method 'goCurrentNewAddedActivity'");
    ll64View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentNewAddedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_add_fee, "method 'goCurrentNewAddedActivity'");
    tvMonthAddFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentNewAddedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.textView8, "method 'goCurrentNewAddedActivity'");
    textView8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentNewAddedActivity();
      }
    });
    // The received total and its label both forward to goTotalReceived.
    view = Utils.findRequiredView(source, R.id.tv_received_total, "method 'goTotalReceived'");
    tvReceivedTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTotalReceived();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_received_label, "method 'goTotalReceived'");
    tvReceivedLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTotalReceived();
      }
    });
    // The expended total and its label both forward to goTotalPayed.
    view = Utils.findRequiredView(source, R.id.tv_expended_total, "method 'goTotalPayed'");
    tvExpendedTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTotalPayed();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_payed_label, "method 'goTotalPayed'");
    tvPayedLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTotalPayed();
      }
    });
    // tv_right is both a fragment field and the click target for doScanClick, so unbind clears it
    // in both of its halves.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScanClick();
      }
    });
    // The overdue and to-receive rows each have a single click target and no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_overdue, "method 'overdue'");
    llOverdueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.overdue();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_receive, "method 'receivable'");
    llToReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.receivable();
      }
    });
    // The row, the fee and the description together forward to goExpectReceivedActivity.
    view = Utils.findRequiredView(source, R.id.ll_6_3, "method 'goExpectReceivedActivity'");
    ll63View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpectReceivedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_toreceive_fee, "method 'goExpectReceivedActivity'");
    tvMonthToreceiveFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpectReceivedActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_toreceive_desc, "method 'goExpectReceivedActivity'");
    tvMonthToreceiveDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goExpectReceivedActivity();
      }
    });
    // The row, the total fee and the description together forward to goPayOrderListActivity.
    view = Utils.findRequiredView(source, R.id.ll_9_1, "method 'goPayOrderListActivity'");
    ll91View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_topay_fee, "method 'goPayOrderListActivity'");
    tvTotalTopayFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_topay_desc, "method 'goPayOrderListActivity'");
    tvTotalTopayDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goPayOrderListActivity();
      }
    });
    // The row, the monthly fee and the description together forward to
    // goCurrentToPayOrderListActivity.
    view = Utils.findRequiredView(source, R.id.ll_9_2, "method 'goCurrentToPayOrderListActivity'");
    ll92View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentToPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_topay_fee, "method 'goCurrentToPayOrderListActivity'");
    tvMonthTopayFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentToPayOrderListActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month_topay_desc, "method 'goCurrentToPayOrderListActivity'");
    tvMonthTopayDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCurrentToPayOrderListActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // A second call finds target null and throws, so unbind must run exactly once for each
    // constructor call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any view is touched, so the bindings count as released even if a later step
    // throws.
    this.target = null;

    // Only the nine fields the constructor assigned are cleared. The fragment's other fields are
    // left as they are.
    target.mChart = null;
    target.mProgressBar = null;
    target.ib_profit = null;
    target.ll_profit = null;
    target.ll_cyclic_report = null;
    target.ib_report = null;
    target.ib_project = null;
    target.ll_project = null;
    target.tv_right = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so a listener left on a view that outlives the fragment would keep the fragment
    // reachable.
    llProfitView.setOnClickListener(null);
    llProfitView = null;
    tvProfit2View.setOnClickListener(null);
    tvProfit2View = null;
    ibProfitView.setOnClickListener(null);
    ibProfitView = null;
    llCyclicReportView.setOnClickListener(null);
    llCyclicReportView = null;
    ibReportView.setOnClickListener(null);
    ibReportView = null;
    tvReportView.setOnClickListener(null);
    tvReportView = null;
    ibProjectView.setOnClickListener(null);
    ibProjectView = null;
    tvProjectView.setOnClickListener(null);
    tvProjectView = null;
    llProjectView.setOnClickListener(null);
    llProjectView = null;
    ll64View.setOnClickListener(null);
    ll64View = null;
    tvMonthAddFeeView.setOnClickListener(null);
    tvMonthAddFeeView = null;
    textView8View.setOnClickListener(null);
    textView8View = null;
    tvReceivedTotalView.setOnClickListener(null);
    tvReceivedTotalView = null;
    tvReceivedLabelView.setOnClickListener(null);
    tvReceivedLabelView = null;
    tvExpendedTotalView.setOnClickListener(null);
    tvExpendedTotalView = null;
    tvPayedLabelView.setOnClickListener(null);
    tvPayedLabelView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llOverdueView.setOnClickListener(null);
    llOverdueView = null;
    llToReceiveView.setOnClickListener(null);
    llToReceiveView = null;
    ll63View.setOnClickListener(null);
    ll63View = null;
    tvMonthToreceiveFeeView.setOnClickListener(null);
    tvMonthToreceiveFeeView = null;
    tvMonthToreceiveDescView.setOnClickListener(null);
    tvMonthToreceiveDescView = null;
    ll91View.setOnClickListener(null);
    ll91View = null;
    tvTotalTopayFeeView.setOnClickListener(null);
    tvTotalTopayFeeView = null;
    tvTotalTopayDescView.setOnClickListener(null);
    tvTotalTopayDescView = null;
    ll92View.setOnClickListener(null);
    ll92View = null;
    tvMonthTopayFeeView.setOnClickListener(null);
    tvMonthTopayFeeView = null;
    tvMonthTopayDescView.setOnClickListener(null);
    tvMonthTopayDescView = null;
  }
}
