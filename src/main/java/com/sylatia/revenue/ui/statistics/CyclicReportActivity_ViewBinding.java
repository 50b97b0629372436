/*
 * Looks up the ten views that CyclicReportActivity uses and assigns them straight into its fields,
 * checking each against its expected widget type. No click handlers are wired here; the activity
 * attaches its own listeners in initListeners. unbind nulls every one of those fields and can
 * succeed only once.
 */
package com.sylatia.revenue.ui.statistics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class CyclicReportActivity_ViewBinding implements Unbinder {
  public CyclicReportActivity activity;

  @UiThread
  public CyclicReportActivity_ViewBinding(CyclicReportActivity activity) {
    // Uses the decor view as the root, so the activity's content view must be set before this
    // runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CyclicReportActivity_ViewBinding(CyclicReportActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, and the error message names the field.
    activity.btnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'btnLeft'", Button.class);
    activity.tabLayoutCyclic = Utils.findRequiredViewAsType(source, R.id.cyclic_tab_layout, "field 'tabLayoutCyclic'", TabLayout.class);
    activity.tvFeeAdded = Utils.findRequiredViewAsType(source, R.id.fee_new_added, "field 'tvFeeAdded'", TextView.class);
    activity.tvFeeReceived = Utils.findRequiredViewAsType(source, R.id.fee_received, "field 'tvFeeReceived'", TextView.class);
    activity.tvFeePaid = Utils.findRequiredViewAsType(source, R.id.fee_paid, "field 'tvFeePaid'", TextView.class);
    activity.ibTypeSelect = Utils.findRequiredViewAsType(source, R.id.ib_type_select, "field 'ibTypeSelect'", ImageButton.class);
    activity.imgIndicator = Utils.findRequiredViewAsType(source, R.id.imgIndicator, "field 'imgIndicator'", ImageView.class);
    activity.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tv_indicator, "field 'tvIndicator'", TextView.class);
    activity.tvSelectedCyclic = Utils.findRequiredViewAsType(source, R.id.tv_selected_cyclic, "field 'tvSelectedCyclic'", TextView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyclicReportActivity target = this.activity;
    // Guards against a second call after the activity reference has already been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields stops the activity from holding its view references after unbinding.
    target.btnLeft = null;
    target.tabLayoutCyclic = null;
    target.tvFeeAdded = null;
    target.tvFeeReceived = null;
    target.tvFeePaid = null;
    target.ibTypeSelect = null;
    target.imgIndicator = null;
    target.tvIndicator = null;
    target.tvSelectedCyclic = null;
    target.tvTitle = null;
  }
}
