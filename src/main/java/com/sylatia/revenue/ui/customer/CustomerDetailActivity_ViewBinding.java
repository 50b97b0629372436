/*
 * Binds the customer detail screen's views to fields of a CustomerDetailActivity and routes taps
 * on the show-more text to its switchShowMore method. The constructor looks up each view by id
 * under a source view, checks its type and stores it in the matching target field. unbind reverses
 * this: it clears every bound field, detaches the click listener and drops the target, and it may
 * succeed only once.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  public CustomerDetailActivity target;

  /**
   * Kept here so unbind can still detach the click listener after the target's own tv_showmore
   * field has been nulled.
   */
  public View showMoreView;

  @UiThread
  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error if the id is absent or the view has another type;
    // the description string names the field in that error.
    target.tv_contact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'tv_contact'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_contact2 = Utils.findRequiredViewAsType(source, R.id.tv_contact2, "field 'tv_contact2'", TextView.class);
    target.tv_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tv_phone2'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tv_banknum = Utils.findRequiredViewAsType(source, R.id.tv_banknum, "field 'tv_banknum'", TextView.class);
    target.tv_taxnum = Utils.findRequiredViewAsType(source, R.id.tv_taxnum, "field 'tv_taxnum'", TextView.class);
    // Found as a plain View first because the same view backs both a field and a click method, and
    // it is then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_showmore, "field 'tv_showmore' and method 'switchShowMore'");
    target.tv_showmore = Utils.castView(view, R.id.tv_showmore, "field 'tv_showmore'", TextView.class);
    showMoreView = view;
    // The debouncing listener suppresses rapid repeat taps, so switchShowMore is not fired twice
    // by one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchShowMore();
      }
    });
    target.btn_generate_account = Utils.findRequiredViewAsType(source, R.id.btn_generate_account, "field 'btn_generate_account'", Button.class);
    target.ll_contact_phone2 = Utils.findRequiredViewAsType(source, R.id.ll_contact_phone2, "field 'll_contact_phone2'", LinearLayout.class);
    target.ll_basic_info = Utils.findRequiredViewAsType(source, R.id.ll_basic_info, "field 'll_basic_info'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.tl_content = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tl_content'", TabLayout.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_contact = null;
    target.tv_phone = null;
    target.tv_contact2 = null;
    target.tv_phone2 = null;
    target.tv_remark = null;
    target.tv_tip = null;
    target.tv_address = null;
    target.tv_bankname = null;
    target.tv_banknum = null;
    target.tv_taxnum = null;
    target.tv_showmore = null;
    target.btn_generate_account = null;
    target.ll_contact_phone2 = null;
    target.ll_basic_info = null;
    target.ll_more = null;
    target.tl_content = null;
    target.vp_content = null;

    // Detaching the listener releases the anonymous listener's hold on the activity it captured.
    showMoreView.setOnClickListener(null);
    showMoreView = null;
  }
}
