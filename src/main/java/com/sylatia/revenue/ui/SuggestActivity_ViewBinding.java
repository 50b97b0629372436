/*
 * Finds the feedback form's three inputs and two text views, and wires clicks. tv_qq calls
 * clickQQ, tv_phone calls clickPhone on tap and longClickPhone on long press, the left button
 * calls goBack, and the save button calls doSave. Each view that gets a listener is also kept in a
 * field here. This lets unbind detach the listeners, which hold the activity through the captured
 * final target. unbind is single-use like the other bindings.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class SuggestActivity_ViewBinding implements Unbinder {
	public SuggestActivity target;

	/**
	 * These four fields are the only way unbind can reach the views with listeners; ivbtn_left and
	 * btn_save have no field in the activity at all.
	 */
	public View tvQqView;
	public View tvPhoneView;
	public View ivbtnLeftView;
	public View btnSaveView;

	@UiThread
	public SuggestActivity_ViewBinding(SuggestActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
		this.target = target;

		target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
		target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
		target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
		View view;
		// The description names both the field and the method, so a missing view reports
		// everything that depended on it.
		view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tv_qq' and method 'clickQQ'");
		target.tv_qq = Utils.castView(view, R.id.tv_qq, "field 'tv_qq'", TextView.class);
		tvQqView = view;
		// The debouncing listener ignores clicks that arrive before its re-enable step, posted to
		// the main thread, has run. This keeps a quick double tap from firing the handler twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickQQ();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tv_phone', method 'clickPhone', and method 'longClickPhone'");
		target.tv_phone = Utils.castView(view, R.id.tv_phone, "field 'tv_phone'", TextView.class);
		tvPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickPhone();
			}
		});
		// The long-press listener is not debounced and returns the activity's result directly.
		// true consumes the gesture.
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View p0) {
				return target.longClickPhone();
			}
		});
		view = Utils.findRequiredView(source, R.id.ivbtn_left, "method 'goBack'");
		ivbtnLeftView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.goBack();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_save, "method 'doSave'");
		btnSaveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.doSave();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		SuggestActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_content = null;
		target.et_name = null;
		target.et_phone = null;
		target.tv_qq = null;
		target.tv_phone = null;

		// Listeners are removed before the view references are dropped, because the references are
		// needed to reach the views.
		tvQqView.setOnClickListener(null);
		tvQqView = null;
		// tv_phone carries two listeners, so both must be cleared.
		tvPhoneView.setOnClickListener(null);
		tvPhoneView.setOnLongClickListener(null);
		tvPhoneView = null;
		ivbtnLeftView.setOnClickListener(null);
		ivbtnLeftView = null;
		btnSaveView.setOnClickListener(null);
		btnSaveView = null;
	}
}
