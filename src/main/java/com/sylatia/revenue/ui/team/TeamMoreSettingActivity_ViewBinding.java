/*
 * Connects the activity's annotated fields and the transfer-manager click to views found under a
 * root view, and undoes this in unbind. The three checkboxes and the text view are looked up as
 * required views of the expected types. The text view also gets a debounced click listener that
 * calls transferManager, and it is kept in transferManagerView so that unbind can remove that
 * listener.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class TeamMoreSettingActivity_ViewBinding implements Unbinder {
  public TeamMoreSettingActivity target;

  public View transferManagerView;

  @UiThread
  public TeamMoreSettingActivity_ViewBinding(TeamMoreSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMoreSettingActivity_ViewBinding(final TeamMoreSettingActivity target, View source) {
    this.target = target;

    View view;
    target.cbReceivableContractCreatorWrittenOff = Utils.findRequiredViewAsType(source, R.id.cb_receivable_contract_creator_written_off, "field 'cbReceivableContractCreatorWrittenOff'", CheckBox.class);
    target.cbReceivableContractFinanceWrittenOff = Utils.findRequiredViewAsType(source, R.id.cb_receivable_contract_finance_written_off, "field 'cbReceivableContractFinanceWrittenOff'", CheckBox.class);
    target.cbTeamShareCustomer = Utils.findRequiredViewAsType(source, R.id.cb_team_share_customer, "field 'cbTeamShareCustomer'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_transfer_manager, "field 'tvTransferManager' and method 'transferManager'");
    target.tvTransferManager = Utils.castView(view, R.id.tv_transfer_manager, "field 'tvTransferManager'", TextView.class);
    transferManagerView = view;
    // A debounced listener suppresses rapid repeat taps before calling transferManager.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.transferManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamMoreSettingActivity target = this.target;
    // target is cleared first, so a second unbind fails fast with IllegalStateException instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbReceivableContractCreatorWrittenOff = null;
    target.cbReceivableContractFinanceWrittenOff = null;
    target.cbTeamShareCustomer = null;
    target.tvTransferManager = null;

    // Detaching the listener removes the view's reference back to target.
    transferManagerView.setOnClickListener(null);
    transferManagerView = null;
  }
}
