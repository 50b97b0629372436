/*
 * Connects LoginActivity's layout to the activity in the ButterKnife style. The constructor looks
 * up each required id under a root view, casts it, and assigns it to the activity's
 * package-private fields. It also attaches debounced click listeners, plus one checked-change
 * listener, that call the matching activity methods. Every view that gets a listener is also kept
 * in a field here, so unbind can detach exactly those listeners after nulling the activity's view
 * fields. The binding is single-use: unbind clears target first and refuses to run a second time.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sylatia.revenue.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null afterwards marks the binding as
   * released.
   */
  public LoginActivity target;

  /**
   * Views with a listener are kept in these fields only so unbind can detach them. Views bound
   * purely as activity fields are not kept here.
   */
  public View viewLogin;

  public View viewKeepLoginAccount;

  public View viewSendCode;

  public View viewForgetPwd;

  public View viewRegister;

  public View viewUserAgreements;

  public View viewPrivacy;

  public View viewClear;

  public View viewQq;

  public View viewWechat;

  public View viewDingding;

  public View viewApiLeft;

  public View viewApiRight;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type, so the layout must contain every id bound here.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // btn_login is both a field and a click target, so it is looked up once, cast for the field
    // and kept in viewLogin for its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickLogin'");
    target.btn_login = Utils.castView(view, R.id.btn_login, "field 'btn_login'", Button.class);
    viewLogin = view;
    // DebouncingOnClickListener uses one flag shared by all such listeners and re-enables it by
    // posting to the view. A second tap before that post runs is dropped, even on a different
    // button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // The eye checkbox is bound only as a field; its listener is set in
    // LoginActivity.initListeners.
    target.ivbtn_eye = Utils.findRequiredViewAsType(source, R.id.ivbtn_eye, "field 'ivbtn_eye'", CheckBox.class);
    // The keep-login checkbox gets a checked-change listener rather than a click one, which needs
    // the cast to CompoundButton here and again in unbind.
    view = Utils.findRequiredView(source, R.id.cb_keep_login_account, "field 'cb_keep_login_account' and method 'keepLoginAccountCheckChanged'");
    target.cb_keep_login_account = Utils.castView(view, R.id.cb_keep_login_account, "field 'cb_keep_login_account'", CheckBox.class);
    viewKeepLoginAccount = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.keepLoginAccountCheckChanged(p0, p1);
      }
    });
    target.tl_login_mode = Utils.findRequiredViewAsType(source, R.id.tl_login_mode, "field 'tl_login_mode'", TabLayout.class);
    target.rl_pwd = Utils.findRequiredViewAsType(source, R.id.rl_pwd, "field 'rl_pwd'", RelativeLayout.class);
    target.rl_code = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rl_code'", RelativeLayout.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code' and method 'sendCodeClick'");
    target.btn_send_code = Utils.castView(view, R.id.btn_send_code, "field 'btn_send_code'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendCodeClick();
      }
    });
    // From here on, views are bound only for their click methods and are not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'forgetPwdClick'");
    viewForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPwdClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'registerClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_useragreements, "method 'goUserAgreements'");
    viewUserAgreements = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goUserAgreements();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'goPrivacy'");
    viewPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPrivacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_clear, "method 'clearClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_qq, "method 'qqLoginClick'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_wechat, "method 'wechatLoginClick'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wechatLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivbtn_dingding, "method 'dingdingLoginClick'");
    viewDingding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dingdingLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_api_left, "method 'doLeftClick'");
    viewApiLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLeftClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_api_right, "method 'doRightClick'");
    viewApiRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doRightClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any later access to them in the activity
    // fails.
    target.et_phone = null;
    target.et_pwd = null;
    target.btn_login = null;
    target.ivbtn_eye = null;
    target.cb_keep_login_account = null;
    target.tl_login_mode = null;
    target.rl_pwd = null;
    target.rl_code = null;
    target.et_code = null;
    target.btn_send_code = null;

    // Each kept view loses its listener, so later clicks no longer reach the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    ((CompoundButton) viewKeepLoginAccount).setOnCheckedChangeListener(null);
    viewKeepLoginAccount = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewForgetPwd.setOnClickListener(null);
    viewForgetPwd = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewUserAgreements.setOnClickListener(null);
    viewUserAgreements = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewDingding.setOnClickListener(null);
    viewDingding = null;
    viewApiLeft.setOnClickListener(null);
    viewApiLeft = null;
    viewApiRight.setOnClickListener(null);
    viewApiRight = null;
  }
}
