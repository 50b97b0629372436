/*
 * Looks up HuiKuanPlanActivity's range row and its label by id and stores them in the activity's
 * fields; unbind clears both and works only once, a second call throwing IllegalStateException.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class HuiKuanPlanActivity_ViewBinding implements Unbinder {
    public HuiKuanPlanActivity target;

    @UiThread
    public HuiKuanPlanActivity_ViewBinding(HuiKuanPlanActivity target) {
        // HuiKuanPlanActivity.initViews binds only after setupContentView, so the decor view
        // already holds both ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HuiKuanPlanActivity_ViewBinding(HuiKuanPlanActivity target, View source) {
        this.target = target;

        target.rl_select_date_range = Utils.findRequiredViewAsType(source, R.id.rl_select_date_range, "field 'rl_select_date_range'", RelativeLayout.class);
        // Throws if tv_text is absent or not a TextView, instead of leaving the field null.
        target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuiKuanPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_select_date_range = null;
        target.tv_text = null;
    }
}
