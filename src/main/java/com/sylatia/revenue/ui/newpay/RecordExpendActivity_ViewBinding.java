/*
 * Binds RecordExpendActivity's form to its layout with ButterKnife. The constructor fills the
 * activity's view fields and wires eight debounced click handlers to the matching activity
 * methods: choosing an order, submitting, the remove button, choosing a customer, pay type, photo,
 * date and pay method. Three of those handlers, on rl_add, ll_topay_date and ll_pay_method, sit on
 * views that have no field in the activity. Those views are reachable only through this binding's
 * stored references. unbind runs once: it clears the fields, then detaches each of the eight
 * listeners.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.keyboard.SecretEditText;

public class RecordExpendActivity_ViewBinding implements Unbinder {
  /**
   * Set until the first unbind; a null value marks the bindings as already cleared.
   */
  public RecordExpendActivity boundActivity;

  /**
   * This view and the seven below are kept only so unbind can detach their click listeners.
   */
  public View chooseOrderView;

  public View submitView;

  public View removeView;

  public View customerNameView;

  public View payTypeView;

  public View addPhotoView;

  public View payDateView;

  public View payMethodView;

  @UiThread
  public RecordExpendActivity_ViewBinding(RecordExpendActivity activity) {
    // Uses the decor view as the search root, so every view in the window is covered.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordExpendActivity bound = boundActivity;
    if (bound == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Cleared before the fields, so a second call fails at the check above instead of touching the
    // views again.
    boundActivity = null;

    // Releases each view field; the add-photo, date and method views have no field and are
    // released only in the listener block below.
    bound.tv_fee = null;
    bound.et_fee = null;
    bound.btn_choose_order = null;
    bound.tv_total = null;
    bound.tv_topay = null;
    bound.rl_info = null;
    bound.tv_customername = null;
    bound.tv_type = null;
    bound.tv_dealtime = null;
    bound.tv_pay_method = null;
    bound.tv_remark = null;
    bound.et_remark = null;
    bound.btn_submit = null;
    bound.btnRemove = null;
    bound.btnRight = null;
    bound.llCustomerName = null;
    bound.llType = null;
    bound.iv_photo = null;
    bound.mProgressBar = null;

    // The listeners capture the activity, so each is detached before its reference is dropped.
    chooseOrderView.setOnClickListener(null);
    chooseOrderView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    customerNameView.setOnClickListener(null);
    customerNameView = null;
    payTypeView.setOnClickListener(null);
    payTypeView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    payDateView.setOnClickListener(null);
    payDateView = null;
    payMethodView.setOnClickListener(null);
    payMethodView = null;
  }

  @UiThread
  public RecordExpendActivity_ViewBinding(final RecordExpendActivity activity, View source) {
    this.boundActivity = activity;

    activity.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    // The cast checks that the view is a SecretEditText; a plain EditText at this id makes
    // construction throw.
    activity.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    View view;
    // Each clickable field is looked up once as a View, cast into the field, remembered for unbind
    // and given a debounced handler.
    view = Utils.findRequiredView(source, R.id.btn_choose_order, "field 'btn_choose_order' and method 'doSelectPayOrder'");
    activity.btn_choose_order = Utils.castView(view, R.id.btn_choose_order, "field 'btn_choose_order'", ImageButton.class);
    chooseOrderView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so doSelectPayOrder runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doSelectPayOrder();
      }
    });
    activity.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    activity.tv_topay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tv_topay'", TextView.class);
    activity.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    activity.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
    activity.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    activity.tv_dealtime = Utils.findRequiredViewAsType(source, R.id.tv_dealtime, "field 'tv_dealtime'", TextView.class);
    activity.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    activity.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    activity.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'submitClick'");
    activity.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // Debounced, so a double tap on submit does not call submitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.submitClick();
      }
    });
    // Looked up by id ivbtn_remove_empty although the field is btnRemove; renaming either side
    // means changing this lookup too.
    view = Utils.findRequiredView(source, R.id.ivbtn_remove_empty, "field 'btnRemove' and method 'onViewClicked'");
    activity.btnRemove = Utils.castView(view, R.id.ivbtn_remove_empty, "field 'btnRemove'", ImageButton.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
    activity.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_customername, "field 'llCustomerName' and method 'doSelectCustomer'");
    activity.llCustomerName = Utils.castView(view, R.id.ll_customername, "field 'llCustomerName'", LinearLayout.class);
    customerNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doSelectCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'doSelectPayType'");
    activity.llType = Utils.castView(view, R.id.ll_type, "field 'llType'", LinearLayout.class);
    payTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doSelectPayType();
      }
    });
    // iv_photo gets no handler here; adding a photo is wired to rl_add below.
    activity.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // Method-only binding: no activity field is written, and the error description names only the
    // method if the id is missing.
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'doAddPhoto'");
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doAddPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topay_date, "method 'doTimeSelect'");
    payDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doTimeSelect();
      }
    });
    // Last of the eight handlers; any handler added here needs a matching detach in unbind.
    view = Utils.findRequiredView(source, R.id.ll_pay_method, "method 'doMethodSelect'");
    payMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.doMethodSelect();
      }
    });
  }
}
