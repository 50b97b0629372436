// Stand-in for EasyPopup (com.zyyoona7.popup, not served): a PopupWindow built from a layout and
// shown beside an anchor view.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class EasyPopup {

    public interface OnRealWHAlreadyListener {
        void onRealWHAlready(EasyPopup popup, int popWidth, int popHeight);
    }

    public final Context context;
    private final PopupWindow popupWindow = new PopupWindow();
    private View contentView;
    private int contentLayoutId;
    private int animationStyle;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDim;
    private OnRealWHAlreadyListener onRealWHAlreadyListener;
    private PopupWindow.OnDismissListener onDismissListener;

    public EasyPopup(Context context) {
        this.context = context;
    }

    public EasyPopup setContentView(int layoutId) {
        this.contentLayoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    /** Dims the activity behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean dim) {
        this.backgroundDim = dim;
        return this;
    }

    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(contentLayoutId, null);
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(animationStyle);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setOnDismissListener(() -> {
            dimBackground(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public EasyPopup setOnRealWHAlreadyListener(OnRealWHAlreadyListener listener) {
        this.onRealWHAlreadyListener = listener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.onDismissListener = listener;
        return this;
    }

    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    /** Shows below the anchor (the gravities are kept for the caller; x, y shift the popup). */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        beforeShow();
        // vertGravity and horizGravity are ignored here; the library uses them to place the popup
        // above, below, left or right of the anchor and to align it there.
        popupWindow.showAsDropDown(anchor, x, y);
    }

    /** Shows in the window of the parent view, placed by the gravity. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        beforeShow();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    private void beforeShow() {
        if (contentView == null) {
            apply();
        }
        contentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        if (backgroundDim) {
            dimBackground(0.7f);
        }
        if (onRealWHAlreadyListener != null) {
            // This stub measures the size unconstrained before the popup shows; the library
            // reports it from a layout listener once the content has been laid out.
            onRealWHAlreadyListener.onRealWHAlready(this, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }

    private void dimBackground(float alpha) {
        if (backgroundDim && context instanceof Activity) {
            Window window = ((Activity) context).getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
