/*
 * Binds the activity's annotated view fields by looking up each id in a root view, and wires the
 * two annotated click methods, toAddInvoices and doHappenTimeClick, through debounced listeners.
 * The views that carry click handlers are also kept in fields so that unbind can detach their
 * listeners. unbind nulls every field it assigned, and it must be called at most once.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

/**
 * Implements Unbinder so the activity can release its views through unbind.
 */
public class EditToPrePayFeeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  public EditToPrePayFeeActivity target;

  /**
   * Kept only so unbind can remove the click listener set on the invoice view.
   */
  public View invoiceView;

  public View happenTimeView;

  @UiThread
  public EditToPrePayFeeActivity_ViewBinding(EditToPrePayFeeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditToPrePayFeeActivity_ViewBinding(final EditToPrePayFeeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    // One lookup serves both the tv_invoice field and its toAddInvoices click handler.
    view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'toAddInvoices'");
    target.tv_invoice = Utils.castView(view, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    invoiceView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a double tap opens the invoice editor once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddInvoices();
      }
    });
    target.ll_invoice = Utils.findRequiredViewAsType(source, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_invoice_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_rate, "field 'tv_invoice_tax_rate'", TextView.class);
    target.tv_invoice_count = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tv_invoice_count'", TextView.class);
    // Same pattern as tv_invoice: the view is both a field and the trigger for doHappenTimeClick.
    view = Utils.findRequiredView(source, R.id.tv_happen_time, "field 'tv_happen_time' and method 'doHappenTimeClick'");
    target.tv_happen_time = Utils.castView(view, R.id.tv_happen_time, "field 'tv_happen_time'", TextView.class);
    happenTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHappenTimeClick();
      }
    });
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditToPrePayFeeActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    target.tv_fee = null;
    target.et_fee = null;
    target.tv_time = null;
    target.tv_remark = null;
    target.et_remark = null;
    target.tv_invoice = null;
    target.ll_invoice = null;
    target.rl_item = null;
    target.btn_edit = null;
    target.tv_invoice_num = null;
    target.tv_invoice_date = null;
    target.tv_invoice_fee = null;
    target.tv_invoice_tax_rate = null;
    target.tv_invoice_count = null;
    target.tv_happen_time = null;
    target.btn_submit = null;

    // The anonymous listeners capture target, so removing them keeps the views from holding on to
    // the activity.
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    happenTimeView.setOnClickListener(null);
    happenTimeView = null;
  }
}
