/*
 * Connects PaysDetailActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id and stores it in the activity's fields. It also attaches debounced click
 * handlers to the photo and the detail section, which call clickIVPhoto and contentDetail. unbind
 * reverses this once: it nulls every field and detaches both listeners. Any missing or wrongly
 * typed view makes construction throw, so the activity's content view must already be set.
 */
package com.sylatia.revenue.ui.newpay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class PaysDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses a null value to detect a
   * repeated call.
   */
  public PaysDetailActivity boundActivity;

  /**
   * Kept so unbind can remove the photo's click listener; the activity's iv_photo field is cleared
   * separately.
   */
  public View ivPhotoView;

  /**
   * Same role as ivPhotoView, for the content detail section.
   */
  public View contentDetailView;

  @UiThread
  public PaysDetailActivity_ViewBinding(PaysDetailActivity activity) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    PaysDetailActivity bound = boundActivity;
    // A second unbind fails here because the first one already cleared boundActivity.
    if (bound == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    boundActivity = null;

    // Dropping every view reference lets the view tree be collected even if the activity object is
    // still reachable.
    bound.tv_category_name = null;
    bound.tv_customername = null;
    bound.tv_pay_fee = null;
    bound.tv_pay_method = null;
    bound.tv_pay_time = null;
    bound.iv_photo = null;
    bound.iv_sync_status = null;
    bound.tv_remark = null;
    bound.rl_photo = null;
    bound.mProgressBar = null;
    bound.llContent = null;
    bound.ivbtnLeft = null;
    bound.tvTitle = null;
    bound.btnRight = null;
    bound.tvRight = null;
    bound.rlHead = null;
    bound.vline = null;
    bound.rlTop = null;
    bound.ll_content_detail = null;

    // The anonymous listeners capture the activity, so they are removed as well as the view
    // references.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
    contentDetailView.setOnClickListener(null);
    contentDetailView = null;
  }

  @UiThread
  public PaysDetailActivity_ViewBinding(final PaysDetailActivity activity, View source) {
    this.boundActivity = activity;

    activity.tv_category_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_category_name'", TextView.class);
    activity.tv_customername = Utils.findRequiredViewAsType(source, R.id.tv_customername, "field 'tv_customername'", TextView.class);
    activity.tv_pay_fee = Utils.findRequiredViewAsType(source, R.id.tv_pay_fee, "field 'tv_pay_fee'", TextView.class);
    activity.tv_pay_method = Utils.findRequiredViewAsType(source, R.id.tv_pay_method, "field 'tv_pay_method'", TextView.class);
    activity.tv_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tv_pay_time'", TextView.class);
    View view;
    // Found as a plain View first, so one reference can be cast into the typed field and also kept
    // for unbind; a missing id throws with this description.
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'clickIVPhoto'");
    activity.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    // Debounced, so a quick second tap does not call clickIVPhoto twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.clickIVPhoto();
      }
    });
    activity.iv_sync_status = Utils.findRequiredViewAsType(source, R.id.iv_sync_status, "field 'iv_sync_status'", ImageView.class);
    activity.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    activity.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    activity.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    activity.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    activity.ivbtnLeft = Utils.findRequiredViewAsType(source, R.id.ivbtn_left, "field 'ivbtnLeft'", Button.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    activity.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", Button.class);
    activity.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    activity.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // Stored as a plain View, so vline gets no cast and no type check.
    activity.vline = Utils.findRequiredView(source, R.id.vline, "field 'vline'");
    activity.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // Follows the photo view's pattern: a typed field, a stored reference and a debounced
    // contentDetail handler.
    view = Utils.findRequiredView(source, R.id.ll_content_detail, "field 'll_content_detail' and method 'contentDetail'");
    activity.ll_content_detail = Utils.castView(view, R.id.ll_content_detail, "field 'll_content_detail'", LinearLayout.class);
    contentDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.contentDetail();
      }
    });
  }
}
