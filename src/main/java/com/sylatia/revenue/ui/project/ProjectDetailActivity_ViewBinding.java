/*
 * Connects ProjectDetailActivity's view fields to the layout's views by id, and connects the four
 * add and select buttons to the activity's click methods. Both constructors do all of the binding
 * at once, and the single-argument one searches the window's decor view. unbind reverses the work:
 * it clears the target and the activity's fields and detaches the click listeners, and it may run
 * only once.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bolex.circleprogresslibrary.CircleProgressView;
import com.sylatia.revenue.R;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already cleared.
   */
  public ProjectDetailActivity target;

  /**
   * Keeps the clickable views so unbind can detach their listeners after the activity's own fields
   * have been nulled.
   */
  public View addContractView;

  public View selectContractView;

  public View addPactView;

  public View selectPactView;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    // The decor view is the window's root, so the search covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing or
    // the view is of another type.
    target.cash_progress = Utils.findRequiredViewAsType(source, R.id.cash_progress, "field 'cash_progress'", CircleProgressView.class);
    target.profit_progress = Utils.findRequiredViewAsType(source, R.id.profit_progress, "field 'profit_progress'", CircleProgressView.class);
    target.tv_total_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tv_total_fee'", TextView.class);
    target.tv_total_received_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_received_fee, "field 'tv_total_received_fee'", TextView.class);
    target.total_paid = Utils.findRequiredViewAsType(source, R.id.total_paid, "field 'total_paid'", TextView.class);
    target.tv_total_topay_fee = Utils.findRequiredViewAsType(source, R.id.tv_total_topay_fee, "field 'tv_total_topay_fee'", TextView.class);
    target.iv_contract_tips = Utils.findRequiredViewAsType(source, R.id.iv_contract_tips, "field 'iv_contract_tips'", ImageView.class);
    target.iv_pact_tips = Utils.findRequiredViewAsType(source, R.id.iv_pact_tips, "field 'iv_pact_tips'", ImageView.class);
    target.rv_contracts = Utils.findRequiredViewAsType(source, R.id.rv_contracts, "field 'rv_contracts'", RecyclerView.class);
    target.rv_pacts = Utils.findRequiredViewAsType(source, R.id.rv_pacts, "field 'rv_pacts'", RecyclerView.class);
    target.rv_expends = Utils.findRequiredViewAsType(source, R.id.rv_expends, "field 'rv_expends'", RecyclerView.class);
    // Found and cast in separate steps because the same view is needed for both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_add_contract, "field 'tv_add_contract' and method 'goAddContracts'");
    target.tv_add_contract = Utils.castView(view, R.id.tv_add_contract, "field 'tv_add_contract'", TextView.class);
    addContractView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // double tap does not launch two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddContracts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_contract, "field 'tv_select_contract' and method 'goSelectContracts'");
    target.tv_select_contract = Utils.castView(view, R.id.tv_select_contract, "field 'tv_select_contract'", TextView.class);
    selectContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectContracts();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pact, "field 'tv_add_pact' and method 'goAddPact'");
    target.tv_add_pact = Utils.castView(view, R.id.tv_add_pact, "field 'tv_add_pact'", TextView.class);
    addPactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goAddPact();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_pact, "field 'tv_select_pact' and method 'goSelectPacts'");
    target.tv_select_pact = Utils.castView(view, R.id.tv_select_pact, "field 'tv_select_pact'", TextView.class);
    selectPactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goSelectPacts();
      }
    });
    target.iv_finished = Utils.findRequiredViewAsType(source, R.id.iv_finished, "field 'iv_finished'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cash_progress = null;
    target.profit_progress = null;
    target.tv_total_fee = null;
    target.tv_total_received_fee = null;
    target.total_paid = null;
    target.tv_total_topay_fee = null;
    target.iv_contract_tips = null;
    target.iv_pact_tips = null;
    target.rv_contracts = null;
    target.rv_pacts = null;
    target.rv_expends = null;
    target.tv_add_contract = null;
    target.tv_select_contract = null;
    target.tv_add_pact = null;
    target.tv_select_pact = null;
    target.iv_finished = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which in turn
    // reference the activity.
    addContractView.setOnClickListener(null);
    addContractView = null;
    selectContractView.setOnClickListener(null);
    selectContractView = null;
    addPactView.setOnClickListener(null);
    addPactView = null;
    selectPactView.setOnClickListener(null);
    selectPactView = null;
  }
}
