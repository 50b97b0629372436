/*
 * Shows and updates one shared popup that reports sync progress from SyncState. refresh() is meant
 * to be called repeatedly: it closes the popup once sync has ended, creates the popup on the first
 * call, and on later calls only updates the text and progress bar. showPopup() inflates the
 * layout, dims the window, caches the child views and starts a blinking image that cycles through
 * four tip pictures. All of this state is held on a single lazily created instance, so every
 * caller shares one popup.
 */
package app.sync2;

import android.view.Gravity;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.event.SyncState;

import com.zyyoona7.popup.EasyPopup;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.common.PopSyncEntity;

/**
 * 同步弹出框管理类
 */
public class SyncPopupManager {

    /**
     * getInstance() creates this on its first call and returns the same object afterwards.
     */
    public static SyncPopupManager instance;
    public EasyPopup popup;

    /**
     * Set to true in showPopup() and cleared in dismiss(); resumeAnimation() restarts the blink
     * only while it is true.
     */
    public boolean popupShowing = false;

    public NumberProgressBar progressBar;
    public TextView syncInfoView;
    public ImageView tipsImage;
    public LinearLayout tipsLayout;
    public AppCompatActivity activity;

    /**
     * Must equal the length of tipImageIds, since showNextTip() wraps its index at TIP_COUNT - 1.
     */
    public final int TIP_COUNT = 4;
    public int tipIndex = 0;
    public int[] tipImageIds = new int[]{
            R.mipmap.img_sync_contract,
            R.mipmap.img_sync_download,
            R.mipmap.img_sync_user,
            R.mipmap.img_sync_plan
    };

    public SyncPopupManager() {
    }

    public static SyncPopupManager getInstance() {
        if (instance == null) {
            instance = new SyncPopupManager();
        }
        return instance;
    }

    /**
     * 关闭弹出框
     */
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
            // Clearing popup is what makes the next refresh() build a fresh popup instead of
            // updating views that belong to this dismissed one.
            popup = null;
            popupShowing = false;
        }
    }

    /**
     * 构建同步操作结果
     */
    public final PopSyncEntity buildSyncEntity() {
        // 正在同步
        boolean stop = SyncState.isSyncEnded();
        if (stop) {
            // A null result means sync has ended; refresh() and show() treat it as the signal to
            // leave no popup open.
            return null;
        }

        PopSyncEntity syncEntity = new PopSyncEntity();
        String status = SyncState.getSyncStatusText();
        int downLoadSuccess = SyncState.countCompletedSteps();
        int downLoadSum = SyncState.getTotalSteps();
        // For a status text S with 3 of 10 steps completed, this yields S followed by (3/10) and a
        // trailing space.
        String syncInfo = String.format("%s （%d/%d) ", status, downLoadSuccess, downLoadSum);

        if (stop) {
            syncInfo = "同步完成";
        }
        syncEntity.setSyncInfo(syncInfo);
        return syncEntity;
    }

    /**
     * 弹出或刷新同步进度
     */
    public void refresh(AppCompatActivity appCompatActivity) {
        activity = appCompatActivity;

        // Reaching here after the sync has finished closes any open popup, and dismiss() does
        // nothing when none is showing.
        if (SyncState.isSyncEnded()) {
            dismiss();
            return;
        }

        PopSyncEntity popSyncEntity = SyncPopupManager.getInstance().buildSyncEntity();
        if (popSyncEntity == null) {
            if (popup != null) {
                dismiss();
            }
            return;
        }
        // A non-null popup implies showPopup() already cached syncInfoView and progressBar, so the
        // else branch only updates their content.
        if (popup == null) {
            showPopup(appCompatActivity, popSyncEntity);
        } else {
            syncInfoView.setText(popSyncEntity.getSyncInfo());
            progressBar.setProgress(SyncState.getSyncProgressPercent());
        }
    }

    public final void startBlinkAnimation() {
        final AnimationSet animationSet = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0.8f, 1.0f);
        animation.setDuration(1000);
        animationSet.addAnimation(animation);
        // Each time the set ends, the listener restarts it and advances to the next tip image, so
        // the picture changes once per cycle.
        animationSet.setRepeatCount(Animation.INFINITE);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tipsImage.startAnimation(animationSet);
                showNextTip();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        tipsImage.startAnimation(animationSet);
    }

    public final void dimBackground(AppCompatActivity activity) {
        if (popup == null) {
            return;
        }

        // Both listeners share this one params object, so the dismiss listener restores the same
        // window attributes that the show listener dimmed to 0.6.
        final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        //保证添加背景的代码在开启PopView之前
        popup.setOnRealWHAlreadyListener(new EasyPopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(EasyPopup popup, int width, int height) {
                params.alpha = 0.6f;
                activity.getWindow().setAttributes(params);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                activity.getWindow().setAttributes(params);
            }
        });
    }

    public final void resumeAnimation() {
        if (popupShowing && tipsImage != null) {
            startBlinkAnimation();
        }
    }

    public final void showNextTip() {
        tipsImage.setImageResource(tipImageIds[tipIndex]);
        // For example, with tipIndex at 3 the fourth image is shown and the index wraps to 0, so
        // images repeat in order 0, 1, 2, 3.
        if (tipIndex >= TIP_COUNT - 1) {
            tipIndex = 0;
        } else {
            tipIndex++;
        }
    }

    /**
     * 显示同步进度弹出框
     */
    public final void showPopup(AppCompatActivity activity, PopSyncEntity popSyncEntity) {
        if (activity == null) {
            return;
        }

        // A new popup replaces the field without dismissing any previous one; refresh() and show()
        // only call this when popup is null or has just been dismissed.
        popup = new EasyPopup(activity)
                .setContentView(R.layout.popup_first_sync_data)
                .setFocusAndOutsideEnable(false)
                .apply();

        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        dimBackground(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);


        // This flag and tipsImage must both be set before resumeAnimation(), which checks both and
        // otherwise starts nothing.
        popupShowing = true;
        syncInfoView = (TextView) popup.findViewById(R.id.tv_sync_info);
        progressBar = (NumberProgressBar) popup.findViewById(R.id.npb_sync_data);
        tipsImage = (ImageView) popup.findViewById(R.id.iv_tips);
        tipsLayout = (LinearLayout) popup.findViewById(R.id.ll_img_tips);

        syncInfoView.setText(popSyncEntity.getSyncInfo());
        progressBar.setProgress(SyncState.getSyncProgressPercent());

        resumeAnimation();
    }

    // syncState is not used; the popup always shows the current sync state
    public void show(AppCompatActivity activity, int syncState) {
        SyncPopupManager mgr = SyncPopupManager.getInstance();
        // The entity is built before dismissing, and any current popup is closed and recreated
        // from scratch. If sync has ended, the popup stays closed.
        PopSyncEntity popSyncEntity = mgr.buildSyncEntity();
        dismiss();
        if (popSyncEntity == null) {
            return;
        }
        showPopup(activity, popSyncEntity);
    }
}
