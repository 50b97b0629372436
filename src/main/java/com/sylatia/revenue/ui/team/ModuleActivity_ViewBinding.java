/*
 * Connects ModuleActivity's three switch TextViews and its save button to the layout for
 * ButterKnife, and releases them in unbind. The single-argument constructor looks views up in the
 * window's decor view, while the two-argument one takes any root. Each lookup throws if the id is
 * missing or has the wrong type, and the save button's listener calls onClickSave on the target.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ModuleActivity_ViewBinding implements Unbinder {
    public ModuleActivity target;

    /**
     * Kept so unbind can detach the click listener from the save button.
     */
    public View saveView;

    @UiThread
    public ModuleActivity_ViewBinding(ModuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModuleActivity_ViewBinding(final ModuleActivity target, View source) {
        this.target = target;

        target.tv_is_creator_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_creator_switch, "field 'tv_is_creator_switch'", TextView.class);
        target.tv_is_finance_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_finance_switch, "field 'tv_is_finance_switch'", TextView.class);
        target.tv_is_team_switch = Utils.findRequiredViewAsType(source, R.id.tv_is_team_switch, "field 'tv_is_team_switch'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClickSave'");
        saveView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps, so one burst of clicks
        // doesn't open the confirm dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSave();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        ModuleActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_is_creator_switch = null;
        target.tv_is_finance_switch = null;
        target.tv_is_team_switch = null;


        saveView.setOnClickListener(null);
        saveView = null;

    }
}
