/*
 * Wires the ten view fields of MineFragment to views looked up by resource id, and clears them
 * again on request. bind asks the Finder for each required view, casts it to the field's type and
 * stores it on the target, then returns an InnerUnbinder holding that target. Calling unbind on
 * that object nulls the same fields and drops the target, so a second call throws.
 */
package com.sylatia.jihetong.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup through the overridable createUnbinder; the quoted
    // field text passed to Finder is what it uses to name the field when a lookup or cast cannot
    // be satisfied.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.rl_company, "field 'rl_company'");
    target.rl_company = finder.castView(view, R.id.rl_company, "field 'rl_company'");
    view = finder.findRequiredView(source, R.id.rl_customer, "field 'rl_customer'");
    target.rl_customer = finder.castView(view, R.id.rl_customer, "field 'rl_customer'");
    view = finder.findRequiredView(source, R.id.rl_version, "field 'rl_version'");
    target.rl_version = finder.castView(view, R.id.rl_version, "field 'rl_version'");
    view = finder.findRequiredView(source, R.id.rl_suggest, "field 'rl_suggest'");
    target.rl_suggest = finder.castView(view, R.id.rl_suggest, "field 'rl_suggest'");
    view = finder.findRequiredView(source, R.id.rl_real_use, "field 'rl_real_use'");
    target.rl_real_use = finder.castView(view, R.id.rl_real_use, "field 'rl_real_use'");
    view = finder.findRequiredView(source, R.id.real_backup, "field 'real_backup'");
    target.real_backup = finder.castView(view, R.id.real_backup, "field 'real_backup'");
    view = finder.findRequiredView(source, R.id.tv_red_backup, "field 'tv_red_backup'");
    target.tv_red_backup = finder.castView(view, R.id.tv_red_backup, "field 'tv_red_backup'");
    view = finder.findRequiredView(source, R.id.rl_change_user, "field 'rl_change_user'");
    target.rl_change_user = finder.castView(view, R.id.rl_change_user, "field 'rl_change_user'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guard against double unbinding: the first call nulls target below, so any later call fails
      // here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigns; a newly bound field must be added both here and in
     * bind.
     */
    protected void unbind(T target) {
      target.tv_version = null;
      target.tv_company_name = null;
      target.rl_company = null;
      target.rl_customer = null;
      target.rl_version = null;
      target.rl_suggest = null;
      target.rl_real_use = null;
      target.real_backup = null;
      target.tv_red_backup = null;
      target.rl_change_user = null;
    }
  }
}
