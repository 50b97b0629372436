/*
 * Copies the eight views of the backup-registration layout, including the QQ and WeChat image
 * buttons, onto RegisterToBackupActivity's fields, and returns an object that clears them. bind
 * resolves each id from source, casts the view to the field's type and assigns it to target.
 * InnerUnbinder holds target until unbind nulls the same eight fields, after which another unbind
 * throws IllegalStateException.
 */
package com.sylatia.jihetong.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.sylatia.revenue.R;

public class RegisterToBackupActivity$$ViewBinder<T extends RegisterToBackupActivity> implements ViewBinder<T> {
  /**
   * Every id is looked up as required, with the quoted field name describing a missing view, so
   * the layout must contain all eight ids; each assignment stands alone, so the lookup order
   * differing from the activity's field order changes nothing.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view = finder.findRequiredView(source, R.id.et_company, "field 'et_company'");
    target.et_company = finder.castView(view, R.id.et_company, "field 'et_company'");
    view = finder.findRequiredView(source, R.id.ivbtn_qq, "field 'ivbtn_qq'");
    target.ivbtn_qq = finder.castView(view, R.id.ivbtn_qq, "field 'ivbtn_qq'");
    view = finder.findRequiredView(source, R.id.ivbtn_wechat, "field 'ivbtn_wechat'");
    target.ivbtn_wechat = finder.castView(view, R.id.ivbtn_wechat, "field 'ivbtn_wechat'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RegisterToBackupActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared check cannot be skipped; nulling target after the field reset
     * is what makes a second call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btn_register = null;
      target.et_company = null;
      target.ivbtn_qq = null;
      target.ivbtn_wechat = null;
      target.et_phone = null;
      target.et_code = null;
      target.btn_send_code = null;
      target.et_pwd = null;
    }
  }
}
