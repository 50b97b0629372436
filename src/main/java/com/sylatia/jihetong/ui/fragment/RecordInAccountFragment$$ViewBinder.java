/*
 * Binds each view field of a RecordInAccountFragment to the view with the matching id in a source,
 * and returns an object that later clears those same fields. bind looks up every id through the
 * Finder as a required view. It casts the result to the field's declared type unless the field is
 * a plain View. It then hands back the InnerUnbinder made by createUnbinder. The first unbind call
 * nulls all the fields and drops the fragment, and any later call throws.
 */
package com.sylatia.jihetong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;
import com.sylatia.jihetong.widget.keyboard.SecretEditText;

public class RecordInAccountFragment$$ViewBinder<T extends RecordInAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned once every required view
    // has been found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description passed with each id names the target field, so a failed lookup or
    // cast can say which field it was for.
    view = finder.findRequiredView(source, R.id.ivbtn_left, "field 'ivbtn_left'");
    // ivbtn_left and fake_status_bar are declared as View, so they take the found view directly;
    // every other field goes through castView to its own declared type.
    target.ivbtn_left = view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.rl_info, "field 'rl_info'");
    target.rl_info = finder.castView(view, R.id.rl_info, "field 'rl_info'");
    view = finder.findRequiredView(source, R.id.tv_contract_name, "field 'tv_contract_name'");
    target.tv_contract_name = finder.castView(view, R.id.tv_contract_name, "field 'tv_contract_name'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
    target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
    view = finder.findRequiredView(source, R.id.et_receivedFee, "field 'et_receivedFee'");
    target.et_receivedFee = finder.castView(view, R.id.et_receivedFee, "field 'et_receivedFee'");
    view = finder.findRequiredView(source, R.id.tv_receivedFee, "field 'tv_receivedFee'");
    target.tv_receivedFee = finder.castView(view, R.id.tv_receivedFee, "field 'tv_receivedFee'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_method, "field 'tv_method'");
    target.tv_method = finder.castView(view, R.id.tv_method, "field 'tv_method'");
    view = finder.findRequiredView(source, R.id.tv_billNumber, "field 'tv_billNumber'");
    target.tv_billNumber = finder.castView(view, R.id.tv_billNumber, "field 'tv_billNumber'");
    view = finder.findRequiredView(source, R.id.et_billNumber, "field 'et_billNumber'");
    target.et_billNumber = finder.castView(view, R.id.et_billNumber, "field 'et_billNumber'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_toreceived, "field 'tv_toreceived'");
    target.tv_toreceived = finder.castView(view, R.id.tv_toreceived, "field 'tv_toreceived'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.fake_status_bar = view;
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that also clears any
   * extra fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment only until unbind runs, and the target field doubles as the flag that
   * says bindings are still live.
   */
  protected static class InnerUnbinder<T extends RecordInAccountFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails with an exception instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the fragment and makes any repeat call hit the check
      // above.
      target = null;
    }

    /**
     * Nulls exactly the eighteen fields that bind assigns, so a field added to bind needs a
     * matching line here or its view stays referenced.
     */
    protected void unbind(T target) {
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
      target.iv_right = null;
      target.fake_status_bar = null;
    }
  }
}
