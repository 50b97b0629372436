/*
 * Connects CompanyAccountEditActivity to its layout. The constructor looks up each view by id,
 * stores it in the activity's field and installs click listeners that forward taps to
 * onViewClicked or saveClick. The seven view fields keep the clickable views so that unbind can
 * detach their listeners, after it has cleared every activity field and dropped the target. The
 * binding must be built after the layout is set, and unbind may be called only once.
 */
package com.sylatia.revenue.ui.company;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class CompanyAccountEditActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value marks the binding as already
	 * released.
	 */
	public CompanyAccountEditActivity target;

	/**
	 * These seven fields hold the six row layouts and the save button in binding order. They are
	 * kept only so unbind can remove the click listeners.
	 */
	public View view2131231367;
	public View view2131231372;
	public View view2131231366;
	public View view2131231415;
	public View view2131231434;
	public View view2131231369;
	public View view2131230921;

	/**
	 * Uses the window's decor view as the search root, so the whole activity layout is covered.
	 */
	@UiThread
	public CompanyAccountEditActivity_ViewBinding(CompanyAccountEditActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CompanyAccountEditActivity_ViewBinding(final CompanyAccountEditActivity target, View source) {
		this.target = target;

		// Scratch reference reused for each clickable view: it is found as a plain View, cast into
		// the activity field, saved for unbind and then given its listener.
		View view;
		// Each required lookup throws an exception naming the field when the id is missing from
		// the layout or the view has another type. A layout change therefore fails here rather
		// than as a later null.
		target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
		target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
		target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
		target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
		target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
		target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
		target.tv_key = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tv_key'", TextView.class);
		target.et_key = Utils.findRequiredViewAsType(source, R.id.et_key, "field 'et_key'", EditText.class);
		target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
		target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
		target.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
		target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
		target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
		// vline is declared as a plain View, so no cast is needed.
		target.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
		target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_account_name, "field 'llAccountName' and method 'onViewClicked'");
		target.llAccountName = Utils.castView(view, R.id.ll_account_name, "field 'llAccountName'", LinearLayout.class);
		view2131231367 = view;
		// DebouncingOnClickListener drops repeat taps that arrive in quick succession. Each row
		// listener passes the tapped view on, so onViewClicked can switch on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
		target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
		view2131231372 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onViewClicked'");
		target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", LinearLayout.class);
		view2131231366 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_key, "field 'llKey' and method 'onViewClicked'");
		target.llKey = Utils.castView(view, R.id.ll_key, "field 'llKey'", LinearLayout.class);
		view2131231415 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
		target.llPhone = Utils.castView(view, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
		view2131231434 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
		target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
		view2131231369 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});

		view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'saveClick'");
		target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
		view2131230921 = view;
		// The save listener ignores the tapped view and calls saveClick with no argument, matching
		// that method's signature.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.saveClick();
			}
		});

		// The root layout is bound last and has no click listener, so unbind nulls it without a
		// matching view field.
		target.activityRecordInAccount = Utils.findRequiredViewAsType(source, R.id.activity_record_in_account, "field 'activityRecordInAccount'", RelativeLayout.class);
	}

	/**
	 * Order matters: target is cleared first so a second call throws, then every activity field is
	 * nulled, and last the stored views lose their listeners, which refer to the target.
	 */
	@Override
	@CallSuper
	public void unbind() {
		CompanyAccountEditActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Clearing this first makes any later call reach the exception above.
		this.target = null;

		target.tv_account_name = null;
		target.et_account_name = null;
		target.tv_bank = null;
		target.et_bank = null;
		target.tv_account = null;
		target.et_account = null;
		target.tv_key = null;
		target.et_key = null;
		target.tv_phone = null;
		target.et_phone = null;
		target.et_address = null;
		target.ivbtnLeft = null;
		target.tvTitle = null;
		target.btnRight = null;
		target.tvRight = null;
		target.rlHead = null;
		target.vline = null;
		target.rlTop = null;
		target.llAccountName = null;
		target.llBank = null;
		target.llAccount = null;
		target.llKey = null;
		target.llPhone = null;
		target.llAddress = null;
		target.btnSave = null;
		target.activityRecordInAccount = null;

		// Removing each listener drops its reference to the activity. Nulling the view field
		// afterwards leaves this binding holding no views.
		view2131231367.setOnClickListener(null);
		view2131231367 = null;
		view2131231372.setOnClickListener(null);
		view2131231372 = null;
		view2131231366.setOnClickListener(null);
		view2131231366 = null;
		view2131231415.setOnClickListener(null);
		view2131231415 = null;
		view2131231434.setOnClickListener(null);
		view2131231434 = null;
		view2131231369.setOnClickListener(null);
		view2131231369 = null;
		view2131230921.setOnClickListener(null);
		view2131230921 = null;
	}
}
