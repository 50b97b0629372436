/*
 * Binds eight views of EditHuikuanPlanActivity to its fields by id through ButterKnife's Utils,
 * and sets those fields back to null on unbind. The single-argument constructor searches the
 * window's decor view, so it needs the content view to be set first. After the first unbind, the
 * activity reference is null and any later unbind throws.
 */
package com.sylatia.revenue.ui.huikuan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class EditHuikuanPlanActivity_ViewBinding implements Unbinder {
  public EditHuikuanPlanActivity activity;

  @UiThread
  public EditHuikuanPlanActivity_ViewBinding(EditHuikuanPlanActivity activity) {
    // The decor view is the search root, so every id below must already be inflated into the
    // window; findRequiredViewAsType fails for an id that is missing or has the wrong type.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditHuikuanPlanActivity_ViewBinding(EditHuikuanPlanActivity activity, View source) {
    this.activity = activity;

    // The quoted description is the name used in ButterKnife's error message when this id cannot
    // be bound.
    activity.tv_contract_totalfee = Utils.findRequiredViewAsType(source, R.id.tv_contract_totalfee, "field 'tv_contract_totalfee'", TextView.class);
    activity.tv_to_receive_fee = Utils.findRequiredViewAsType(source, R.id.tv_to_receive_fee, "field 'tv_to_receive_fee'", TextView.class);
    activity.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    activity.tv_huikuan_total = Utils.findRequiredViewAsType(source, R.id.tv_huikuan_total, "field 'tv_huikuan_total'", TextView.class);
    activity.tv_add_huikuan = Utils.findRequiredViewAsType(source, R.id.tv_add_huikuan, "field 'tv_add_huikuan'", TextView.class);
    activity.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    activity.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    activity.image_guide_5 = Utils.findRequiredViewAsType(source, R.id.image_guide_5, "field 'image_guide_5'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditHuikuanPlanActivity activity = this.activity;
    // A null activity means unbind has already run once, so a second call fails loudly instead of
    // passing silently.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so this binding no longer holds on
    // to the activity.
    this.activity = null;

    activity.tv_contract_totalfee = null;
    activity.tv_to_receive_fee = null;
    activity.ll_content = null;
    activity.tv_huikuan_total = null;
    activity.tv_add_huikuan = null;
    activity.btn_save = null;
    activity.tv_skip = null;
    activity.image_guide_5 = null;
  }
}
