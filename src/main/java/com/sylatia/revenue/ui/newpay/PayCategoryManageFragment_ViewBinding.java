/*
 * Wires PayCategoryManageFragment to its layout. It looks up each bound view in the source view
 * and assigns it to the matching fragment field. It also sends btn_right clicks to doSave through
 * a DebouncingOnClickListener. unbind undoes all of this once.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PayCategoryManageFragment_ViewBinding implements Unbinder {
    public PayCategoryManageFragment target;

    public View btnRightView;

    @UiThread
    public PayCategoryManageFragment_ViewBinding(final PayCategoryManageFragment target, View source) {
        this.target = target;

        View view;
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        // A single lookup serves both the btn_right field and the click target. The view is kept
        // in btnRightView so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'doSave'");
        target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", Button.class);
        btnRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doSave();
            }
        });
        target.tv_tip_head = Utils.findRequiredViewAsType(source, R.id.tv_tip_head, "field 'tv_tip_head'", TextView.class);
        target.ll_content_custom = Utils.findRequiredViewAsType(source, R.id.ll_content_custom, "field 'll_content_custom'", LinearLayout.class);
        // fake_status_bar is bound as a plain View because the fragment only changes its
        // visibility.
        target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PayCategoryManageFragment target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.btn_right = null;
        target.tv_tip_head = null;
        target.ll_content_custom = null;
        target.fake_status_bar = null;

        btnRightView.setOnClickListener(null);
        btnRightView = null;

    }
}
