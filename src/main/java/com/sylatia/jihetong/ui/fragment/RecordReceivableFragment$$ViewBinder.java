/*
 * Wires the fragment's header, search and status-bar views to its fields by resource id, and
 * clears them again. bind looks up each required view in the source, casts it when the field has a
 * specific widget type, stores it on the target, and returns an unbinder that holds that target.
 * Calling unbind on the returned object nulls the same seven fields and drops the target, so a
 * second call throws.
 */
package com.sylatia.jihetong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class RecordReceivableFragment$$ViewBinder<T extends RecordReceivableFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field, so a lookup or cast failure says which binding broke; castView
    // converts the found View to the field's declared widget type.
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // ivBack and fake_status_bar are declared as plain View, so the found view is assigned without
    // a cast step.
    target.ivBack = finder.findRequiredView(source, R.id.ivbtn_left, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.ivbtn_add, "field 'ivbtn_add'");
    target.ivbtn_add = finder.castView(view, R.id.ivbtn_add, "field 'ivbtn_add'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle'");
    target.btn_cancle = finder.castView(view, R.id.btn_cancle, "field 'btn_cancle'");
    target.fake_status_bar = finder.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecordReceivableFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, this check turns a repeated unbind into an
      // IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear every field that bind assigns, or a subclass returned from createUnbinder would
     * leave views reachable after unbinding.
     */
    protected void unbind(T target) {
      target.btn_right = null;
      target.tv_title = null;
      target.ivBack = null;
      target.ivbtn_add = null;
      target.et_input = null;
      target.btn_cancle = null;
      target.fake_status_bar = null;
    }
  }
}
