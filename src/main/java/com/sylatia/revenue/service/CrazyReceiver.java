/*
 * Receives broadcasts and drops every one unless a user is logged in and SyncManager is not
 * throttled. An intent with a blank action, such as the explicit one CrazyService sends from
 * onDestroy, or ACTION_REPEAT or ACTION_CRAZY, calls refreshOnForeground. Boot and unlock schedule
 * a short delayed check that restarts work only when CrazyService is not running. ACTION_STOP
 * stops AutoSyncDataService. Any other action is ignored.
 */
package com.sylatia.revenue.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sylatia.revenue.AppContext;

import app.account.SyncManager;

import starter.ServiceStarter;

import app.util.StringUtils;

import app.util2.Logger;

public class CrazyReceiver extends BroadcastReceiver {

	public static final String ACTION_CRAZY = "com.sylatia.revenue.service.CrazyReceiver";
	public static final String ACTION_REPEAT = "com.sylatia.revenue.service.CrazyReceiver_repeat";
	public static final String ACTION_STOP = "com.sylatia.revenue.service.CrazyReceiver_stop";
	public static final String ACTION_FINISHED_FILE = "com.sylatia.revenue.service.CrazyReceiver_finished_file";
	public static final String ACTION_FINISHED_DATA = "com.sylatia.revenue.service.CrazyReceiver_finished_data";

	@Override
	public void onReceive(final Context context, Intent intent) {

		if(!AppContext.getInstance().isUserLoggedIn()){
			return;
		}
		if (SyncManager.isThrottled()) {
			return;
		}
		if(intent==null){
			return;
		};

		// CrazyService.onDestroy builds its intent with only a class and no action, so it lands
		// here.
		if(StringUtils.isBlank(intent.getAction())){
			AppContext.getInstance().refreshOnForeground();
			return;
		}
		switch (intent.getAction()) {
			case ACTION_REPEAT:
				AppContext.getInstance().refreshOnForeground();
				break;
			case ACTION_CRAZY:
				AppContext.getInstance().refreshOnForeground();
			break;

			case Intent.ACTION_BOOT_COMPLETED: // 开机启动完成后
			case Intent.ACTION_USER_PRESENT: // 用户解锁屏幕
			// 短暂延迟后检查前台服务是否在运行，未运行时重新发起
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					// The lookup goes by simple class name, so it matches "CrazyService".
					if(!ServiceStarter.isServiceRunning(context, CrazyService.class.getSimpleName())){
						AppContext.getInstance().refreshOnForeground();
					}
				}
			},20);



			break;
			case ACTION_STOP:
				Logger.debug("停止自动同步功能、、、");
				ServiceStarter.stopService(context, AutoSyncDataService.class, "com.sylatia.hwt.service.AutoSyncDataService");
				break;
		}
	}
}
