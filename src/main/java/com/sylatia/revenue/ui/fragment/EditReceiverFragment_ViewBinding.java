/*
 * Connects an EditReceiverFragment to the views of its inflated layout and wires eight of those
 * views to the fragment's click handlers. The constructor looks up each view by id in source,
 * checks its type, and stores it directly in a fragment field. For each clickable view it also
 * keeps the view in a field of its own and attaches a debouncing listener that calls one fragment
 * method. unbind undoes this: it nulls every fragment field, then removes the listeners through
 * the kept views and drops them, and it may run only once per binding.
 */
package com.sylatia.revenue.ui.fragment;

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

public class EditReceiverFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  public EditReceiverFragment target;

  /**
   * The eight view fields below keep the clickable views because unbind needs them to detach
   * listeners after the matching fragment fields have already been nulled.
   */
  public View submitView;

  public View removeView;

  public View addPhotoView;

  public View receivedFeeView;

  public View receiveTimeView;

  public View receiveMethodView;

  public View billNumberView;

  public View remarkView;

  /**
   * Must run on the UI thread after the layout is inflated. Every lookup is required, so a layout
   * missing any of these ids, or holding one of an incompatible type, makes ButterKnife throw.
   * Fields assigned before that point stay set on the fragment.
   */
  @UiThread
  public EditReceiverFragment_ViewBinding(final EditReceiverFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw lookup result while the typed fragment
    // field, the kept reference and the listener are all set from it.
    View view;
    // Bound as a plain View, so no type check applies to this id.
    target.ivbtn_left = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivbtn_left'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.rl_info = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rl_info'", RelativeLayout.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    // The fee input must be a SecretEditText, or a subclass of it, for the cast check to pass.
    target.et_receivedFee = Utils.findRequiredViewAsType(source, R.id.et_receivedFee, "field 'et_receivedFee'", SecretEditText.class);
    target.tv_receivedFee = Utils.findRequiredViewAsType(source, R.id.tv_receivedFee, "field 'tv_receivedFee'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_method = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tv_method'", TextView.class);
    target.tv_billNumber = Utils.findRequiredViewAsType(source, R.id.tv_billNumber, "field 'tv_billNumber'", TextView.class);
    target.et_billNumber = Utils.findRequiredViewAsType(source, R.id.et_billNumber, "field 'et_billNumber'", EditText.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_toreceived = Utils.findRequiredViewAsType(source, R.id.tv_toreceived, "field 'tv_toreceived'", TextView.class);
    // The description names both the field and the handler, so a failed lookup reports everything
    // that depended on this id.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmitClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag with every other debouncing
    // listener and ignores clicks until a re-enable posted to the main thread runs. A burst of
    // taps, even across different bound views, therefore reaches only one handler. The handler
    // takes no View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_remove_empty, "field 'btnRemove' and method 'onRemoveClicked'");
    target.btnRemove = Utils.castView(view, R.id.ivbtn_remove_empty, "field 'btnRemove'", ImageButton.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRemoveClicked();
      }
    });
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'doAddPhoto'");
    target.rl_add = Utils.castView(view, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    addPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doAddPhoto();
      }
    });
    target.llContractName = Utils.findRequiredViewAsType(source, R.id.ll_contract_name, "field 'llContractName'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_received_fee, "field 'llReceivedFee' and method 'doSetFee'");
    target.llReceivedFee = Utils.castView(view, R.id.ll_received_fee, "field 'llReceivedFee'", LinearLayout.class);
    receivedFeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSetFee();
      }
    });
    // The receive-time row is stored in the fragment field named getLlReceivedTime, and unbind
    // clears that same field.
    view = Utils.findRequiredView(source, R.id.ll_receive_time, "field 'getLlReceivedTime' and method 'doTimeSelect'");
    target.getLlReceivedTime = Utils.castView(view, R.id.ll_receive_time, "field 'getLlReceivedTime'", LinearLayout.class);
    receiveTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doTimeSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_method, "field 'llReceiveMethod' and method 'doMethodSelect'");
    target.llReceiveMethod = Utils.castView(view, R.id.ll_receive_method, "field 'llReceiveMethod'", LinearLayout.class);
    receiveMethodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doMethodSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bill_number, "field 'llBillNumber' and method 'doSetBillNumber'");
    target.llBillNumber = Utils.castView(view, R.id.ll_bill_number, "field 'llBillNumber'", LinearLayout.class);
    billNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doSetBillNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'doEditRemark'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doEditRemark();
      }
    });
    // Bound untyped, like ivbtn_left.
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tv_upload_hint = Utils.findRequiredViewAsType(source, R.id.tv_upload_hint, "field 'tv_upload_hint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditReceiverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the view hierarchy be released while the fragment
    // instance lives on.
    target.ivbtn_left = null;
    target.tv_title = null;
    target.btn_right = null;
    target.rl_info = null;
    target.tv_contract_name = null;
    target.tv_total = null;
    target.et_receivedFee = null;
    target.tv_receivedFee = null;
    target.tv_time = null;
    target.tv_method = null;
    target.tv_billNumber = null;
    target.et_billNumber = null;
    target.tv_remark = null;
    target.et_remark = null;
    target.tv_toreceived = null;
    target.btn_submit = null;
    target.btnRemove = null;
    target.iv_select = null;
    target.rl_add = null;
    target.llContractName = null;
    target.llReceivedFee = null;
    target.getLlReceivedTime = null;
    target.llReceiveMethod = null;
    target.llBillNumber = null;
    target.llRemark = null;
    target.fake_status_bar = null;
    target.iv_photo = null;
    target.mProgressBar = null;
    target.tv_upload_hint = null;

    // Listeners are removed through the kept views because the fragment fields were nulled above.
    // Otherwise each view would still hold its anonymous listener, and through it the fragment.
    submitView.setOnClickListener(null);
    submitView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    receivedFeeView.setOnClickListener(null);
    receivedFeeView = null;
    receiveTimeView.setOnClickListener(null);
    receiveTimeView = null;
    receiveMethodView.setOnClickListener(null);
    receiveMethodView = null;
    billNumberView.setOnClickListener(null);
    billNumberView = null;
    remarkView.setOnClickListener(null);
    remarkView = null;
  }
}
