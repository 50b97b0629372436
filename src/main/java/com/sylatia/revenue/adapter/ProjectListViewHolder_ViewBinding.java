/*
 * Finds the four TextViews of a ProjectListViewHolder in its inflated row and assigns them to the
 * holder's fields. unbind later sets those fields and the target back to null.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

import androidx.annotation.CallSuper;

public class ProjectListViewHolder_ViewBinding implements Unbinder {
  public ProjectListViewHolder target;

  @UiThread
  public ProjectListViewHolder_ViewBinding(ProjectListViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view is not a
    // TextView, so item_project must contain all four ids.
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_project_name'", TextView.class);
    target.tv_cashflow = Utils.findRequiredViewAsType(source, R.id.tv_cashflow, "field 'tv_cashflow'", TextView.class);
    target.tv_profit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tv_profit'", TextView.class);
    target.tv_showdetail = Utils.findRequiredViewAsType(source, R.id.tv_showdetail, "field 'tv_showdetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectListViewHolder target = this.target;
    // unbind may run only once: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_project_name = null;
    target.tv_cashflow = null;
    target.tv_profit = null;
    target.tv_showdetail = null;
  }
}
