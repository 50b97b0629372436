/*
 * Connects InviteScanCodeActivity to its layout. The constructor finds the four views named by
 * @BindView and stores them in the activity's fields. It also attaches click listeners to the save
 * and share buttons that call doSaveImage and doShareImage. unbind reverses all of this and may
 * run only once.
 */
package com.sylatia.revenue.ui.team;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylatia.revenue.R;

public class InviteScanCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  public InviteScanCodeActivity target;

  public View saveButtonView;

  public View shareButtonView;

  @UiThread
  public InviteScanCodeActivity_ViewBinding(InviteScanCodeActivity target) {
    // Uses the window's decor view as the root, so each lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteScanCodeActivity_ViewBinding(final InviteScanCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the member in that error.
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'doSaveImage'");
    saveButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap starts only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to Button, the parameter type of doSaveImage.
        target.doSaveImage(Utils.castParam(v, "doClick", 0, "doSaveImage", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'doShareImage'");
    shareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShareImage();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteScanCodeActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_company = null;
    target.iv_code = null;
    target.tv_name = null;
    target.ll_code = null;

    // Listeners are removed so the buttons no longer hold this binding or, through it, the
    // activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
