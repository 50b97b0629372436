/*
 * Binds UserInfoActivity's eight view fields to their layout views and clears them again. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each id in the given view and assigns the result; the quoted field name is used in
 * ButterKnife's error if a view is missing or has the wrong type.
 */
package com.sylatia.revenue.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards.
     */
    public UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
        this.target = target;

        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.tvCompanyRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_company_register_date, "field 'tvCompanyRegisterDate'", TextView.class);
        target.etCompanyRegisterDate = Utils.findRequiredViewAsType(source, R.id.et__company_register_date, "field 'etCompanyRegisterDate'", EditText.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // unbind may be called only once: the first call nulls target and every bound field, so a
        // second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.et_name = null;
        target.tv_phone = null;
        target.et_phone = null;
        target.tvCompanyName = null;
        target.etCompanyName = null;
        target.tvCompanyRegisterDate = null;
        target.etCompanyRegisterDate = null;

    }
}
