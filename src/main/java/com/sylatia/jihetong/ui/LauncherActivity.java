/*
 * Splash screen that fades its layout from half to full opacity over 1.5 seconds, then routes
 * using the saved ACTION_TARGET and the app's auth code. A ready free, demo or offline session
 * goes to MainActivity. Every other case, including no saved target, goes to GuideActivity. When
 * not on the real API, it opens the local test database first.
 */
package com.sylatia.jihetong.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.sylatia.jihetong.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.jihetong.data.local.db.DatabaseManager;
import com.sylatia.jihetong.entity.User;
import com.sylatia.jihetong.utils.Storage;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 非正式接口时使用本地测试数据库
        if (!AppContext.getInstance().isRealApi()) {
            initLocalTestData();
        }
        View view = View.inflate(this, R.layout.activity_launcher, null);
        setContentView(view);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
        alphaAnimation.setDuration(1500);
        view.startAnimation(alphaAnimation);
        // Routing happens only in onAnimationEnd, so the splash stays on screen for the full 1500
        // ms before any screen change.
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                validateLoginToPage();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void startToGuide() {
        startActivity(new Intent(this, GuideActivity.class));
        // Both routes finish the splash, so back never returns to it.
        finish();
    }

    private void startMain(String target) {
        Storage.saveString("ACTION_TARGET", target);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Uses the same checks as GuideActivity's version, except that every case that is not ready
     * falls back to the guide instead of staying put, including a free user with no bound company.
     */
    private void validateLoginToPage() {

        DatabaseManager.getInstance().closeData();
        String target = Storage.getString("ACTION_TARGET");
        String authCode = AppContext.getInstance().getAuthCode();

        if ("TARGET_FREE_UES".equals(target)) {
            if (AppContext.getInstance().isUserLogin()) {
                User user = AppContext.getInstance().getLoginUser();
                // Example: target TARGET_FREE_UES, user logged in, auth code present but company
                // name empty, so the user goes to the guide and not to the main screen.
                if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(user.getCompanyName())) {
                    startToGuide();
                } else {
                    startMain("TARGET_FREE_UES");
                }
            } else {
                startToGuide();
            }
        } else if ("TARGET_DEMO_USE".equals(target)) {
            if (!TextUtils.isEmpty(authCode)) {
                startMain("TARGET_DEMO_USE");
            } else {
                startToGuide();
            }
        } else if ("TARGET_OFFLINE_USE".equals(target)) {
            if (!TextUtils.isEmpty(authCode)) {
                startMain("TARGET_OFFLINE_USE");
            } else {
                startToGuide();
            }
        } else {
            startToGuide();
        }

    }

    private void initLocalTestData() {
        DatabaseManager.getInstance().openDatabaseTest();
    }

}
