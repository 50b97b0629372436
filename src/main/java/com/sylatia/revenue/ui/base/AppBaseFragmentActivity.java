/*
 * Base for fragment-hosting activities, with header helpers, status bar setup and shared lifecycle
 * work. initViews fixes the start-up order, calling initBackHandler and then onInitPermissions,
 * both empty hooks for subclasses. Header methods set the title, bind the left button to hide the
 * keyboard and finish, and show the right button only for a nonzero label. On resume it syncs when
 * there is no mobile connection, runs the usage-count check, starts the Umeng page and flushes
 * messages. Pause ends the page, and activity results go to the Umeng share API.
 */
package com.sylatia.revenue.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sylatia.haoxilib.activity.BaseFragmentActivity;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;

import app.share.ShareListener;
import app.util2.Logger;

public abstract class AppBaseFragmentActivity extends BaseFragmentActivity {
    /**
     * Right header button plus the double-tap state used by setTopDoubleTapListener; firstTap true
     * means the next tap starts a new pair.
     */
    public Button rightButton;
    public long lastTapTime = 0;
    public long secondTapTime = 0;
    public boolean firstTap = true;

    public UMShareListener shareListener = new ShareListener();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Needs setContentView to have run, since the first child of android.R.id.content is used
     * unchecked. fitsSystemWindows makes that view pad itself clear of the now translucent status
     * bar.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup contentView = (ViewGroup) content.getChildAt(0);

        contentView.setFitsSystemWindows(true);
        contentView.setClipToPadding(true);
    }

    /**
     * Same threshold as in AppBaseActivity: at 20 or more createShareHandle is called, and since
     * this runs on each resume it repeats every time.
     */
    private void promptRatingIfNeeded() {
        int usePercent = AppContext.getInstance().getUsePercent();
        Logger.info("用了" + usePercent + "次了");

        if (usePercent >= 20) {
            AppContext.getInstance().createShareHandle(this, shareListener);
        }
    }

    /**
     * 界面初始化：装好返回键处理，再做权限相关的可选操作。子类覆写时先调 super.initViews()。
     */
    @Override
    public void initViews() {
        initBackHandler();
        onInitPermissions();
    }

    public void initBackHandler() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    public void onInitPermissions() {
    }

    public void setupStatusBar() {
        // Alpha 0 and no offset view.
        com.jaeger.library.StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }


    // 设置 导航标题和左边按钮
    public void setTitleRes(int res) {
        // tv_title and ivbtn_left must be in the layout; neither lookup is null-checked.
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(res);
        bindLeftButton();
    }

    // 设置 标题和右边文字按钮
    public void setHeaderWithRight(int titleRes, int rightRes, final View.OnClickListener onclick) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleRes);
        bindLeftButton();
        rightButton = (Button) findViewById(R.id.btn_right);
        // GONE removes the button from the header layout, unlike the INVISIBLE used by
        // AppBaseActivity.
        if (rightRes != 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightRes);
            rightButton.setOnClickListener(onclick);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    // 设置 导航标题和左边按钮
    public void setTitleText(String titleText) {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(titleText);
        bindLeftButton();
    }

    // 设置 标题和右边文字按钮
    public void setHeaderWithRight(String titleText, int rightRes, final View.OnClickListener onclick) {
        ((TextView) findViewById(R.id.tv_title)).setText(titleText);
        bindLeftButton();
        rightButton = (Button) findViewById(R.id.btn_right);
        // Same rule as the resource-title overload; btn_right must exist when this runs.
        if (rightRes != 0) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(rightRes);
            rightButton.setOnClickListener(onclick);
        } else {
            rightButton.setVisibility(View.GONE);
        }
    }

    public final void bindLeftButton() {
        findViewById(R.id.ivbtn_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                hideKeyboard();
                // The left button closes this screen only, back to the one that opened it.
                finish();
            }
        });
    }

    public void initStatusBar() {
        // The two-argument form leaves the overlay alpha at the library's default.
        com.jaeger.library.StatusBarUtil.setColor(this, androidx.core.content.ContextCompat.getColor(this, com.sylatia.haoxilib.R.color.header_color));
    }

    public void setTopDoubleTapListener(DoubleTapListener listener) {
        findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same 300 ms rule as AppBaseActivity.onTopTap: each completed pair resets the
                // state whether or not it fired.
                if (firstTap) {
                    lastTapTime = System.currentTimeMillis();
                    firstTap = false;
                } else if (!firstTap) {
                    secondTapTime = System.currentTimeMillis();
                    if (secondTapTime - lastTapTime < 300) {
                        listener.onDoubleTap();
                    }
                    lastTapTime = 0;
                    secondTapTime = 0;
                    firstTap = true;
                }
            }
        });
    }

    public interface DoubleTapListener {
        void onDoubleTap();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Umeng share callbacks arrive through activity results.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unlike AppBaseActivity, there is no EventBus cleanup here.
        hideKeyboard();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();

        // The order differs from AppBaseActivity: the sync check comes first, then the share
        // check, the analytics page start, and finally flushing messages.
        if (!AppContext.getInstance().isMobileConnected()) {
            AppContext.getInstance().syncData();
        }
        promptRatingIfNeeded();

        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);

        AppContext.flushMessages();
    }
}
