/*
 * Connects InviteTeameActivity to its layout. The constructor stores the tv_company view in the
 * activity's field and attaches click listeners to btn_invite, rl_scan and rl_copy_link that call
 * doInvite, doScan and doCopyLink. unbind removes those listeners and the field reference, and may
 * run only once.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InviteTeameActivity_ViewBinding implements Unbinder {
  public InviteTeameActivity target;

  public View inviteButtonView;

  public View scanView;

  public View copyLinkView;

  @UiThread
  public InviteTeameActivity_ViewBinding(InviteTeameActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteTeameActivity_ViewBinding(final InviteTeameActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not a TextView.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'doInvite'");
    inviteButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so one quick double tap opens a single share panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_scan, "method 'doScan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_copy_link, "method 'doCopyLink'");
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCopyLink();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteTeameActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;

    // Removing the listeners stops the views from keeping this binding and the activity reachable.
    inviteButtonView.setOnClickListener(null);
    inviteButtonView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
  }
}
