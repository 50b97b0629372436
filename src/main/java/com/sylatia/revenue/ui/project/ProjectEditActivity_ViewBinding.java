/*
 * Connects ProjectEditActivity to its layout. It stores three text inputs and two buttons in the
 * activity's fields, and it wires four views to click handlers on the activity. The two-argument
 * constructor does every lookup at once, so the layout must already be set and must contain each
 * id, or the lookup fails. unbind undoes this work: it nulls the activity's fields and detaches
 * each listener, and it can succeed only once per binding.
 */
package com.sylatia.revenue.ui.project;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectEditActivity_ViewBinding implements Unbinder {
  public ProjectEditActivity activity;

  /**
   * These views are kept so unbind can detach their click listeners; the two label views are
   * stored only here and have no field on the activity.
   */
  public View btnSaveView;

  public View btnMarkFinishView;

  public View tvProjectNameView;

  public View tvProjectSerialView;

  @UiThread
  public ProjectEditActivity_ViewBinding(ProjectEditActivity activity) {
    // Binds against the window's decor view, so each id is searched for in the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProjectEditActivity_ViewBinding(final ProjectEditActivity activity, View source) {
    this.activity = activity;

    activity.et_project_name = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'et_project_name'", EditText.class);
    activity.et_project_serial = Utils.findRequiredViewAsType(source, R.id.et_project_serial, "field 'et_project_serial'", EditText.class);
    activity.et_project_desc = Utils.findRequiredViewAsType(source, R.id.et_project_desc, "field 'et_project_desc'", EditText.class);
    View view;
    // One lookup serves both the button field and its click handler; castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'saveProject'");
    activity.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // Butterknife's debouncing listener forwards the click to saveProject and drops rapid repeat
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.saveProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mark_finish, "field 'btn_mark_finish' and method 'finishedProject'");
    activity.btn_mark_finish = Utils.castView(view, R.id.btn_mark_finish, "field 'btn_mark_finish'", Button.class);
    btnMarkFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.finishedProject();
      }
    });
    // The name label has no field on the activity; tapping it only calls setProjectNameFocus.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "method 'setProjectNameFocus'");
    tvProjectNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setProjectNameFocus();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_project_serial_num, "method 'setSerialNumFocus'");
    tvProjectSerialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.setSerialNumFocus();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectEditActivity target = this.activity;
    // A second call is an error, because the first call has already cleared the activity
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.et_project_name = null;
    target.et_project_serial = null;
    target.et_project_desc = null;
    target.btn_save = null;
    target.btn_mark_finish = null;

    // Removing the listeners means the views no longer hold the anonymous classes that refer back
    // to the activity.
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    btnMarkFinishView.setOnClickListener(null);
    btnMarkFinishView = null;
    tvProjectNameView.setOnClickListener(null);
    tvProjectNameView = null;
    tvProjectSerialView.setOnClickListener(null);
    tvProjectSerialView = null;
  }
}
