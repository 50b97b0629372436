/*
 * Binds every view field of ContractDetailActivity to its layout view by id, and attaches click
 * listeners that call the activity's handler methods. The constructor fills the target's fields
 * and wires five clickable views; tv_add_to_receive and rl_add_toreceive both lead to
 * addToReceive. unbind reverses this by nulling each target field, then detaching and dropping the
 * five listener views. The layout must already be in the source view when the constructor runs,
 * and unbind may be called only once.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.haoxilib.ui.mpchart.charts.PieChart;
import com.sylatia.revenue.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null; a null target marks the bindings
   * as cleared.
   */
  public ContractDetailActivity target;

  /**
   * The five clickable views are kept here as well as in target fields, so unbind can remove their
   * listeners after the target's fields are nulled.
   */
  public View modifyClickView;

  public View addInvoiceClickView;

  public View addToReceiveClickView;

  public View abortClickView;

  public View addToReceiveRowView;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception if the id is absent or the view is not of the
    // given class; the quoted string names the field in that error.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", ScrollView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.tv_has_received = Utils.findRequiredViewAsType(source, R.id.tv_has_received, "field 'tv_has_received'", TextView.class);
    target.tv_toreceive = Utils.findRequiredViewAsType(source, R.id.tv_toreceive, "field 'tv_toreceive'", TextView.class);
    target.rl_modify = Utils.findRequiredViewAsType(source, R.id.rl_modify, "field 'rl_modify'", RelativeLayout.class);
    target.rl_record = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    target.rl_add_invoice = Utils.findRequiredViewAsType(source, R.id.rl_add_invoice, "field 'rl_add_invoice'", RelativeLayout.class);
    target.iv_over = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'iv_over'", ImageView.class);
    target.rl_add_huikuan = Utils.findRequiredViewAsType(source, R.id.rl_add_huikuan, "field 'rl_add_huikuan'", RelativeLayout.class);
    target.tv_modify_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_modify_huikuan, "field 'tv_modify_huikuan'", TextView.class);
    target.btn_record = Utils.findRequiredViewAsType(source, R.id.btn_record, "field 'btn_record'", Button.class);

    // Clickable views are found first and cast afterwards, so the same View can be stored in a
    // target field and kept locally for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'toEditContract'");
    target.btn_modify = Utils.castView(view, R.id.btn_modify, "field 'btn_modify'", Button.class);
    modifyClickView = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // pending, so a quick double tap runs toEditContract once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toEditContract();
      }
    });

    view = Utils.findRequiredView(source, R.id.btn_add_invoice, "field 'btn_add_invoice' and method 'addInvoiceClick'");
    target.btn_add_invoice = Utils.castView(view, R.id.btn_add_invoice, "field 'btn_add_invoice'", Button.class);
    addInvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoiceClick();
      }
    });

    // Shares its handler with rl_add_toreceive, so the text and its row both open the same
    // add-to-receive action.
    view = Utils.findRequiredView(source, R.id.tv_add_to_receive, "field 'tv_add_to_receive' and method 'addToReceive'");
    target.tv_add_to_receive = Utils.castView(view, R.id.tv_add_to_receive, "field 'tv_add_to_receive'", TextView.class);
    addToReceiveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToReceive();
      }
    });

    target.ll_pie = Utils.findRequiredViewAsType(source, R.id.ll_pie, "field 'll_pie'", LinearLayout.class);
    target.ll_charts = Utils.findRequiredViewAsType(source, R.id.ll_charts, "field 'll_charts'", LinearLayout.class);
    target.tv_expand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tv_expand'", TextView.class);
    target.ll_charts_detail = Utils.findRequiredViewAsType(source, R.id.ll_charts_detail, "field 'll_charts_detail'", LinearLayout.class);
    target.tv_count_str = Utils.findRequiredViewAsType(source, R.id.tv_count_str, "field 'tv_count_str'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    // The field pieChart is bound to the view with id pileChart and must be a PieChart.
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pileChart, "field 'pieChart'", PieChart.class);
    target.image_guide_6 = Utils.findRequiredViewAsType(source, R.id.image_guide_6, "field 'image_guide_6'", ImageButton.class);
    target.image_guide_6_1 = Utils.findRequiredViewAsType(source, R.id.image_guide_6_1, "field 'image_guide_6_1'", ImageButton.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);

    // Clicking btn_abort calls clickMarkEnd on the activity.
    view = Utils.findRequiredView(source, R.id.btn_abort, "field 'btn_abort' and method 'clickMarkEnd'");
    target.btn_abort = Utils.castView(view, R.id.btn_abort, "field 'btn_abort'", Button.class);
    abortClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMarkEnd();
      }
    });

    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);

    // The second view routed to addToReceive; it is kept as addToReceiveRowView so its listener is
    // also removed on unbind.
    view = Utils.findRequiredView(source, R.id.rl_add_toreceive, "field 'rl_add_toreceive' and method 'addToReceive'");
    target.rl_add_toreceive = Utils.castView(view, R.id.rl_add_toreceive, "field 'rl_add_toreceive'", RelativeLayout.class);
    addToReceiveRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToReceive();
      }
    });

    // The tab layout is the last required view; if it is missing, the constructor fails after the
    // earlier fields and listeners have been set.
    target.tlContractTabs = Utils.findRequiredViewAsType(source, R.id.tl_contract_tabs, "field 'tlContractTabs'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractDetailActivity target = this.target;
    // A second unbind throws instead of running again on views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the guard above trips on any later call even though the fields
    // below are cleared afterwards.
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.mScrollView = null;
    target.tv_fee = null;
    target.tv_has_received = null;
    target.tv_toreceive = null;
    target.rl_modify = null;
    target.rl_record = null;
    target.rl_add_invoice = null;
    target.iv_over = null;
    target.rl_add_huikuan = null;
    target.tv_modify_huikuan = null;
    target.btn_record = null;
    target.btn_modify = null;
    target.btn_add_invoice = null;
    target.tv_add_to_receive = null;
    target.ll_pie = null;
    target.ll_charts = null;
    target.tv_expand = null;
    target.ll_charts_detail = null;
    target.tv_count_str = null;
    target.tv_invoice_fee = null;
    target.pieChart = null;
    target.image_guide_6 = null;
    target.image_guide_6_1 = null;
    target.rl_container = null;
    target.btn_abort = null;
    target.tv_test = null;
    target.tv_right = null;
    target.rl_add_toreceive = null;
    target.tlContractTabs = null;

    // Each anonymous listener holds the target, so clearing the listeners stops the views from
    // keeping the activity reachable.
    modifyClickView.setOnClickListener(null);
    modifyClickView = null;
    addInvoiceClickView.setOnClickListener(null);
    addInvoiceClickView = null;
    addToReceiveClickView.setOnClickListener(null);
    addToReceiveClickView = null;
    abortClickView.setOnClickListener(null);
    abortClickView = null;
    addToReceiveRowView.setOnClickListener(null);
    addToReceiveRowView = null;
  }
}
