/*
 * Connects a PactDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. Six clickable views also get listeners that forward
 * clicks to the activity's handler methods. Those six views are kept in this object's own fields
 * so that unbind() can detach their listeners. unbind() clears the activity's view fields and may
 * be called only once, and both constructors are marked to run on the UI thread.
 */
package com.sylatia.revenue.ui.payable.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PactDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public PactDetailActivity target;

  /**
   * These clickable views are kept only so unbind() can remove their listeners; the activity's
   * typed fields are cleared separately.
   */
  public View modifyView;

  public View recordView;

  public View addInvoiceView;

  public View addPlanView;

  public View deleteView;

  public View stopView;

  @UiThread
  public PactDetailActivity_ViewBinding(PactDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set and
    // every id must appear somewhere in that window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PactDetailActivity_ViewBinding(final PactDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another class. A layout that drops or retypes one of these ids therefore
    // fails here rather than leaving a null field.
    target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    target.tvTotalStr = Utils.findRequiredViewAsType(source, R.id.tv_total_str, "field 'tvTotalStr'", TextView.class);
    target.tvHasPay = Utils.findRequiredViewAsType(source, R.id.tv_has_pay, "field 'tvHasPay'", TextView.class);
    target.tvToPay = Utils.findRequiredViewAsType(source, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCustomername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tvCustomername'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tv_creator, "field 'tvCreator'", TextView.class);
    target.tvReceivedInvoice = Utils.findRequiredViewAsType(source, R.id.tv_received_invoice, "field 'tvReceivedInvoice'", TextView.class);
    target.tvContractNo = Utils.findRequiredViewAsType(source, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    // Each clickable view is looked up once and reused: the same View is cast for the field,
    // stored for unbind(), and given the listener. The description string names both the field and
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'modify'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    modifyView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handed off,
    // so a fast double tap calls modify() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modify();
      }
    });
    // The field btnRecord is paired with expend(), not with a method named after the field; keep
    // this pairing when renaming either one.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'expend'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", Button.class);
    recordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.expend();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btnAddInvoice' and method 'addInvoice'");
    target.btnAddInvoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btnAddInvoice'", Button.class);
    addInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_expend_plan_list, "field 'mRecycler'", RecyclerView.class);
    // tvAddPlan is a TextView, yet it is clickable and routes to doAddPlan().
    view = Utils.findRequiredView(source, R.id.tv_add_plan, "field 'tvAddPlan' and method 'doAddPlan'");
    target.tvAddPlan = Utils.castView(view, R.id.tv_add_plan, "field 'tvAddPlan'", TextView.class);
    addPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPlan();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'stop'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    stopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stop();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PactDetailActivity target = this.target;
    // target is read and cleared first, so a second unbind() finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views once the bindings end.
    target.ivbtnLeft = null;
    target.btnRight = null;
    target.tvTotalFee = null;
    target.tvTotalStr = null;
    target.tvHasPay = null;
    target.tvToPay = null;
    target.tvType = null;
    target.tvCustomername = null;
    target.tvDate = null;
    target.tvCreator = null;
    target.tvReceivedInvoice = null;
    target.tvContractNo = null;
    target.tvRemark = null;
    target.btnModify = null;
    target.btnRecord = null;
    target.btnAddInvoice = null;
    target.mRecycler = null;
    target.tvAddPlan = null;
    target.btnDelete = null;
    target.btnStop = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Each anonymous listener holds the final target, so removing it stops the views from keeping
    // the activity reachable.
    modifyView.setOnClickListener(null);
    modifyView = null;
    recordView.setOnClickListener(null);
    recordView = null;
    addInvoiceView.setOnClickListener(null);
    addInvoiceView = null;
    addPlanView.setOnClickListener(null);
    addPlanView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    stopView.setOnClickListener(null);
    stopView = null;
  }
}
