/*
 * Binds the views of an inflated layout into a ReceiveMainFragment's fields and later releases
 * them. The constructor looks up each view by id, casts it to the field's declared type and
 * assigns it to the target. A missing or wrongly typed view fails with an exception that names the
 * field. Only tv_right also gets a click handler, which forwards to doScanClick; its view is kept
 * in tvRightView so unbind can detach that handler. unbind must run at most once per binding,
 * after which the target holds no view references.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.sylatia.revenue.widget.MGridView;
import com.sylatia.revenue.widget.MyListView;
import com.sylatia.revenue.widget.calendarview.MyCalendarView;

public class ReceiveMainFragment_ViewBinding implements Unbinder {
  public ReceiveMainFragment target;

  /**
   * Holds the same view as target.tv_right so unbind can still clear its listener after the
   * target's field has been nulled.
   */
  public View tvRightView;

  @UiThread
  public ReceiveMainFragment_ViewBinding(final ReceiveMainFragment target, View source) {
    this.target = target;

    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView,
        "field 'mScrollView'", ScrollView.class);
    target.ll_running_tips = Utils.findRequiredViewAsType(source, R.id.ll_running_tips,
        "field 'll_running_tips'", LinearLayout.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    // tv_right is fetched untyped first because the one view serves both the field and the click
    // method, and the description string names both so a lookup failure says which binding needed
    // it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'doScanClick'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // The debouncing listener collapses rapid repeated taps, so a fast double tap does not run
    // doScanClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.doScanClick();
      }
    });
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", MGridView.class);
    target.tv_back_current = Utils.findRequiredViewAsType(source, R.id.tv_back_current, "field 'tv_back_current'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.rl_calendar = Utils.findRequiredViewAsType(source, R.id.rl_calendar, "field 'rl_calendar'", RelativeLayout.class);
    target.mCalendarDateView = Utils.findRequiredViewAsType(source, R.id.mCalendarDateView, "field 'mCalendarDateView'", MyCalendarView.class);
    target.tv_big_month = Utils.findRequiredViewAsType(source, R.id.tv_big_month, "field 'tv_big_month'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", MyListView.class);
    target.image_guide_1 = Utils.findRequiredViewAsType(source, R.id.image_guide_1, "field 'image_guide_1'", ImageView.class);
    target.image_guide_7 = Utils.findRequiredViewAsType(source, R.id.image_guide_7, "field 'image_guide_7'", ImageView.class);
    target.btn_add_receiver = Utils.findRequiredViewAsType(source, R.id.btn_add_receiver, "field 'btn_add_receiver'", Button.class);
    target.btn_add_contract = Utils.findRequiredViewAsType(source, R.id.btn_add_contract, "field 'btn_add_contract'", Button.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveMainFragment target = this.target;
    // Clearing the reference first turns a second unbind into this exception instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.ll_running_tips = null;
    target.tv_tip = null;
    target.tv_right = null;
    target.btn_right = null;
    target.gridview = null;
    target.tv_back_current = null;
    target.tv_month = null;
    target.rl_calendar = null;
    target.mCalendarDateView = null;
    target.tv_big_month = null;
    target.mListView = null;
    target.image_guide_1 = null;
    target.image_guide_7 = null;
    target.btn_add_receiver = null;
    target.btn_add_contract = null;
    target.rl_content = null;
    target.ivbtn_exit = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable after unbind.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
