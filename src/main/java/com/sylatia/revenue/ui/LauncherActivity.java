/*
 * Shows a full-screen splash whose root view fades from half to full opacity over 1.5 seconds,
 * then sends the user to the next screen. onCreate sets up the window, layout, crash reporting and
 * background, and starts the fade. When the animation ends, its listener calls onSplashEnd, which
 * calls routeByTarget. routeByTarget combines the saved target with the auth code and login state
 * to open the main screen, login, company page, phone binding or guide. onResume and onPause
 * report the page start and end to MobclickAgent.
 */
package com.sylatia.revenue.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.User;
import com.umeng.analytics.MobclickAgent;

import app.account.CrashReportManager;
import app.util.StringUtils;
import app.util2.DimenUtil;
import app.util2.Logger;
import app.util2.NavigationUtil;
import app.util2.PrefsUtils;

/**
 * 欢迎界面
 */
public class LauncherActivity extends AppCompatActivity {
	public static final String TAG = "LauncherActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stores DimenUtil's result for this context in the shared static AppContext.debugLevel
		// before any layout is built.
		AppContext.debugLevel = DimenUtil.fromContext(this);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN    
				, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The view is inflated by hand so the same root reference can be animated below.
		View rootView = View.inflate(LauncherActivity.this, R.layout.activity_launcher, null);
		setContentView(rootView);
		CrashReportManager.getInstance().initialize();
		
		RelativeLayout activity_welcome_Layout =  (RelativeLayout) findViewById(R.id.activity_welcome);
		// The int returned by getBuildNumber is used directly as a drawable resource id.
		activity_welcome_Layout.setBackgroundResource(AppContext.getBuildNumber());

		// 背景透明度由0.5渐变到1，持续1.5秒，结束后跳转
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		aa.setDuration(1500);
		rootView.startAnimation(aa);
		aa.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation arg0) {
				// The animation's repeat count is left at its default of zero, so this runs once,
				// after the full 1500 ms.
				onSplashEnd(LauncherActivity.this);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}

		});

	}
	
	/**
	 * A static entry point that takes the activity explicitly rather than using an instance
	 * method.
	 */
	public static void onSplashEnd(LauncherActivity splashActivity){
		splashActivity.routeByTarget();
	}

	private void enterMain(String target) {
		// Saving the target makes the next launch route straight back to this path instead of the
		// guide.
		PrefsUtils.putString("ACTION_TARGET", target);
		Logger.logWithTag("FunctionChoose", "clientType=" + AppContext.getInstance().getClientType());
		Intent mainIntent = new Intent();
		mainIntent.setClass(LauncherActivity.this, MainActivity.class);
		startActivity(mainIntent);
		finish();
	}

	public final void finishToLogin() {
		NavigationUtil.openLogin(LauncherActivity.this);
		finish();
	}

	/**
	 * Routes by the target stored under "ACTION_TARGET". A switch on a null String throws
	 * NullPointerException, so this relies on PrefsUtils.getString returning non-null. With no
	 * saved target (a first start) or an unknown one the guide opens, where the use is chosen.
	 */
	public final void routeByTarget() {
		String target = PrefsUtils.getString("ACTION_TARGET");
		final String authCode = AppContext.getInstance().getAuthCode();
		switch (target) {
			case "TARGET_DEMO_USE":
			case "TARGET_OFFLINE_USE":
				// Demo and offline use need only a non-blank auth code; login state is not
				// checked.
				if (StringUtils.notBlank(authCode)) {
					enterMain(target);
				} else {
					finishToLogin();
				}
				break;
	
			case "TARGET_FREE_UES":
				if (AppContext.getInstance().isUserLoggedIn()) {
					final User user = AppContext.getInstance().getCurrentUser();
					// The company check runs before the phone check. Each redirect returns without
					// calling finish, unlike the other branches.
					if (StringUtils.isBlank(authCode) || StringUtils.isBlank(user.getCompanyName())) {
						NavigationUtil.openCompanyPage(LauncherActivity.this);
						return;
					}
	
					if (StringUtils.isBlank(user.getPhone())) {
						NavigationUtil.openBindPhone(LauncherActivity.this);
						return;
					}
					enterMain(target);
				} else {
					finishToLogin();
				}
				break;
			default:
				NavigationUtil.openGuide(LauncherActivity.this);
				finish();
		}
	}

	/** 统计相关 */

	@Override
	public void onPause() {
		super.onPause();
		Logger.log("结束友盟访问路径：" + this.getClass().getName());
		// The name passed here matches the one given to onPageStart, so the page's start and end
		// pair up.
		MobclickAgent.onPageEnd(this.getClass().getName()); // 统计页面
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.log("注册友盟访问路径：" + this.getClass().getName());
		MobclickAgent.onPageStart(this.getClass().getName()); // 统计页面
		MobclickAgent.onResume(this);
	}
}
