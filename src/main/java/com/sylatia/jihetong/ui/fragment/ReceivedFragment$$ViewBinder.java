/*
 * Wires the ReceivedFragment's et_input and btn_cancle fields to views found by id in the source.
 * It then returns an unbinder that sets both fields back to null. The unbinder drops its target
 * after the first unbind, so a second call throws instead of running again.
 */
package com.sylatia.jihetong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class ReceivedFragment$$ViewBinder<T extends com.sylatia.jihetong.ui.fragment.ReceivedFragment> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so both views must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'btn_cancle'");
    target.btn_cancle = finder.castView(view, R.id.btn_cancle, "field 'btn_cancle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.sylatia.jihetong.ui.fragment.ReceivedFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call fails loudly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.et_input = null;
      target.btn_cancle = null;
    }
  }
}
