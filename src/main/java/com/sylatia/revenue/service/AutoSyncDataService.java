/*
 * A polling service that checks, on each start command, whether syncing may run and then starts a
 * chain of asynchronous steps. checkSyncNetworkConditions chooses by the user's two auto-sync
 * flags and the network state, and checkNetworkAndStartSync requires a connection, a login and a
 * HAS_SELECT_FINALLY_DATA preference other than -1. validateUserAuthCode compares the server's
 * authCode with the local one. If they match, queryCashFlowAndSync stores the cash flow and calls
 * refreshOnForeground. If they differ, it broadcasts ACTION_STOP to CrazyReceiver, which stops
 * this service. Progress goes to the ACTION_SYNC_DATA_PROGRESS preference, and problems are posted
 * as numeric events on GlobalEventBus.
 */
package com.sylatia.revenue.service;

import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import app.api.CompanyService;

import com.google.gson.JsonObject;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.SyncProgress;
import com.sylatia.revenue.entity.User;

import app.account.SyncManager;
import app.api2.ApiCallback;
import app.api2.ApiResponse;
import app.api2.RequestSenderImpl;
import app.event.GlobalEventBus;
import app.event.MessageEventK;
import app.event.SyncState;
import revenue.service.CashFlowService;
import app.util.StringUtils;
import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class AutoSyncDataService extends IService {
	
	/**
	 * CrazyService passes this name when scheduling this service, and CrazyReceiver stops it with
	 * the same literal string.
	 */
	public static final String SERVICE_CLASS_NAME = "com.sylatia.hwt.service.AutoSyncDataService";

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("正在进行自动任务处理..." + DateUtils.getCurrentTime());
		if (SyncManager.isThrottled() || SyncState.isStopped()) {
			Logger.debug("同步处于停止/抑制状态，本轮轮询跳过");
			return super.onStartCommand(intent, flags, startId);
		}
		if(!AppContext.getInstance().isPushOn()){
			return super.onStartCommand(intent, flags, startId);
		}
		// The join-request check below runs whether or not the network conditions allowed a sync.
		checkSyncNetworkConditions();
		checkPendingJoinRequests();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 查询待加入团队的申请数量，有新申请时触发红点提示
	 */
	private void checkPendingJoinRequests(){
		CompanyService.getInstance().listCompanyApplies(this, 3, new ApiCallback() {
			@Override
			public void onSuccess(HaoResult res) {
				JsonObject extraInfo = res.extraInfo.getAsJsonObject();
				if (extraInfo != null) {
					// The count is persisted in "has_new_add" so the flag outlives this callback.
					// For example, countTotal 2 posts 5000 and stores true, and 0 posts 5001 and
					// stores false.
					int countTotal = extraInfo.get("countTotal").getAsInt();
					Logger.info("有"+countTotal+"个人正在申请加入团队");
					if(countTotal>0){
						GlobalEventBus.postEvent(5000, MessageEventK.class.getName());
						PrefsUtils.putBoolean("has_new_add", true);
						Logger.debug("发送显示消息");
					}else{
						GlobalEventBus.postEvent(5001, MessageEventK.class.getName());
						PrefsUtils.putBoolean("has_new_add", false);
						Logger.debug("发送隐藏消息");
					}
				}
			}
			@Override
			public void onFailure(ApiResponse error) {
				Logger.error(error.getMessage());
			}
			@Override
			public void onComplete() {

			}
		});
	}

	/**
	 * 检查网络和同步条件
	 *
	 * 根据用户设置和网络状态，决定是否执行同步
	 */
	private void checkSyncNetworkConditions() {
		// Decision table: with the isNotifyEnabled flag set and Wi-Fi connected, it syncs. Without
		// Wi-Fi it falls back to the isLocalPushEnabled flag, which needs mobile data enabled.
		// With only the second flag set, mobile data alone decides. With neither flag set, nothing
		// happens. Any exception posts 2104.
		try {
			boolean wifiAutoSync = AppContext.getInstance().isNotifyEnabled();
			boolean mobileAutoSync = AppContext.getInstance().isLocalPushEnabled();
			if (wifiAutoSync) {
				if (NetworkUtils.isWifiConnected(this)) {
					Logger.verbose("执行wifi同步");
					checkNetworkAndStartSync();
				} else {
					if (mobileAutoSync) {
						Logger.verbose("执行流量同步");
						if (!NetworkUtils.isMobileDataEnabled(this)) {
							Logger.verbose("没开启流量");
							GlobalEventBus.postEvents(2102);
							GlobalEventBus.postEvents(2101);
						} else {
							Logger.verbose("开启流量");
							checkNetworkAndStartSync();
						}
					} else GlobalEventBus.postEvents(2101);
				}
			}
			else if (mobileAutoSync) {
				if (!NetworkUtils.isMobileDataEnabled(this)) {
					Logger.verbose("执行流量同步，没开启流量");
					GlobalEventBus.postEvents(2102);
				} else {
					checkNetworkAndStartSync();
				}
			}
		} catch (Exception e) {
			GlobalEventBus.postEvents(2104);
		}
	}

	/**
	 * 检查网络并启动同步
	 *
	 * 检查网络连接和用户登录状态后验证用户信息
	 */
	private void checkNetworkAndStartSync() {
		// Returns silently when isPushRunning reports true, so no event is posted and no round is
		// counted.
		if(AppContext.getInstance().isPushRunning()){
			return;
		}
		if (NetworkUtils.isNetworkConnected(this)) {
			int finallySelectData = PrefsUtils.getInt("HAS_SELECT_FINALLY_DATA");
			// A stored -1 blocks syncing even for a logged-in user. queryCashFlowAndSync writes 0
			// here after a successful query.
			if (!AppContext.getInstance().isUserLoggedIn() || finallySelectData == -1) {
				Logger.debug("用户未登录，跳过当前同步操作");
			}
			else validateUserAuthCode();
		} else {
			Logger.error("网络不行啊。。。。挂了吧");
			GlobalEventBus.postEvents(2103);
		}
	}
	
	/**
	 * 检查远端认证码
	 *
	 * 获取远端账套的 authCode 用于切换检查
	 */
	public void validateUserAuthCode() {
		Map<String, Object> data_map = new HashMap<String, Object>();
		data_map.put("id", AppContext.getInstance().getCurrentUser().getId());
		// Progress is marked before the request. The blank-code and mismatch branches set it to
		// finish, and the matching branch leaves it for the next steps.
		PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS",SyncProgress.PROGRESS_VALIDATE_USER.getValue());

		//获取远端authCode
		new RequestSenderImpl().post(this, "user/detail", data_map, new ApiCallback() {
			@Override
			public void onSuccess(HaoResult res) {
				// A null result ends the chain without touching progress or posting an event.
				if (res == null) {
					return;
				}
				try {
					String remoteUserAuthCodeStr = StringUtils.toTrimmedString(res.find("authCode"));
					if(StringUtils.isBlank(remoteUserAuthCodeStr)){
						PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS",SyncProgress.PROGRESS_FINISH.getValue());
					}else {
						// Only an exact match continues the chain. Any other non-blank code ends
						// automatic syncing.
						if (remoteUserAuthCodeStr.equals(AppContext.getInstance().getAuthCode())) {
							queryCashFlowAndSync();
						}else {
							PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS",SyncProgress.PROGRESS_FINISH.getValue());

							User remoteUser = new User();
							remoteUser.setId(StringUtils.toInt(res.find("id")));
							remoteUser.setCompanyName(StringUtils.toTrimmedString(res.find("companyName")));
							remoteUser.setAuthCode(StringUtils.toTrimmedString(res.find("authCode")));
							Logger.warn("有多个账套数据，本地authCode已经和服务器不一样，需要手动同步选择");
							// CrazyReceiver handles ACTION_STOP by stopping this service through
							// ServiceStarter.
							Intent intent = new Intent(AutoSyncDataService.this, CrazyReceiver.class);
							intent.setAction(CrazyReceiver.ACTION_STOP);
							AutoSyncDataService.this.sendBroadcast(intent);
						}
					}
				} catch (Exception e) {
					Logger.e(e.getMessage(),e);
					GlobalEventBus.postEvents(2104);
				}
			}
			@Override
			public void onFailure(ApiResponse error) {
				Logger.error(error.getMessage());
				GlobalEventBus.postEvents(2104);
			}
			@Override
			public void onComplete() {
			}
		});

	}


	/**
	 * 查询现金流并同步
	 *
	 * 查询当前现金流信息并获取 clientType，然后发起同步
	 */
	private void queryCashFlowAndSync() {
		CashFlowService.getInstance(this).fetchCompanyDetail( new ApiCallback() {
			@Override
			public void onSuccess(HaoResult res) {
				if (res != null && res.results != null) {
					Object value = res.find("cashFlow");
					Object clientType = res.find("clientType");
					AppContext.getInstance().updateClientType(clientType);
					// A missing or empty cashFlow value stores -9 under "cashFlow" instead of
					// parsing a number.
					if (value != null && !"".equals(value)){
						double yue = StringUtils.toDouble(res.find("cashFlow"));
						CashFlowService.getInstance(AutoSyncDataService.this).resetAndSaveCashFlow(yue);
					} else {
						PrefsUtils.putInt("cashFlow",-9);
					}
				}
				// Written whenever the query succeeds, even with a null result, which lifts the -1
				// gate in checkNetworkAndStartSync and CrazyService.scheduleAutoSync.
				PrefsUtils.putInt("HAS_SELECT_FINALLY_DATA",0);

				// isIdle(true) false means a sync chain is already running, so no new one
				// starts.
				if(!SyncState.isIdle(true)){
					Logger.debug("同步链进行中，本轮轮询跳过发起");
					return;
				}

				AppContext.getInstance().refreshOnForeground();
			}

			@Override
			public void onFailure(ApiResponse error) {

			}

			@Override
			public void onComplete() {
			}
		});
	}



}
