/*
 * Binds the sixteen layout views that HomeFragment reads into its package-visible fields, and
 * returns an Unbinder that sets the same fields back to null. bind looks up each id in the source
 * through the Finder, casts the view to the field's declared type and assigns it. InnerUnbinder
 * keeps the target so that a single later unbind call can clear every field that bind filled.
 */
package com.sylatia.jihetong.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;
import com.sylatia.jihetong.widget.MyListView;
import com.sylatia.jihetong.widget.calendarview.MyCalendarView;

/**
 * The bound T extends HomeFragment, so a subclass of the fragment can be bound by the same code.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a lookup throws, the exception leaves bind and
    // no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup, because each view is only needed until it has been
    // cast.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, and
    // the quoted field description goes into that error. castView does the same when the view's
    // class does not match the field's type.
    view = (View) finder.findRequiredView(source, R.id.mScrollView, "field 'mScrollView'");
    target.mScrollView = (ScrollView) finder.castView(view, R.id.mScrollView, "field 'mScrollView'");
    view = (View) finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = (TextView) finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    view = (View) finder.findRequiredView(source, R.id.ll_toreceived, "field 'll_toreceived'");
    target.ll_toreceived = (LinearLayout) finder.castView(view, R.id.ll_toreceived, "field 'll_toreceived'");
    view = (View) finder.findRequiredView(source, R.id.ll_added, "field 'll_added'");
    target.ll_added = (LinearLayout) finder.castView(view, R.id.ll_added, "field 'll_added'");
    view = (View) finder.findRequiredView(source, R.id.tv_toreceived, "field 'tv_toreceived'");
    target.tv_toreceived = (TextView) finder.castView(view, R.id.tv_toreceived, "field 'tv_toreceived'");
    view = (View) finder.findRequiredView(source, R.id.tv_currmonth_add, "field 'tv_currmonth_add'");
    target.tv_currmonth_add = (TextView) finder.castView(view, R.id.tv_currmonth_add, "field 'tv_currmonth_add'");
    view = (View) finder.findRequiredView(source, R.id.tv_currmonth_get, "field 'tv_currmonth_get'");
    target.tv_currmonth_get = (TextView) finder.castView(view, R.id.tv_currmonth_get, "field 'tv_currmonth_get'");
    view = (View) finder.findRequiredView(source, R.id.tv_history_toreceived, "field 'tv_history_toreceived'");
    target.tv_history_toreceived = (TextView) finder.castView(view, R.id.tv_history_toreceived, "field 'tv_history_toreceived'");
    view = (View) finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = (TextView) finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = (View) finder.findRequiredView(source, R.id.rl_calendar, "field 'rl_calendar'");
    target.rl_calendar = (RelativeLayout) finder.castView(view, R.id.rl_calendar, "field 'rl_calendar'");
    view = (View) finder.findRequiredView(source, R.id.mCalendarDateView, "field 'mCalendarDateView'");
    target.mCalendarDateView = (MyCalendarView) finder.castView(view, R.id.mCalendarDateView, "field 'mCalendarDateView'");
    view = (View) finder.findRequiredView(source, R.id.tv_big_month, "field 'tv_big_month'");
    target.tv_big_month = (TextView) finder.castView(view, R.id.tv_big_month, "field 'tv_big_month'");
    view = (View) finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = (MyListView) finder.castView(view, R.id.mListView, "field 'mListView'");
    view = (View) finder.findRequiredView(source, R.id.ll_recoving, "field 'll_recoving'");
    target.ll_recoving = (LinearLayout) finder.castView(view, R.id.ll_recoving, "field 'll_recoving'");
    view = (View) finder.findRequiredView(source, R.id.btn_add_receive, "field 'btn_add_receive'");
    target.btn_add_receive = (Button) finder.castView(view, R.id.btn_add_receive, "field 'btn_add_receive'");
    view = (View) finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = (RelativeLayout) finder.castView(view, R.id.rl_content, "field 'rl_content'");
    // By this point all sixteen fields are set. The returned unbinder is the only handle that can
    // clear them again.
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment between bind and unbind. Its final unbind() guards the overridable
   * unbind(T).
   */
  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields are nulled makes unbind one-shot and stops the
      // unbinder from keeping the fragment reachable.
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, in the same order. Add or remove a field here
     * whenever bind changes.
     */
    protected void unbind(T target) {
      target.mScrollView = null;
      target.tv_tip = null;
      target.ll_toreceived = null;
      target.ll_added = null;
      target.tv_toreceived = null;
      target.tv_currmonth_add = null;
      target.tv_currmonth_get = null;
      target.tv_history_toreceived = null;
      target.tv_month = null;
      target.rl_calendar = null;
      target.mCalendarDateView = null;
      target.tv_big_month = null;
      target.mListView = null;
      target.ll_recoving = null;
      target.btn_add_receive = null;
      target.rl_content = null;
    }
  }
}
