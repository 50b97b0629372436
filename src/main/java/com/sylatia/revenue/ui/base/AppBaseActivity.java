/*
 * Base for the app's activities, gathering shared header, status bar and lifecycle work.
 * Subclasses call setHeader or one of its variants after setting their layout: it finds the title,
 * left and right buttons by id and wires the left button to exitActivity. Lifecycle overrides
 * apply the header status bar color on create and report page start and end to Umeng analytics on
 * resume and pause. They also pass activity results to the Umeng share API and unregister from
 * EventBus on destroy if registerEventBus was called. It further offers a one-time guide overlay,
 * keyboard helpers, a double-tap detector for the top bar and status bar padding helpers.
 */
package com.sylatia.revenue.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylatia.haoxilib.activity.BaseActivity;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.event.GlobalEventBus;
import app.event.MessageEvent;
import app.share.ShareListener;
import app.util.DialogUtils;
import app.util2.GuideUtil;
import app.util2.Logger;
import app.util2.WindowUtil;

public abstract class AppBaseActivity extends BaseActivity {

    public TextView titleView;
    public Button leftButton;
    public Button rightButton;
    /**
     * lastTapTime, secondTapTime and firstTap hold the double-tap state for onTopTap; firstTap
     * true means the next tap starts a new pair.
     */
    public long lastTapTime = 0;
    public long secondTapTime = 0;
    public boolean firstTap = true;
    /**
     * Drawable for showGuideOverlay; 0 means no overlay image is added. Set it through
     * setOverlayResId before showing the guide.
     */
    public int overlayResId = 0;
    /**
     * Handed to createShareHandle in promptRatingIfNeeded.
     */
    public UMShareListener shareListener = new ShareListener();

    public static int getStatusBarHeight(Context context) {
        final Resources resources = context.getResources();
        // Looks up the platform's status bar height dimension by name; the result is in pixels.
        final int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    /**
     * Hook run after a back press has gone through exitActivity; empty here.
     */
    public void afterBackPressed() {

    }

    public void registerEventBus() {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    /**
     * Shows the guide image for guideName once. If GuideUtil already records it, the window is
     * restored and nothing is added. Otherwise the status bar is made translucent, and when the
     * content view sits in a FrameLayout and overlayResId is set, a full-screen image is stacked
     * on top. Tapping it restores the window, removes the image and records the guide, so later
     * calls take the early return.
     */
    public void showGuideOverlay(final String guideName) {
        View contentView = this.getWindow().getDecorView().findViewById(R.id.my_content_view);
        if (contentView == null) return;
        if (GuideUtil.isGuideShown(this, guideName)) {
            hideGuideOverlay();
            return;
        }
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewParent vpContentView = contentView.getParent();
        if (vpContentView instanceof FrameLayout) {

            final FrameLayout frmContentView = (FrameLayout) vpContentView;
            if (overlayResId != 0) {
                final ImageView imgOverlay = new ImageView(this);
                FrameLayout.LayoutParams lpImage = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imgOverlay.setLayoutParams(lpImage);
                imgOverlay.setScaleType(ImageView.ScaleType.FIT_XY);
                imgOverlay.setImageResource(overlayResId);
                imgOverlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideGuideOverlay();
                        frmContentView.removeView(imgOverlay);
                        GuideUtil.markGuideShown(getApplicationContext(), guideName);
                    }
                });
                frmContentView.addView(imgOverlay);
            }
        }
    }

    public void hideGuideOverlay() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        WindowUtil.restoreWindow(this);
    }

    public void onPrepareHeader() {

    }

    /**
     * Turns msg.what back into a MessageType; only MSG_KILL_YOURSELF acts, finishing this
     * activity, and every other type is ignored.
     */
    public void handleMessage2(Message msg) {
        MessageEvent.MessageType type = MessageEvent.MessageType.fromValue(msg.what);
        switch (type) {
            case MSG_KILL_YOURSELF:
                finish();
                break;
            default:
                break;
        }
    }

    public void hideKeyboard() {
        // Uses the decor view's token, so no focused field needs to be known.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    public void hideKeyboard(EditText focusView) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
    }


    // 绑定左边按钮事件
    public void bindLeftButton() {
        // When the layout has no ivbtn_left the method returns and leftButton stays null.
        leftButton = (Button) findViewById(R.id.ivbtn_left);
        if (leftButton == null) return;
        leftButton.setOnClickListener(this::onLeftButtonClick);
    }

    // 设置 导航标题和左边按钮
    public void setTitleAndLeftButton(int res) {
        // Unlike setHeader, tv_title must exist here because it is used without a null check; the
        // right button is only looked up, not configured.
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(res);
        bindLeftButton();
        rightButton = (Button) findViewById(R.id.btn_right);
    }


    public void setHeader(int title, int btnName, View.OnClickListener listener) {
        String _title = getResources().getString(title);
        this.setHeader(_title, btnName, listener);
    }

    /**
     * Here the right button is shown whenever btnName is nonzero, even with a null
     * rightButtonListener; ivbtn_left, tv_title and btn_right must all be in the layout.
     */
    public void setHeaderWithActions(int title, int btnName, View.OnClickListener leftButtonListener, View.OnClickListener rightButtonListener) {
        findViewById(R.id.ivbtn_left).setOnClickListener(leftButtonListener);

        ((TextView) findViewById(R.id.tv_title)).setText(title);

        rightButton = (Button) findViewById(R.id.btn_right);

        if (btnName != 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(btnName);
            rightButton.setOnClickListener(rightButtonListener);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The right button keeps whatever state the layout gives it; only the reference is stored.
     */
    public void setHeaderWithLeft(int title, View.OnClickListener leftButtonListener) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.ivbtn_left).setOnClickListener(leftButtonListener);

        rightButton = (Button) findViewById(R.id.btn_right);
    }

    /**
     * 设置上部
     *
     * @param title 头标题
     */
    public void setHeaderTitle(String title) {
        // Passing 0 and null makes setHeader hide the right button.
        this.setHeader(title, 0, null);
    }

    /**
     * 设置上部
     *
     * @param title    头标题
     * @param btnName  右边按钮， 0 不用设置，可用R.string.name
     * @param listener 右边点击事件
     */
    public void setHeader(String title, int btnName, View.OnClickListener listener) {
        // 设置标题
        titleView = (TextView) findViewById(R.id.tv_title);
        // Null checks let screens whose layout lacks a title or right button still call this.
        if (null != titleView) {
            titleView.setText(title);
        }

        bindLeftButton();

        rightButton = (Button) findViewById(R.id.btn_right);
        if (null != rightButton) {
            // Both a label and a listener are needed to show the button; INVISIBLE rather than
            // GONE keeps its space in the header layout.
            if (0 != btnName&&null!=listener) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(btnName);
                rightButton.setOnClickListener(listener);
            } else {
                rightButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void onCreateHeader() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    /**
     * The left header button takes the same exit path as back, including hiding the keyboard.
     */
    public final void onLeftButtonClick(View v) {
        this.exitActivity();
    }

    /**
     * Two taps less than 300 ms apart fire onDoubleTap. Taps at 1000 and 1250 ms differ by 250 and
     * fire; taps at 1000 and 1400 ms differ by 400 and do not. Either way the state resets, so a
     * third tap starts a new pair instead of pairing with the second.
     */
    public final void onTopTap(DoubleTapListener doubleTapListener, View view) {
        if (firstTap) {
            lastTapTime = System.currentTimeMillis();
            firstTap = false;
        } else if (!firstTap) {
            secondTapTime = System.currentTimeMillis();
            if (secondTapTime - lastTapTime < 300) {
                doubleTapListener.onDoubleTap();
            }
            lastTapTime = 0;
            secondTapTime = 0;
            firstTap = true;
        }
    }

    public void exitActivity() {
        hideKeyboard();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also passed to the Umeng share API after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() runs first, then exitActivity hides the keyboard and finishes,
        // then the afterBackPressed hook runs.
        super.onBackPressed();
        this.exitActivity();
        afterBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar color is applied after the base class setup on each creation.
        initStatusBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration is optional through registerEventBus, so unregistering happens only when
        // this instance was registered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.info("结束友盟访问路径：" + this.getClass().getName());
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so once the count reaches the threshold the share handle is
        // created each time the screen returns.
        promptRatingIfNeeded();
        Logger.info("注册友盟访问路径：" + this.getClass().getName());
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);

        // Pending messages are flushed, then data is synced only when AppContext reports no mobile
        // connection.
        AppContext.flushMessages();
        if (!AppContext.getInstance().isMobileConnected()) {
            AppContext.getInstance().syncData();
        }
    }


    /**
     * Wraps the type's numeric value in a Message and dispatches it under the invoker's class
     * name; a receiver can map it back with MessageType.fromValue, as handleMessage2 does.
     */
    public void sendMessage(MessageEvent.MessageType type, Class invoker) {
        Message message = new Message();
        message.what = type.getValue();
        GlobalEventBus.dispatchEvent(message, invoker.getName());
    }


    /**
     * Empty and without super, so results reach only subclasses that override this.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }


    public void setOverlayResId(int overlayResId) {
        this.overlayResId = overlayResId;
    }

    /**
     * Pads the view with id mScrollView by the status bar height, so its content starts below the
     * bar when the window draws under it. That view must be a LinearLayout; screens without it are
     * skipped.
     */
    public void applyStatusBarPadding() {
        int statusBarHeight = getStatusBarHeight(this);
        LinearLayout llHead = (LinearLayout) findViewById(R.id.mScrollView);
        if (llHead == null) {
            return;
        }
        setTopPadding(llHead, statusBarHeight);

    }

    public void initStatusBar() {
        // Uses the shared header color; the last argument is the alpha of the library's dark
        // overlay, and 0 leaves the color unchanged.
        com.jaeger.library.StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, com.sylatia.haoxilib.R.color.header_color), 0);
    }

    public void setTopDoubleTapListener(DoubleTapListener listener) {
        // rl_top must be in the layout; every click feeds onTopTap with the same listener.
        findViewById(R.id.rl_top).setOnClickListener((view) -> {
            onTopTap(listener, view);
        });
    }


    public interface DoubleTapListener {
        void onDoubleTap();
    }

    /**
     * 设置透明状态栏
     */
    public void setTransparentStatusBar() {
        // The translucent flag is set and later cleared. The final state comes from the
        // layout-fullscreen UI flags, FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS and transparent bar
        // colors, which let content draw behind both bars.
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyStatusBarPadding();

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Repeating the padding gives the same result, because setTopPadding replaces the top
        // padding rather than adding to it: a 72 px bar gives 72 both times.
        applyStatusBarPadding();
    }

    /**
     * Left, right and bottom padding are kept; a null view is ignored.
     */
    public void setTopPadding(View view, int padding) {
        if (view == null) return;
        view.setPadding(view.getPaddingLeft(), padding, view.getPaddingRight(), view.getPaddingBottom());
    }

    public ProgressDialog showProgressDialog(String msg) {
        return DialogUtils.showProgressDialog(this, msg, () -> {
        });
    }

    public void showKeyboard(EditText editText){
        // The work is posted on the decor view with a 100 ms delay rather than run at once. Focus
        // is requested before showSoftInput because the input method serves the focused view.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (ims != null) {
                    editText.requestFocus();
                    ims.showSoftInput(editText, 0);
                }
            }
        }, 100);

    }

    /**
     * Reads the count from AppContext; at 20 or more it calls createShareHandle with
     * shareListener.
     */
    public final void promptRatingIfNeeded() {
        int usePercent = AppContext.getInstance().getUsePercent();
        Logger.info("用了" + usePercent + "次了");

        if (usePercent >= 20) {
            AppContext.getInstance().createShareHandle(this, shareListener);
        }
    }
}
