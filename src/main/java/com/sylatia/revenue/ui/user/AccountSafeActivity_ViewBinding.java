/*
 * Attaches AccountSafeActivity's layout views to its fields and routes clicks on five rows to its
 * handler methods, then undoes all of that on unbind. The constructor looks up each id under a
 * root view and stores the cast view on the activity. For the clickable rows it also keeps the raw
 * view here and installs a debouncing listener that calls back into the activity. unbind may run
 * only once after construction; it nulls the activity's fields first, then detaches each saved
 * listener.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public AccountSafeActivity target;

  /**
   * Raw views for the five clickable rows are kept only so unbind can remove their listeners,
   * which capture the activity.
   */
  public View bindPhoneView;

  public View modifyPwdView;

  public View changePhoneView;

  public View deleteAccountView;

  public View clearDataView;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description names both the
    // field and the click method, so the error points at everything that needs the view.
    view = Utils.findRequiredView(source, R.id.rl_bind_phone, "field 'rl_bind_phone' and method 'toBindPhone'");
    target.rl_bind_phone = Utils.castView(view, R.id.rl_bind_phone, "field 'rl_bind_phone'", RelativeLayout.class);
    bindPhoneView = view;
    // The debouncing listener drops a repeat click posted before the previous one has been
    // handled, so a fast double tap calls toBindPhone once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBindPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'rl_modify_pwd' and method 'toModifyPwd'");
    target.rl_modify_pwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'rl_modify_pwd'", RelativeLayout.class);
    modifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPwd();
      }
    });
    // Display-only views are fetched and cast in one call and get no listener, so no reference to
    // them is kept here.
    target.tv_account_info = Utils.findRequiredViewAsType(source, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "field 'rl_change_phone' and method 'toChangePhone'");
    target.rl_change_phone = Utils.castView(view, R.id.rl_change_phone, "field 'rl_change_phone'", RelativeLayout.class);
    changePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toChangePhone();
      }
    });
    target.tv_off_weichat = Utils.findRequiredViewAsType(source, R.id.tv_off_weichat, "field 'tv_off_weichat'", TextView.class);
    target.tv_off_qq = Utils.findRequiredViewAsType(source, R.id.tv_off_qq, "field 'tv_off_qq'", TextView.class);
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.rl_qq = Utils.findRequiredViewAsType(source, R.id.rl_qq, "field 'rl_qq'", RelativeLayout.class);
    target.rl_mp = Utils.findRequiredViewAsType(source, R.id.rl_mp, "field 'rl_mp'", RelativeLayout.class);
    target.tv_mp = Utils.findRequiredViewAsType(source, R.id.tv_mp, "field 'tv_mp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_delete_account, "field 'rl_delete_account' and method 'toDeleteAccount'");
    target.rl_delete_account = Utils.castView(view, R.id.rl_delete_account, "field 'rl_delete_account'", RelativeLayout.class);
    deleteAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDeleteAccount();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_data, "field 'rl_clear_data' and method 'toCleanData'");
    target.rl_clear_data = Utils.castView(view, R.id.rl_clear_data, "field 'rl_clear_data'", RelativeLayout.class);
    clearDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCleanData();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // A second call finds target already null and throws rather than touching fields of a released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bind_phone = null;
    target.rl_modify_pwd = null;
    target.tv_account_info = null;
    target.rl_change_phone = null;
    target.tv_off_weichat = null;
    target.tv_off_qq = null;
    target.rl_wechat = null;
    target.rl_qq = null;
    target.rl_mp = null;
    target.tv_mp = null;
    target.rl_delete_account = null;
    target.rl_clear_data = null;

    // Clearing the listener breaks the view's link to the anonymous listener, and through it to
    // the activity.
    bindPhoneView.setOnClickListener(null);
    bindPhoneView = null;
    modifyPwdView.setOnClickListener(null);
    modifyPwdView = null;
    changePhoneView.setOnClickListener(null);
    changePhoneView = null;
    deleteAccountView.setOnClickListener(null);
    deleteAccountView = null;
    clearDataView.setOnClickListener(null);
    clearDataView = null;
  }
}
