/*
 * Finds the status icon and the remove text of a ProjectSubItemViewHolder in its row and assigns
 * them to the holder; unbind clears both fields and the target. The other row views are looked up
 * in bindData with findView.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

import androidx.annotation.CallSuper;

public class ProjectSubItemViewHolder_ViewBinding implements Unbinder {
  public ProjectSubItemViewHolder target;

  @UiThread
  public ProjectSubItemViewHolder_ViewBinding(ProjectSubItemViewHolder target, View source) {
    this.target = target;

    target.iv_status = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'iv_status'", ImageView.class);
    target.tv_remove = Utils.findRequiredViewAsType(source, R.id.tv_remove, "field 'tv_remove'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectSubItemViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_status = null;
    target.tv_remove = null;
  }
}
