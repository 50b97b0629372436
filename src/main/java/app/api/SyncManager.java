/*
 * Starts a full data sync only after several checks pass: network availability, the notify and
 * local-push settings combined with Wi-Fi and mobile-data state, and a logged-in user with a
 * non-blank auth code. It then stamps LAST_SYNC_TIME, cancels everything in the shared
 * app.sync.SyncManager queue, and enqueues one task per data type whose done flag in shared
 * preferences is not yet true. Each early exit after the network check writes PROGRESS_FINISH
 * under ACTION_SYNC_DATA_PROGRESS and posts the global events, so listeners see the sync as ended.
 * The progress dialog helpers are separate from syncData and only act when progressEnabled is set.
 */
package app.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.entity.SyncProgress;

import app.api2.RequestSender;
import app.api2.RequestSenderImpl;

import app.event.GlobalEventBus;
import app.event.SyncState;

import app.util.StringUtils;

import app.util2.DateUtils;
import app.util2.Logger;
import app.util2.NetworkUtils;
import app.util2.PrefsUtils;
import app.util2.ToastUtils;

import app.sync.CompanySyncTask;
import app.sync.CustomersSync;
import app.sync.ContractSyncTask;
import app.sync.ContractCycleSyncTask;
import app.sync.ExpendSync;
import app.sync.ExpendPlanSync;
import app.sync.PayableCategorySync;
import app.sync.ExpendablesSync;
import app.sync.PactSync;
import app.sync.PactCyclesSync;
import app.sync.ReceiverSyncTask;
import app.sync.ReceivablesSyncTask;
import app.sync.ReceiverPlanSyncTask;
import app.sync.RemindCheckAccountSync;
import app.sync.RemindCheckPactSync;
import app.sync.InvoicesSync;
import app.sync.InvoicesPactSyncTask;
import app.sync.InvoicesItemsSyncTask;
import app.sync.InvoicesItemsPactSyncTask;
import app.sync.FileRelationshipSync;
import app.sync.TeamMemberSync;
import app.sync.ProjectSyncTask;
import app.sync.ProjectRelationSyncTask;
import app.sync.FileSyncTask;

/**
 *
 * 数据同步管理类，负责所有数据的同步操作
 */
public class SyncManager {
	//是否显示同步进度条
	public boolean progressEnabled;
	public Context context;
	public RequestSender api;
	/**
	 * Replaced on every showProgress call, so dismissProgress acts only on whichever dialog was
	 * shown last.
	 */
	public ProgressDialog progressDialog;

	/**
	 * progressEnabled keeps its default of false here, so the dialog helpers do nothing for
	 * instances built with this constructor.
	 */
	public SyncManager(Context context){
		this.context = context;
		api = new RequestSenderImpl();
	}

	public SyncManager(Context context,boolean progressEnabled){
		this.progressEnabled = progressEnabled;
		this.context = context;
		api = new RequestSenderImpl();
	}

	/**
	 * Does nothing when progress is disabled or when showProgress has not yet created a dialog.
	 */
	public final void dismissProgress(){
		if(progressEnabled && progressDialog!=null){
			progressDialog.dismiss();
		}
	}

	/**
	 * Shows a dialog with an empty title and the given message that neither the back key nor an
	 * outside touch can cancel; the context must be able to host a dialog.
	 */
	public final void showProgress(String str){
		if(progressEnabled){
			progressDialog = ProgressDialog.show(context, "", str);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}
	
	/**
	 * 同步数据
	 */
	public void syncData(){

		 // checkNetwork has already shown the toast and posted the network-error state, so no
		 // progress value is written on this exit.
		 if(!checkNetwork()){
			 return;
		 }

		try {
			boolean isNotify = AppContext.getInstance().isNotifyEnabled();
			boolean isRemote = AppContext.getInstance().isLocalPushEnabled();
			// With notifications on, Wi-Fi always proceeds. Off Wi-Fi with local push on, sync
			// stops only when mobile data is disabled. Off Wi-Fi with local push off, sync
			// proceeds.
			if(isNotify){
				//是否是wifi网络
				if (NetworkUtils.isWifiConnected(context)) {
					Logger.log("执行wifi同步");
				}else{
					if(isRemote){//是否开启流量
						Logger.log("执行流量同步");
						if(NetworkUtils.isMobileDataEnabled(context)){
							Logger.log("开启流量");
						}else{
							Logger.log("没开启流量");
							GlobalEventBus.addEvent(2102);
							PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
							GlobalEventBus.postEvents();
							return;
						}
					}
				}
			}else{
				// With notifications off, the Wi-Fi state is never checked. For example, isRemote
				// true with mobile data disabled posts event 2102, marks progress finished and
				// returns, while isRemote false always proceeds.
				if(isRemote){//是否开启流量
					if(NetworkUtils.isMobileDataEnabled(context)){
					}else{
						Logger.log("执行流量同步，没开启流量");
						GlobalEventBus.addEvent(2102);
						PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
						GlobalEventBus.postEvents();
						return;
					}
				}
			}
		} catch (Exception e) {
			// Any exception while reading settings or network state ends the sync with event 2104
			// and a finished progress value.
			GlobalEventBus.addEvent(2104);
			PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
			GlobalEventBus.postEvents();
			return;
		}
		//若用户未登录或authcode为空，则不允许同步数据
		if(!AppContext.getInstance().isUserLoggedIn() || StringUtils.isBlank(AppContext.getInstance().getAuthCode())){
			// Unlike the network exits, no event is added before posting here, so only events
			// already queued elsewhere go out.
			Logger.log("用户未登录，不允许同步数据");
			PrefsUtils.putInt("ACTION_SYNC_DATA_PROGRESS", SyncProgress.PROGRESS_FINISH.getValue());
			GlobalEventBus.postEvents();
			return;
		}
		//将上次同步时间存储到sp中
		PrefsUtils.putString("LAST_SYNC_TIME", DateUtils.getCurrentTime());

		//获取同步管理队列实例
		app.sync.SyncManager manager = app.sync.SyncManager.getInstance();
		//取消队列中的所有请求
		manager.cancelAll();

		//获取标记数据库
		SharedPreferences sp = PrefsUtils.getPreferences();
		//获取db记录，若没标记同步成功，则继续发送请求
		if(!sp.getBoolean(StringUtils.toTrimmedString(2001), false)){
			//同步公司
            manager.enqueue(new CompanySyncTask(context));
		}

		// This block and each one below follow the same pattern as the 2001 block above. Each
		// reads the boolean stored under the key made from its number (2001 to 2024) and enqueues
		// its task only when that flag is false or absent, so a data type already marked done is
		// skipped. Tasks are enqueued in key order. The time stamp and cancelAll above still run
		// when every flag is true and nothing is enqueued.
		if(!sp.getBoolean(StringUtils.toTrimmedString(2002), false)){
			//同步客户
            manager.enqueue(new CustomersSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2003), false)){
			//同步合同
            manager.enqueue(new ContractSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2004), false)){
			//同步合同周期
            manager.enqueue(new ContractCycleSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2005), false)){
			//同步成本
            manager.enqueue(new ExpendSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2006), false)){
			//同步应付款
            manager.enqueue(new ExpendPlanSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2007), false)){
			//同步应付款分类
            manager.enqueue(new PayableCategorySync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2008), false)){
			//同步物品
            manager.enqueue(new ExpendablesSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2009), false)){
			//同步项目
            manager.enqueue(new PactSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2010), false)){
			//同步项目周期
            manager.enqueue(new PactCyclesSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2011), false)){
			//同步收款人
            manager.enqueue(new ReceiverSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2012), false)){
			//同步收款记录
            manager.enqueue(new ReceivablesSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2013), false)){
			//同步应收款
            manager.enqueue(new ReceiverPlanSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2014), false)){
			//同步收付款提醒设置
            manager.enqueue(new RemindCheckAccountSync(context));
		}

		// The comment text repeats that of the 2014 block, but this block checks key 2015 and
		// enqueues a different task.
		if(!sp.getBoolean(StringUtils.toTrimmedString(2015), false)){
			//同步收付款提醒设置
            manager.enqueue(new RemindCheckPactSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2016), false)){
			//同步发票记录
            manager.enqueue(new InvoicesSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2017), false)){
			//同步发票合同关系
            manager.enqueue(new InvoicesPactSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2018), false)){
			//同步发票记录
            manager.enqueue(new InvoicesItemsSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2019), false)){
			//同步发票合同记录
            manager.enqueue(new InvoicesItemsPactSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2020), false)){
			//同步文件关系
            manager.enqueue(new FileRelationshipSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2021), false)){
			//同步团队成员
            manager.enqueue(new TeamMemberSync(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2022), false)){
			//同步项目
            manager.enqueue(new ProjectSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2023), false)){
			//同步项目关系
            manager.enqueue(new ProjectRelationSyncTask(context));
		}

		if(!sp.getBoolean(StringUtils.toTrimmedString(2024), false)){
			//同步文件
            manager.enqueue(new FileSyncTask(context));
		}
	}

	/**
	 * 检查网络状态
	 *
	 * @return 连接成功返回true,连接断开返回false
	 */
	public final boolean checkNetwork() {
		//检查网络状态，若网络断开则提示用户网络连接断开
		if (!NetworkUtils.isNetworkAvailable(context)) {
			ToastUtils.showToast("网络连接失败");
			SyncState.update(SyncState.STATE_NETWORK_ERROR);
			GlobalEventBus.postEvents();
			return false;
		}
		// Means only that some network is available; syncData separately checks whether that
		// network is Wi-Fi and whether mobile data is enabled.
		return true;
	}
}
