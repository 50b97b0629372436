/*
 * Binds the views of the collection plan editing screen to its activity and releases them on
 * unbind. Unlike the payment screen binding it only assigns fields and installs no click
 * listeners, so unbind just clears the target and its view fields.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditPayHuikuanPlanActivity_ViewBinding implements Unbinder {
  public EditPayHuikuanPlanActivity target;

  /**
   * Searches the activity's decor view, so each id must be present anywhere in the window.
   */
  @UiThread
  public EditPayHuikuanPlanActivity_ViewBinding(EditPayHuikuanPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayHuikuanPlanActivity_ViewBinding(EditPayHuikuanPlanActivity target, View source) {
    this.target = target;

    target.tv_contract_totalfee = Utils.findRequiredViewAsType(source, R.id.tv_contract_totalfee, "field 'tv_contract_totalfee'", TextView.class);
    target.tv_to_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_to_receive_fee, "field 'tv_to_receive_fee'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_huikuan_total = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_total, "field 'tv_huikuan_total'", TextView.class);
    target.tv_add_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_add_huikuan, "field 'tv_add_huikuan'", TextView.class);
    target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
  }

  /**
   * Throws on a second call because the target is cleared first; subclasses overriding this must
   * call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditPayHuikuanPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view fields so the activity no longer references views from its destroyed layout.
    target.tv_contract_totalfee = null;
    target.tv_to_receive_fee = null;
    target.ll_content = null;
    target.tv_huikuan_total = null;
    target.tv_add_huikuan = null;
    target.btn_save = null;
    target.tv_skip = null;
  }
}
