/*
 * Binds LoginActivity's phone, password and login-button fields, and wires four click targets
 * (forgot password, register, QQ and WeChat login) to the matching activity methods. The returned
 * InnerUnbinder keeps those four views, so unbind can both clear the fields and detach their
 * listeners.
 */
package com.sylatia.jihetong.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // The description names a method rather than a field because this view is used only for its
    // click handler. The view is stored on the unbinder so the listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwdClick'");
    unbinder.forgetPwdView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // does not open two screens or start two authorizations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwdClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'registerClick'");
    unbinder.registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivbtn_qq, "method 'qqLoginClick'");
    unbinder.qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLoginClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivbtn_wechat, "method 'wechatLoginClick'");
    unbinder.wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLoginClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    View forgetPwdView;

    View registerView;

    View qqView;

    View wechatView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second call: target is nulled after the first unbind, so repeating it
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.et_phone = null;
      target.et_pwd = null;
      target.btn_login = null;

      // The click views themselves are not nulled. Removing their listeners drops the anonymous
      // listeners that capture target.
      forgetPwdView.setOnClickListener(null);

      registerView.setOnClickListener(null);

      qqView.setOnClickListener(null);

      wechatView.setOnClickListener(null);
    }
  }
}
