/*
 * Wires the views of a customer editing screen into the fields of CustomerEditActivity and hooks
 * their clicks to two of its methods. The two-argument constructor looks up each view by resource
 * id under a root view, stores it in the activity, and for fifteen of them also keeps its own
 * reference and installs a click listener. Ten editable fields report clicks to setHasModified and
 * five row layouts report clicks to onViewClicked, passing the clicked view. unbind reverses all
 * of this and works once per instance; the activity field doubles as the "still bound" flag.
 */
package com.sylatia.revenue.ui.customer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

/**
 * Holds the binding state between construction and unbind; an instance is meant to be unbound
 * once, after which it cannot be reused.
 */
public class CustomerEditActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind reads it to detect a second call and clears it
   * first.
   */
  public CustomerEditActivity activity;

  /**
   * Kept separately from the activity's typed field so unbind can still detach the listener after
   * the activity's field has been nulled.
   */
  public View etNameView;

  public View etContactView;

  public View etPhoneView;

  public View etContact2View;

  public View etPhone2View;

  public View etBankNameView;

  public View etAccountView;

  public View etTaxNumView;

  public View etAddressView;

  public View etRemarkView;

  /**
   * The ll views are kept for the same reason as the et views: their listeners must be removed in
   * unbind after the activity's fields are cleared.
   */
  public View llCustomerNameView;

  public View llContactView;

  public View llPhoneView;

  public View llAddressView;

  public View llRemarkView;

  @UiThread
  public CustomerEditActivity_ViewBinding(CustomerEditActivity activity) {
    // Uses the window's decor view as the search root, so every id under the whole window is
    // reachable; the activity's content view must already be set, or the required lookups below
    // fail.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * Each lookup here is required: a missing id, or a view of the wrong class, makes the binding
   * library throw, and the quoted description string names the field and method in that error
   * message.
   */
  @UiThread
  public CustomerEditActivity_ViewBinding(final CustomerEditActivity activity, View source) {
    this.activity = activity;

    // Reused for every view that needs both a typed field and a listener, so each block must
    // assign it before use.
    View view;
    // Views with no listener are found and cast in one call and are not kept by this binding.
    activity.tv_select_customer = Utils.findRequiredViewAsType(source, R.id.tv_select_customer, "field 'tv_select_customer'", TextView.class);
    activity.tv_select_supplier = Utils.findRequiredViewAsType(source, R.id.tv_select_supplier, "field 'tv_select_supplier'", TextView.class);
    // The view is fetched untyped first so the same reference can be stored here and given a
    // listener, then cast separately for the activity's typed field.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'et_name' and method 'setHasModified'");
    activity.et_name = Utils.castView(view, R.id.et_name, "field 'et_name'", EditText.class);
    etNameView = view;
    // Fires on a click of the field, not on text changes, so typing alone does not reach
    // setHasModified through this listener. The debouncing listener drops a second click that
    // arrives before the previous one's reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    // The next nine blocks repeat the same find, cast, store and listen pattern for the remaining
    // editable fields, all calling setHasModified.
    view = Utils.findRequiredView(source, R.id.et_contact, "field 'et_contact' and method 'setHasModified'");
    activity.et_contact = Utils.castView(view, R.id.et_contact, "field 'et_contact'", EditText.class);
    etContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'et_phone' and method 'setHasModified'");
    activity.et_phone = Utils.castView(view, R.id.et_phone, "field 'et_phone'", EditText.class);
    etPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_contact2, "field 'et_contact2' and method 'setHasModified'");
    activity.et_contact2 = Utils.castView(view, R.id.et_contact2, "field 'et_contact2'", EditText.class);
    etContact2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone2, "field 'et_phone2' and method 'setHasModified'");
    activity.et_phone2 = Utils.castView(view, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    etPhone2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name' and method 'setHasModified'");
    activity.et_bank_name = Utils.castView(view, R.id.et_bank_name, "field 'et_bank_name'", EditText.class);
    etBankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_account, "field 'et_account' and method 'setHasModified'");
    activity.et_account = Utils.castView(view, R.id.et_account, "field 'et_account'", EditText.class);
    etAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_tax_num, "field 'et_tax_num' and method 'setHasModified'");
    activity.et_tax_num = Utils.castView(view, R.id.et_tax_num, "field 'et_tax_num'", EditText.class);
    etTaxNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_address, "field 'et_address' and method 'setHasModified'");
    activity.et_address = Utils.castView(view, R.id.et_address, "field 'et_address'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_remark, "field 'et_remark' and method 'setHasModified'");
    activity.et_remark = Utils.castView(view, R.id.et_remark, "field 'et_remark'", EditText.class);
    etRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.setHasModified();
      }
    });
    activity.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    // The ivbtn_left id is cast to Button here; if the layout declares a view of another class
    // there, the cast step throws during binding.
    activity.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    activity.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // Kept as a plain View because no cast is requested, so any view class is accepted for this
    // id.
    activity.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    activity.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The row layouts share one handler, so onViewClicked receives the clicked view and must tell
    // the rows apart from it, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_customer_name, "field 'llCustomerName' and method 'onViewClicked'");
    activity.llCustomerName = Utils.castView(view, R.id.ll_customer_name, "field 'llCustomerName'", LinearLayout.class);
    llCustomerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact, "field 'llContact' and method 'onViewClicked'");
    activity.llContact = Utils.castView(view, R.id.ll_contact, "field 'llContact'", LinearLayout.class);
    llContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
    activity.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    activity.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
    activity.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // The root layout and guide image are bound last but still required; binding fails here if
    // either id is absent.
    activity.activityCustomerEdit = Utils.findRequiredViewAsType(source, R.id.activity_customer_edit, "field 'activityCustomerEdit'", LinearLayout.class);
    activity.image_guide_4 = Utils.findRequiredViewAsType(source, R.id.image_guide_4, "field 'image_guide_4'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be reached after the instance field is cleared.
    CustomerEditActivity activity = this.activity;
    // A second unbind finds activity already null and throws instead of clearing twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else so the instance reads as unbound even if a later step throws.
    this.activity = null;

    // Nulling the activity's fields drops its references to the views; any activity code that
    // touches these fields after unbind will see null.
    activity.tv_select_customer = null;
    activity.tv_select_supplier = null;
    activity.et_name = null;
    activity.et_contact = null;
    activity.et_phone = null;
    activity.et_contact2 = null;
    activity.et_phone2 = null;
    activity.et_bank_name = null;
    activity.et_account = null;
    activity.et_tax_num = null;
    activity.et_address = null;
    activity.et_remark = null;
    activity.btn_save = null;
    activity.ivbtnLeft = null;
    activity.tvTitle = null;
    activity.btnRight = null;
    activity.tvRight = null;
    activity.rlHead = null;
    activity.vline = null;
    activity.rlTop = null;
    activity.llCustomerName = null;
    activity.llContact = null;
    activity.llPhone = null;
    activity.llAddress = null;
    activity.llRemark = null;
    activity.activityCustomerEdit = null;
    activity.image_guide_4 = null;

    // Each listener is removed before the reference is dropped, because the listeners capture the
    // activity and would otherwise keep it reachable from the views.
    etNameView.setOnClickListener(null);
    etNameView = null;
    etContactView.setOnClickListener(null);
    etContactView = null;
    etPhoneView.setOnClickListener(null);
    etPhoneView = null;
    etContact2View.setOnClickListener(null);
    etContact2View = null;
    etPhone2View.setOnClickListener(null);
    etPhone2View = null;
    etBankNameView.setOnClickListener(null);
    etBankNameView = null;
    etAccountView.setOnClickListener(null);
    etAccountView = null;
    etTaxNumView.setOnClickListener(null);
    etTaxNumView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    etRemarkView.setOnClickListener(null);
    etRemarkView = null;
    // The row listeners are detached the same way; after this point no listener created by this
    // binding remains attached.
    llCustomerNameView.setOnClickListener(null);
    llCustomerNameView = null;
    llContactView.setOnClickListener(null);
    llContactView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
  }
}
