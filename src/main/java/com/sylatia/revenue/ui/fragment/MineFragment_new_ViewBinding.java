/*
 * Wires the views of a MineFragment_new to its fields and click handlers, and later removes that
 * wiring. The constructor looks up each view by id in the given source view and stores the views
 * the fragment reads into the fragment's fields. It gives every tappable view a debouncing click
 * listener that calls a handler method on the fragment. Views that only carry a click are kept in
 * this object's own fields so unbind can reach them again. unbind is valid at most once, after
 * construction, and clears both the fragment's fields and every listener set here.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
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
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Each public View field remembers a view that got a click listener, so unbind removes exactly
 * those listeners and no others.
 */
@SuppressWarnings("unchecked")
public class MineFragment_new_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null value as the sign that the
   * bindings are already gone.
   */
  public MineFragment_new target;

  public View exitDemoView;
  public View certificateView;
  public View backupView;
  public View modifyUserInfoView;
  public View myVipView;
  public View inviteView;
  public View exportView;
  public View scanView;
  public View account1View;
  public View account2View;
  public View account3View;
  public View accountView;
  public View shareView;
  public View suggestView;
  public View settingView;
  /**
   * Must run on the main thread because it reads views and sets listeners. Each Utils lookup
   * throws, with a message naming the quoted field or method, when the id is absent from source or
   * the view is of another class, so the layout must contain every id used below.
   */
  @UiThread
  public MineFragment_new_ViewBinding(final MineFragment_new target, View source) {
    this.target = target;

    // Reused for each clickable element: it first holds the raw lookup, then is cast for the field
    // when one exists, and then is saved for unbind.
    View view;
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_user_header = Utils.findRequiredViewAsType(source, R.id.tv_user_header, "field 'tv_user_header'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.id_flowlayout_role = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_role, "field 'id_flowlayout_role'", TagFlowLayout.class);
    target.tv_vip_info = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tv_vip_info'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    // rl_exit_demo is both a field and a click target, so it is looked up once as a plain View and
    // cast to RelativeLayout for the field; the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_exit_demo, "field 'rl_exit_demo' and method 'exitToUseDemo'");
    target.rl_exit_demo = Utils.castView(view, R.id.rl_exit_demo, "field 'rl_exit_demo'", RelativeLayout.class);
    exitDemoView = view;
    // The listener calls the final target captured here rather than this.target, so it keeps the
    // fragment reachable until unbind removes it; the debouncing base class drops a rapid repeat
    // tap instead of running exitToUseDemo twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitToUseDemo();
      }
    });
    // tv_certificate follows the same pattern: it is stored as a TextView field and also opens
    // goCompany on tap.
    view = Utils.findRequiredView(source, R.id.tv_certificate, "field 'tv_certificate' and method 'goCompany'");
    target.tv_certificate = Utils.castView(view, R.id.tv_certificate, "field 'tv_certificate'", TextView.class);
    certificateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goCompany();
      }
    });
    // These text and progress views are only read by the fragment and get no listener, so unbind
    // only has to null their fields.
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_total_desc = Utils.findRequiredViewAsType(source, R.id.tv_total_desc, "field 'tv_total_desc'", TextView.class);
    target.tv_second_desc = Utils.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tv_second_desc'", TextView.class);
    target.tv_second = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_second_more = Utils.findRequiredViewAsType(source, R.id.tv_second_more, "field 'tv_second_more'", TextView.class);
    target.tv_third_desc = Utils.findRequiredViewAsType(source, R.id.tv_third_desc, "field 'tv_third_desc'", TextView.class);
    target.tv_third = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tv_third'", TextView.class);
    target.tv_third_more = Utils.findRequiredViewAsType(source, R.id.tv_third_more, "field 'tv_third_more'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    // ll_backup is cast to LinearLayout for the field and its tap runs doBackupClick; tv_backup
    // and the sync-time views below are separate plain fields.
    view = Utils.findRequiredView(source, R.id.ll_backup, "field 'll_backup' and method 'doBackupClick'");
    target.ll_backup = Utils.castView(view, R.id.ll_backup, "field 'll_backup'", LinearLayout.class);
    backupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doBackupClick();
      }
    });
    target.tv_backup = Utils.findRequiredViewAsType(source, R.id.tv_backup, "field 'tv_backup'", TextView.class);
    target.tv_pr_sync_time = Utils.findRequiredViewAsType(source, R.id.tv_pr_sync_time, "field 'tv_pr_sync_time'", TextView.class);
    target.tv_red_backup = Utils.findRequiredViewAsType(source, R.id.tv_red_backup, "field 'tv_red_backup'", TextView.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rl_loading'", RelativeLayout.class);
    target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
    // From here on, each view only triggers a handler; the fragment has no field for it, so the
    // binding's own field is the only reference kept for removing the listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_userinfo, "method 'userInfo'");
    modifyUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_vip, "method 'doVip'");
    myVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "method 'invite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "method 'exportClick'");
    exportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'scanClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanClick();
      }
    });
    // Each of the three account rows goes to its own handler, goAccount1 to goAccount3, while
    // rl_account is a separate row handled by accountClick.
    view = Utils.findRequiredView(source, R.id.rl_account_1, "method 'goAccount1'");
    account1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccount1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_2, "method 'goAccount2'");
    account2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccount2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account_3, "method 'goAccount3'");
    account3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goAccount3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "method 'accountClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accountClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_share, "method 'shareClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest, "method 'doSuggestClick'");
    suggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doSuggestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'settingClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingClick();
      }
    });
  }

  /**
   * Clears the fragment's view fields and detaches every listener set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and this.target is nulled before anything else, so a second call
    // hits the null check and throws IllegalStateException instead of clearing twice.
    MineFragment_new target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree; fragment code
    // must not read these fields after unbind.
    target.tv_right = null;
    target.tv_title = null;
    target.tv_user_header = null;
    target.tv_name = null;
    target.id_flowlayout_role = null;
    target.tv_vip_info = null;
    target.tv_phone = null;
    target.rl_exit_demo = null;
    target.tv_certificate = null;
    target.tv_total = null;
    target.tv_total_desc = null;
    target.tv_second_desc = null;
    target.tv_second = null;
    target.tv_second_more = null;
    target.tv_third_desc = null;
    target.tv_third = null;
    target.tv_third_more = null;
    target.mProgressBar = null;
    target.ll_backup = null;
    target.tv_backup = null;
    target.tv_pr_sync_time = null;
    target.tv_red_backup = null;
    target.rl_loading = null;
    target.img_loading = null;

    // Each listener is removed before its field is nulled, which breaks the path from the view
    // back to the fragment through the anonymous listener; the binding then drops the view as
    // well.
    exitDemoView.setOnClickListener(null);
    exitDemoView = null;
    certificateView.setOnClickListener(null);
    certificateView = null;
    backupView.setOnClickListener(null);
    backupView = null;
    modifyUserInfoView.setOnClickListener(null);
    modifyUserInfoView = null;
    myVipView.setOnClickListener(null);
    myVipView = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    exportView.setOnClickListener(null);
    exportView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    account1View.setOnClickListener(null);
    account1View = null;
    account2View.setOnClickListener(null);
    account2View = null;
    account3View.setOnClickListener(null);
    account3View = null;
    accountView.setOnClickListener(null);
    accountView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    suggestView.setOnClickListener(null);
    suggestView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
