/*
 * Binds the company name text, the contact button and the exit text onto the waiting screen. Both
 * clickable views forward to the same onViewClicked and pass the clicked view, which the activity
 * switches on by id. The two clickable views are kept here so unbind can remove their listeners,
 * and unbind throws if called twice.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class WaitingForApprovalActivity_ViewBinding implements Unbinder {
	public WaitingForApprovalActivity target;

	public View btnContactAdminView;
	public View tvExitView;

	@UiThread
	public WaitingForApprovalActivity_ViewBinding(WaitingForApprovalActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WaitingForApprovalActivity_ViewBinding(final WaitingForApprovalActivity target, View source) {
		this.target = target;

		target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
		View view;
		// The lookup text names the field and the method, so an error for a missing view shows
		// both uses.
		view = Utils.findRequiredView(source, R.id.btn_contact_admin, "field 'btnContactAdmin' and method 'onViewClicked'");
		target.btnContactAdmin = Utils.castView(view, R.id.btn_contact_admin, "field 'btnContactAdmin'", Button.class);
		btnContactAdminView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// p0 is the tapped view; onViewClicked needs it to tell the contact button from
				// the exit text.
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
		target.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
		tvExitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		WaitingForApprovalActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCompanyName = null;
		target.btnContactAdmin = null;
		target.tvExit = null;

		// Listeners are detached while the view references still exist, since after nulling them
		// unbind could no longer reach the views.
		btnContactAdminView.setOnClickListener(null);
		btnContactAdminView = null;
		tvExitView.setOnClickListener(null);
		tvExitView = null;
	}
}
