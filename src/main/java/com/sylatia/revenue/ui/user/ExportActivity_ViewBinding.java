/*
 * Connects ExportActivity's annotated fields and click handlers to the views of its layout. The
 * constructor looks up each required view from a root view, casts it into the activity's field and
 * attaches debouncing click listeners that call the activity's handlers. The clickable views are
 * also kept here so that unbind can detach their listeners and clear every field, and unbind may
 * run only once.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ExportActivity_ViewBinding implements Unbinder {
  public ExportActivity target;

  public View viewDataType;

  public View viewStartTime;

  public View viewEndTime;

  public View viewSubmit;

  @UiThread
  public ExportActivity_ViewBinding(ExportActivity target) {
    // With no root given, the lookup searches the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExportActivity_ViewBinding(final ExportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so it can be reported if the
    // view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_data_type, "field 'tv_data_type' and method 'doSelectDataType'");
    target.tv_data_type = Utils.castView(view, R.id.tv_data_type, "field 'tv_data_type'", TextView.class);
    viewDataType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSelectDataType();
      }
    });
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'startTimeClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    viewStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'endTimeClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endTimeClick();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'flowLayout'", TagFlowLayout.class);
    // The submit button has no activity field; only this binding keeps the view, so that unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submitClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submitClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExportActivity target = this.target;
    // A second unbind throws because target has already been set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_data_type = null;
    target.tv_email = null;
    target.et_email = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.flowLayout = null;

    // Detaching the listeners stops the stored views from calling into the activity after the
    // bindings are cleared.
    viewDataType.setOnClickListener(null);
    viewDataType = null;
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
