/*
 * Connects HuiKuanOutofDateActivity's empty_view field to the FrameLayout with id empty_view when
 * constructed, and unbind sets that field back to null.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class HuiKuanOutofDateActivity_ViewBinding implements Unbinder {
    public HuiKuanOutofDateActivity target;

    @UiThread
    public HuiKuanOutofDateActivity_ViewBinding(HuiKuanOutofDateActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view has to
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuiKuanOutofDateActivity_ViewBinding(HuiKuanOutofDateActivity target, View source) {
        this.target = target;

        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuiKuanOutofDateActivity target = this.target;
        // Any second unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empty_view = null;
    }
}
