/*
 * Binds the views of an activity's layout to that activity's fields and forwards taps on six of
 * them to its handler methods. The two-argument constructor does every lookup against a given root
 * view, and the one-argument form uses the window's decor view, so the layout must already be set.
 * The six clickable views are also kept in this object's own fields, so unbind can detach their
 * listeners after it has cleared every bound field on the target. unbind may run once per
 * instance, and a second call throws.
 */
package com.sylatia.revenue.ui.contracts;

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

public class EditToReceivedFeeActivity_ViewBinding implements Unbinder {
  public EditToReceivedFeeActivity target;

  /**
   * These are the roots of the six click bindings. They are held here because unbind has to reach
   * them after the target's matching fields have already been set to null.
   */
  public View timeView;
  public View invoiceView;
  public View happenTimeView;
  public View submitView;
  public View addPhotoView;
  public View removePictureView;

  @UiThread
  public EditToReceivedFeeActivity_ViewBinding(EditToReceivedFeeActivity target) {
    // The decor view is the search root, so every id looked up below must already be in the
    // activity's inflated content when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditToReceivedFeeActivity_ViewBinding(final EditToReceivedFeeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", SecretEditText.class);
    View time;
    // A view that has both a field and a click handler is looked up once as a plain View and then
    // cast for the field. That way the same instance gets the listener and is stored for unbind.
    time = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'doSelectTime'");
    target.tv_time = Utils.castView(time, R.id.tv_time, "field 'tv_time'", TextView.class);
    timeView = time;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls doSelectTime once. The same applies to the other five
    // handlers below.
    time.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSelectTime();
      }
    });
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_invoice = Utils.findRequiredViewAsType(source, R.id.tv_invoice, "field 'tv_invoice'", TextView.class);
    View invoice;
    invoice = Utils.findRequiredView(source, R.id.ll_invoice, "field 'll_invoice' and method 'toAddInvoices'");
    target.ll_invoice = Utils.castView(invoice, R.id.ll_invoice, "field 'll_invoice'", LinearLayout.class);
    invoiceView = invoice;
    invoice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddInvoices();
      }
    });
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.btn_edit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btn_edit'", Button.class);
    target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
    target.tv_invoice_date = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tv_invoice_date'", TextView.class);
    target.tv_invoice_fee = Utils.findRequiredViewAsType(source, R.id.tv_invoice_fee, "field 'tv_invoice_fee'", TextView.class);
    target.tv_invoice_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax_rate, "field 'tv_invoice_tax_rate'", TextView.class);
    target.tv_invoice_count = Utils.findRequiredViewAsType(source, R.id.tv_invoice_count, "field 'tv_invoice_count'", TextView.class);
    View happenTime;
    happenTime = Utils.findRequiredView(source, R.id.tv_happen_time, "field 'tv_happen_time' and method 'doHappenTimeClick'");
    target.tv_happen_time = Utils.castView(happenTime, R.id.tv_happen_time, "field 'tv_happen_time'", TextView.class);
    happenTimeView = happenTime;
    happenTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doHappenTimeClick();
      }
    });
    View submit;
    submit = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'doSubmit'");
    target.btn_submit = Utils.castView(submit, R.id.btn_submit, "field 'btn_submit'", Button.class);
    submitView = submit;
    // The submit button gets both a field and a debounced click, so a rapid double tap on it does
    // not call doSubmit twice.
    submit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    View addPhoto;
    addPhoto = Utils.findRequiredView(source, R.id.rl_add, "field 'rl_add' and method 'doAddPhoto'");
    target.rl_add = Utils.castView(addPhoto, R.id.rl_add, "field 'rl_add'", RelativeLayout.class);
    addPhotoView = addPhoto;
    addPhoto.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doAddPhoto();
      }
    });
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    View removePicture;
    removePicture = Utils.findRequiredView(source, R.id.ib_remove, "field 'ib_remove' and method 'doRemovePicture'");
    target.ib_remove = Utils.castView(removePicture, R.id.ib_remove, "field 'ib_remove'", ImageButton.class);
    removePictureView = removePicture;
    removePicture.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRemovePicture();
      }
    });
    // pb_progress is the last required lookup. Any id missing from the layout makes the
    // constructor throw before all fields are set.
    target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditToReceivedFeeActivity target = this.target;
    // target is cleared first, so any later unbind on this instance fails here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here. When a binding is added to or removed
    // from the constructor, this list must change with it.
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
    target.rl_add = null;
    target.iv_photo = null;
    target.iv_add = null;
    target.tv_tips = null;
    target.ib_remove = null;
    target.pb_progress = null;

    // The anonymous listeners hold the target captured in the constructor, so removing them stops
    // later taps on these views from reaching the activity.
    timeView.setOnClickListener(null);
    timeView = null;
    invoiceView.setOnClickListener(null);
    invoiceView = null;
    happenTimeView.setOnClickListener(null);
    happenTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    addPhotoView.setOnClickListener(null);
    addPhotoView = null;
    removePictureView.setOnClickListener(null);
    removePictureView = null;
  }
}
