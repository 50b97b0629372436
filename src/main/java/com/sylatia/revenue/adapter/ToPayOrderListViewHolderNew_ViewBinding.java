/*
 * Assigns ToPayOrderListViewHolderNew's @BindView fields through ButterKnife. The constructor
 * finds each id in the inflated row and stores it cast to TextView, Button or ImageView, and
 * unbind nulls the same fields. Construction must happen on the UI thread, and unbind may run only
 * once per binding.
 */
package com.sylatia.revenue.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ToPayOrderListViewHolderNew_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null.
   */
  public ToPayOrderListViewHolderNew target;

  @UiThread
  public ToPayOrderListViewHolderNew_ViewBinding(ToPayOrderListViewHolderNew target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, using the
    // quoted field name in its message. Layout and fields must stay in step: adding a @BindView
    // field means adding a line here and in unbind.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
    target.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_has_get = Utils.findRequiredViewAsType(source, R.id.tv_has_get, "field 'tv_has_get'", TextView.class);
    target.tv_to_get = Utils.findRequiredViewAsType(source, R.id.tv_to_get, "field 'tv_to_get'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_serial_num = Utils.findRequiredViewAsType(source, R.id.tv_serial_num, "field 'tv_serial_num'", TextView.class);
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);
    target.ivbtn_modify = Utils.findRequiredViewAsType(source, R.id.ivbtn_modify, "field 'ivbtn_modify'", Button.class);
    target.btn_plan = Utils.findRequiredViewAsType(source, R.id.btn_plan, "field 'btn_plan'", Button.class);
    target.btn_add_toreceived = Utils.findRequiredViewAsType(source, R.id.btn_add_toreceived, "field 'btn_add_toreceived'", Button.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.tv_finish_time = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tv_finish_time'", TextView.class);
    target.tv_creator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tv_creator'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToPayOrderListViewHolderNew target = this.target;
    // A repeated unbind throws rather than acting on an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a repeated unbind throw at the check above.
    this.target = null;

    // Each field nulled here releases the holder's hold on a row view; the holder must not read
    // these fields after unbind.
    target.tv_title = null;
    target.tv_customername = null;
    target.tv_category_name = null;
    target.tv_date = null;
    target.tv_has_get = null;
    target.tv_to_get = null;
    target.tv_money = null;
    target.tv_serial_num = null;
    target.btn_record = null;
    target.ivbtn_modify = null;
    target.btn_plan = null;
    target.btn_add_toreceived = null;
    target.tv_remark = null;
    target.iv_over = null;
    target.tv_finish_time = null;
    target.tv_creator = null;
  }
}
