/*
 * Wires RecordReceivableViewHolder's view fields through ButterKnife. The constructor finds each
 * required view in the row's root by id and stores it on the holder, cast to the expected widget
 * class, and unbind sets every one of those fields back to null. The holder's fields come in
 * parallel groups, such as tv_money and tv_money_over inside rl_normal and rl_over, and each is
 * looked up on its own. Because unbind clears target, one bind can be followed by at most one
 * unbind.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class RecordReceivableViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is null once unbind has run, which is how a second unbind is detected.
   */
  public RecordReceivableViewHolder target;

  @UiThread
  public RecordReceivableViewHolder_ViewBinding(RecordReceivableViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from source, naming the field
    // from the description string in the error. A layout missing any of these views therefore
    // fails here rather than on first use.
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.rl_customer = Utils.findRequiredViewAsType(source, R.id.rl_customer, "field 'rl_customer'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_has_get = Utils.findRequiredViewAsType(source, R.id.tv_has_get, "field 'tv_has_get'", TextView.class);
    target.tv_to_get = Utils.findRequiredViewAsType(source, R.id.tv_to_get, "field 'tv_to_get'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    // Button-typed fields, including ivbtn_modify, are cast to Button, so the layout element
    // behind each of these ids must be a Button or a subclass.
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.ivbtn_modify = Utils.findRequiredViewAsType(source, R.id.ivbtn_modify, "field 'ivbtn_modify'", Button.class);
    target.btn_plan = Utils.findRequiredViewAsType(source, R.id.btn_plan, "field 'btn_plan'", Button.class);
    target.btn_add_toreceived = Utils.findRequiredViewAsType(source, R.id.btn_add_toreceived, "field 'btn_add_toreceived'", Button.class);
    target.tv_over_time = Utils.findRequiredViewAsType(source, R.id.tv_over_time, "field 'tv_over_time'", TextView.class);
    target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.rl_over = Utils.findRequiredViewAsType(source, R.id.rl_over, "field 'rl_over'", RelativeLayout.class);
    target.tv_money_over = Utils.findRequiredViewAsType(source, R.id.tv_money_over, "field 'tv_money_over'", TextView.class);
    target.tv_invoice_over = Utils.findRequiredViewAsType(source, R.id.tv_invoice_over, "field 'tv_invoice_over'", TextView.class);
    target.tv_sign_time_over = Utils.findRequiredViewAsType(source, R.id.tv_sign_time_over, "field 'tv_sign_time_over'", TextView.class);
    target.tv_over_time_over = Utils.findRequiredViewAsType(source, R.id.tv_over_time_over, "field 'tv_over_time_over'", TextView.class);
    target.tv_serial_num = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
    target.tv_creator_over = Utils.findRequiredViewAsType(source, R.id.tv_creator_over, "field 'tv_creator_over'", TextView.class);
    target.btn_invoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btn_invoice'", Button.class);
    target.iv_autoresign = Utils.findRequiredViewAsType(source, R.id.iv_autoresign, "field 'iv_autoresign'", ImageView.class);
    target.iv_autoresign2 = Utils.findRequiredViewAsType(source, R.id.iv_autoresign2, "field 'iv_autoresign2'", ImageView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordReceivableViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding drops its own reference to the holder as
    // well.
    this.target = null;

    // Nulling every field releases the holder's references to the row's views; the holder must not
    // touch these fields after this.
    target.ll_title = null;
    target.rl_customer = null;
    target.tv_title = null;
    target.tv_customername = null;
    target.tv_date = null;
    target.tv_money = null;
    target.tv_has_get = null;
    target.tv_to_get = null;
    target.tv_invoice = null;
    target.btn_record = null;
    target.ivbtn_modify = null;
    target.btn_plan = null;
    target.btn_add_toreceived = null;
    target.tv_over_time = null;
    target.rl_normal = null;
    target.iv_over = null;
    target.rl_over = null;
    target.tv_money_over = null;
    target.tv_invoice_over = null;
    target.tv_sign_time_over = null;
    target.tv_over_time_over = null;
    target.tv_serial_num = null;
    target.tv_creator = null;
    target.tv_creator_over = null;
    target.btn_invoice = null;
    target.iv_autoresign = null;
    target.iv_autoresign2 = null;
    target.tv_remark = null;
  }
}
