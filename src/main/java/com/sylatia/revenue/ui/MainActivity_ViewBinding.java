/*
 * Binds the main screen's tab container, eight radio buttons, loading image and two text views
 * from a layout onto the matching fields of the activity, and clears those fields again in unbind.
 * The one-argument constructor passes the window's decor view to the two-argument one as the
 * search root. Binding happens once per instance, and unbind may run at most once because a second
 * call finds no target and throws.
 */
package com.sylatia.revenue.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class MainActivity_ViewBinding implements Unbinder {
	public MainActivity target;

	@UiThread
	public MainActivity_ViewBinding(MainActivity target) {
		// The decor view is the root of the whole window, so lookups cover everything set by
		// setContentView; call this only after the content view has been set, or the required
		// lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		// Each required lookup fails with an exception that names the field if the id is absent
		// from the layout or the view has a different type.
		target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
		target.rdo_home = Utils.findRequiredViewAsType(source, R.id.rdo_home, "field 'rdo_home'", RadioButton.class);
		target.rdo_receive = Utils.findRequiredViewAsType(source, R.id.rdo_receive, "field 'rdo_receive'", RadioButton.class);
		target.rdo_contract = Utils.findRequiredViewAsType(source, R.id.rdo_contract, "field 'rdo_contract'", RadioButton.class);
		target.rdo_pay = Utils.findRequiredViewAsType(source, R.id.rdo_pay, "field 'rdo_pay'", RadioButton.class);
		target.rdo_pay_order = Utils.findRequiredViewAsType(source, R.id.rdo_pay_order, "field 'rdo_pay_order'", RadioButton.class);
		target.rdo_customer = Utils.findRequiredViewAsType(source, R.id.rdo_customer, "field 'rdo_customer'", RadioButton.class);
		target.rdo_mine = Utils.findRequiredViewAsType(source, R.id.rdo_mine, "field 'rdo_mine'", RadioButton.class);
		target.rdo_operation = Utils.findRequiredViewAsType(source, R.id.rdo_operation, "field 'rdo_operation'", RadioButton.class);
		target.img_loading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'img_loading'", ImageView.class);
		target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
		target.tv_point_new_add = Utils.findRequiredViewAsType(source, R.id.tv_point_new_add, "field 'tv_point_new_add'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainActivity target = this.target;
		// Clearing target before nulling the fields means a repeated unbind throws instead of
		// passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ll_tab = null;
		target.rdo_home = null;
		target.rdo_receive = null;
		target.rdo_contract = null;
		target.rdo_pay = null;
		target.rdo_pay_order = null;
		target.rdo_customer = null;
		target.rdo_mine = null;
		target.rdo_operation = null;
		target.img_loading = null;
		target.tv_point = null;
		target.tv_point_new_add = null;
	}
}
