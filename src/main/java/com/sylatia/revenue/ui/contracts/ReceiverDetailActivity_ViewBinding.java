/*
 * ButterKnife binder for ReceiverDetailActivity. It assigns the progress bar, photo and sync icon
 * fields by id, and routes taps on the photo to clickIVPhoto through a debouncing listener. The
 * photo view is kept in ivPhotoView so unbind can remove that listener. unbind nulls the fields
 * and throws if called twice.
 */
package com.sylatia.revenue.ui.contracts;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class ReceiverDetailActivity_ViewBinding implements Unbinder {
  public ReceiverDetailActivity target;

  public View ivPhotoView;

  @UiThread
  public ReceiverDetailActivity_ViewBinding(ReceiverDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiverDetailActivity_ViewBinding(final ReceiverDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.mProgressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_photo, "field 'iv_photo' and method 'clickIVPhoto'");
    target.iv_photo = Utils.castView(view, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    ivPhotoView = view;
    // ButterKnife's DebouncingOnClickListener filters repeated clicks before clickIVPhoto is
    // called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickIVPhoto();
      }
    });
    target.ivSyncStatus = Utils.findRequiredViewAsType(source, R.id.iv_sync_status, "field 'ivSyncStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiverDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.iv_photo = null;
    target.ivSyncStatus = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    ivPhotoView.setOnClickListener(null);
    ivPhotoView = null;
  }
}
