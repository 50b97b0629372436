/*
 * Binds and releases the ten widget fields of ContractListFragment for ButterKnife. The
 * constructor looks up each view by id in the given root and stores it on the fragment, and unbind
 * sets every one of them back to null. The fragment keeps this instance as the Unbinder returned
 * by ButterKnife.bind and calls unbind from onDestroyView.
 */
package com.sylatia.revenue.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ContractListFragment_ViewBinding implements Unbinder {
  public ContractListFragment target;

  /**
   * Each lookup throws IllegalStateException naming the field if the id is missing from source.
   * The AsType variants also check the view's class.
   */
  @UiThread
  public ContractListFragment_ViewBinding(ContractListFragment target, View source) {
    this.target = target;

    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ivBack = Utils.findRequiredView(source, R.id.ivbtn_left, "field 'ivBack'");
    target.ivbtn_add = Utils.findRequiredViewAsType(source, R.id.ivbtn_add, "field 'ivbtn_add'", ImageView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btn_cancle'", Button.class);
    target.fake_status_bar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fake_status_bar'");
    target.ivbtn_exit = Utils.findRequiredViewAsType(source, R.id.ivbtn_exit, "field 'ivbtn_exit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContractListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the fragment no longer holds views from the destroyed hierarchy.
    target.ll_search = null;
    target.rl_top = null;
    target.btn_right = null;
    target.tv_title = null;
    target.ivBack = null;
    target.ivbtn_add = null;
    target.et_input = null;
    target.btn_cancle = null;
    target.fake_status_bar = null;
    target.ivbtn_exit = null;
  }
}
