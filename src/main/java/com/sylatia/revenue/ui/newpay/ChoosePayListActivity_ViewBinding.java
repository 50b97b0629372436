/*
 * Assigns the search box and add button of ChoosePayListActivity from the window's view and clears
 * them on unbind. No listeners are attached here, since the activity wires its own in
 * initListeners.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ChoosePayListActivity_ViewBinding implements Unbinder {
    public ChoosePayListActivity target;

    @UiThread
    public ChoosePayListActivity_ViewBinding(ChoosePayListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoosePayListActivity_ViewBinding(ChoosePayListActivity target, View source) {
        this.target = target;

        // Throws when either view is missing from the layout or has a different type.
        target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
        target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoosePayListActivity target = this.target;
        // A second call throws instead of clearing fields through a null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_input = null;
        target.btn_add = null;
    }
}
