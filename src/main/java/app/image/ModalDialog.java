/*
 * Shows a centered content view as an overlay inside the host activity's content frame, not in a
 * separate window, with enter and exit animations. The constructor loads both animations, and
 * setContent must run next: it inflates the overlay, finds rootView and wraps the given view in a
 * 280dp container. show() adds the overlay to rootView and plays the enter animation. dismiss()
 * plays the exit animation, and when it ends removeModalView() detaches the overlay, clears
 * isShown and isDismissing and calls the DismissListener. isShowing, dismiss and show read the
 * views that setContent creates.
 */
package app.image;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.haoxilib.R;

import app.util.DensityUtils;

public class ModalDialog {

    public Context context;

    /**
     * Set by show() before the overlay is attached and cleared on removal; isShowing() counts it
     * as showing even when the view is not attached.
     */
    public boolean isShown;

    public ViewGroup rootView;

    public ViewGroup modalView;

    public ViewGroup contentContainer;

    public Animation enterAnimation;

    public Animation exitAnimation;

    public DismissListener dismissListener;

    /**
     * True from the start of the exit animation until removeModalView(), so repeated dismiss calls
     * during the animation do nothing.
     */
    public boolean isDismissing;

    public int gravity = Gravity.CENTER;

    public ModalDialog(Context context) {
        this.context = context;
        loadAnimations();
    }

    public void dismiss() {
        if (isDismissing) {
            return;
        }
        isDismissing = true;

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
               // The removal is posted rather than done inside onAnimationEnd, so the view tree
               // changes after the drawing pass that reports the end of the animation.
               rootView.post(new Runnable() {
                    @Override
                    public void run() {
                        removeModalView();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        contentContainer.startAnimation(exitAnimation);
    }

    public void removeModalView() {
        rootView.removeView(modalView);
        isShown = false;
        isDismissing = false;
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
        }
    }

    public View findViewById2(int id) {
        return contentContainer.findViewById(id);
    }

    public Animation loadEnterAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.modal_in);
    }

    public Animation loadExitAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.modal_out);
    }

    public void loadAnimations() {
        enterAnimation = loadEnterAnimation();
        exitAnimation = loadExitAnimation();
    }

    public void setContent(View contentView) {
        // Replacing content removes any earlier overlay at once, with no exit animation and
        // without calling dismissListener.
        isDismissing = false;
        if (modalView != null && modalView.getParent() != null) {
            ((ViewGroup) modalView.getParent()).removeView(modalView);
            isShown = false;
        }
        // The context must be an AppCompatActivity; the overlay goes into its android.R.id.content
        // frame, so it covers only the activity's content area.
        rootView = (ViewGroup) ((AppCompatActivity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        modalView = (ViewGroup) LayoutInflater.from(context).inflate(com.sylatia.revenue.R.layout.layout_material, rootView, false);
        modalView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        contentContainer = (ViewGroup) modalView.findViewById(com.sylatia.revenue.R.id.content_container);

        // content is 280dp wide and always centered
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(context, 280.0F), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        contentContainer.setLayoutParams(layoutParams);

        contentContainer.removeAllViews();
        contentContainer.addView(contentView);
    }

    public boolean isShowing() {
        // setContent must have run first, because modalView is read directly.
        return modalView.getParent() != null || isShown;
    }

    public final void attachView(View view) {
        rootView.addView(view);
        contentContainer.startAnimation(enterAnimation);
    }

    public ModalDialog setDismissListener(DismissListener l) {
        dismissListener = l;
        return this;
    }

    /**
     * Acts only on the current modalView, so call it after setContent; a later setContent inflates
     * a fresh overlay without this touch listener.
     */
    public ModalDialog setOutsideTouchDismiss(boolean isEnable) {
        if (modalView != null) {
            View outmostContainer = modalView.findViewById(com.sylatia.revenue.R.id.outmost_container);
            if (isEnable) {
                outmostContainer.setOnTouchListener(outsideTouchListener);
            } else {
                outmostContainer.setOnTouchListener(null);
            }
        }
        return this;
    }

    public final View.OnTouchListener outsideTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Dismisses on the first touch-down that reaches the outer container, then returns
            // false, so the event is not marked as consumed.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dismiss();
            }
            return false;
        }
    };

    public void show() {
        if (isShowing()) {
            return;
        }
        isShown = true;
        isDismissing = false;
        attachView(modalView);
        modalView.requestFocus();
    }

    /**
     * 对话框关闭（退出动画结束、视图移除）后的回调
     */
    public interface DismissListener {
        void onDismiss(ModalDialog dialog);
    }
}
