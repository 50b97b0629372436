/*
 * Connects the fragment's views to its fields by id and links the add button to addProject(), and
 * unbind() undoes both. The constructor looks up each required view, and unbind clears the target
 * first so that a second call fails.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ProjectListFragment_ViewBinding implements Unbinder {
	public ProjectListFragment target;
	/**
	 * Kept so that unbind can detach the click listener.
	 */
	public View addButton;

	@UiThread
	public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
		this.target = target;

		target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
		target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
		target.ivbtn_left = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtn_left'", Button.class);
		View addButton = Utils.findRequiredView(source, R.id.ivbtn_add, "method 'addProject'");
		this.addButton = addButton;
		// The debouncing listener ignores rapid repeated taps, so addProject is not started twice
		// by one burst of taps.
		addButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.addProject();
			}
		});
	}

	@Override @CallSuper public void unbind() {
		ProjectListFragment target = this.target;
		// Because target is cleared first, calling unbind twice throws here instead of touching
		// fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_input = null;
		target.btn_right = null;
		target.ivbtn_left = null;

		// Removing the listener drops the anonymous listener's hold on the fragment.
		addButton.setOnClickListener(null);
		addButton = null;
	}
}
