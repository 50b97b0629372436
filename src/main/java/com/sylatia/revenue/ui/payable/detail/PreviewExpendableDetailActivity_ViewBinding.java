/*
 * Assigns PreviewExpendableDetailActivity's twenty view fields from its layout by id and attaches
 * no listeners. ButterKnife.bind(this) in the activity's initViews reaches this class by its name.
 * The one-argument constructor searches the window's decor view, while the two-argument form
 * searches any given root. Each lookup throws if its id is missing or its view has the wrong
 * class, and unbind() clears all twenty fields, throwing IllegalStateException on a second call.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

public class PreviewExpendableDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, which marks the bindings as cleared.
   */
  public PreviewExpendableDetailActivity target;

  @UiThread
  public PreviewExpendableDetailActivity_ViewBinding(PreviewExpendableDetailActivity target) {
    // The activity's content must already be set, because every id is searched for inside its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewExpendableDetailActivity_ViewBinding(PreviewExpendableDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the field, so
    // layout and field types must stay in step.
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_invoice_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_rate, "field 'tv_invoice_tax_rate'", TextView.class);
    target.tv_invoice_count = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tv_invoice_count'", TextView.class);
    target.tv_contract_title = Utils.findRequiredViewAsType(source, R.id.tv_contract_title, "field 'tv_contract_title'", TextView.class);
    target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
    target.ll_receive_time = Utils.findRequiredViewAsType(source, R.id.ll_receive_time, "field 'll_receive_time'", LinearLayout.class);
    target.ll_remark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'll_remark'", LinearLayout.class);
    target.rl_add = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_sync_status = Utils.findRequiredViewAsType(source, R.id.iv_sync_status, "field 'iv_sync_status'", ImageView.class);
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewExpendableDetailActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind() throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field on the activity is null, so code that can run later must check
    // for null, as updateSyncStatus does.
    target.et_fee = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.tv_invoice = null;
    target.ll_invoice = null;
    target.rl_item = null;
    target.btn_edit = null;
    target.tv_invoice_num = null;
    target.tv_invoice_date = null;
    target.tv_invoice_fee = null;
    target.tv_invoice_tax_rate = null;
    target.tv_invoice_count = null;
    target.tv_contract_title = null;
    target.ll_fee = null;
    target.ll_receive_time = null;
    target.ll_remark = null;
    target.rl_add = null;
    target.iv_photo = null;
    target.iv_sync_status = null;
    target.pb_progress = null;
  }
}
