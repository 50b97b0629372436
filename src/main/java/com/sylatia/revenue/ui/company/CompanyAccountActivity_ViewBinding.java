/*
 * Binds CompanyAccountActivity's annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id with findRequiredViewAsType, which throws if the view is missing or of another type.
 * btn_share comes from R.id.btn_save, the id named in the activity's annotation.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyAccountActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, which is how a second unbind is detected.
     */
    public CompanyAccountActivity target;

    @UiThread
    public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target) {
        // The decor view must already hold the layout, and CompanyAccountActivity calls
        // setContentView just before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyAccountActivity_ViewBinding(CompanyAccountActivity target, View source) {
        this.target = target;

        target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_company_desc = Utils.findRequiredViewAsType(source, R.id.tv_company_desc, "field 'tv_company_desc'", TextView.class);
        target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
        target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
        target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
        target.tv_licenceNum = Utils.findRequiredViewAsType(source, R.id.tv_licenceNum, "field 'tv_licenceNum'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_created_date = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tv_created_date'", TextView.class);
        target.btn_share = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_share'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAccountActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the bound view fields are nulled, so the activity stops referencing these views;
        // its other fields are left alone.
        target.tv_company_name = null;
        target.tv_company_desc = null;
        target.tv_account_name = null;
        target.tv_bank = null;
        target.tv_account = null;
        target.tv_licenceNum = null;
        target.tv_address = null;
        target.tv_phone = null;
        target.tv_created_date = null;
        target.btn_share = null;
    }
}
