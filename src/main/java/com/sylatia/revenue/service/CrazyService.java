/*
 * A foreground service that shows an ongoing notification and then, on most starts, hands work to
 * background services. onStartCommand with "ACTION_DO" runs a manual sync and reschedules auto
 * sync. A null intent, which a START_STICKY restart delivers, or any other action drops the
 * foreground state, starts the background services and schedules LocalPushService and
 * AutoSyncDataService with a period value of 5 * 60. onDestroy broadcasts to CrazyReceiver to
 * revive the work, unless SyncManager is throttled.
 */
package com.sylatia.revenue.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.sylatia.revenue.AppContext;
import com.sylatia.revenue.R;
import com.sylatia.revenue.ui.MainActivity;

import app.account.SyncManager;


import starter.ServiceStarter;

import app.util2.PrefsUtils;

public class CrazyService extends Service {

    /**
     * The same id creates the channel and builds the notification, so the two must stay equal.
     */
    String channelId = "20150518";
    String channelName = "com.sylatia.revenue";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildForegroundNotification() {
        Intent notificationIntent = new Intent(this, MainActivity.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Android 12 and later require a mutability flag on PendingIntents, which FLAG_IMMUTABLE
        // provides.
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, channelId)
                .setContentTitle("记应收正在运行")
                .setContentText("定时同步后台数据、合同照片等")
                .setSmallIcon(R.mipmap.small_logo)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .build();
    }

    private void startForegroundNotification() {
        // Below Android O no channel is created and startForeground is never called, so the
        // service runs as an ordinary started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification notification = buildForegroundNotification();
            // From API 34, startForeground needs a service type that the manifest also declares.
            // Both branches use notification id 1, so repeated calls replace the one notification.
            if (Build.VERSION.SDK_INT >= 34) {
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
            } else {
                startForeground(1, notification);
            }
        }
    }

    private void scheduleAutoSync() {
        // All three gates must pass: the stored value is not -1, the isNotifyEnabled flag is set,
        // and a user is logged in. The isLocalPushEnabled flag is not consulted here.
        int finallySelectData = PrefsUtils.getInt("HAS_SELECT_FINALLY_DATA");
        boolean wifiAutoSync = AppContext.getInstance().isNotifyEnabled();
        if (finallySelectData != -1) {
            if (wifiAutoSync) {
                if (AppContext.getInstance().isUserLoggedIn()) {
                    ServiceStarter.scheduleService(getApplicationContext(), 5 * 60, AutoSyncDataService.class, AutoSyncDataService.SERVICE_CLASS_NAME);
                }
            }
        }
    }

    private void restartBackgroundTasks() {
        // Called first, so the notification is removed before anything is scheduled.
        stopForegroundService();
        if (AppContext.getInstance().isUserLoggedIn()) {
            ServiceStarter.scheduleService(getApplicationContext(), 5 * 60, LocalPushService.class, "com.sylatia.hwt.service.LocalPushService");
            scheduleAutoSync();
        }
    }

    /**
     * 启动后台服务并停止前台服务。
     */
    public void stopForegroundService() {
        AppContext.getInstance().startBackgroundServices();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // true also removes the notification. Below Android N the foreground state is kept.
            stopForeground(true);
        }
    }

    @Override
    public void onCreate() {
        // 启动前台服务
        super.onCreate();
        startForegroundNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (SyncManager.isThrottled()) {
            return;
        }
        //服务死掉的时候发送广播自动重新唤醒服务
        boolean wifiAutoSync = AppContext.getInstance().isNotifyEnabled();
        if (AppContext.getInstance().isUserLoggedIn() && wifiAutoSync){
            Intent intent = new Intent(this, CrazyReceiver.class);
            sendBroadcast(intent);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Called on every start so a service launched with startForegroundService reaches
        // startForeground promptly. The same id replaces any earlier notification.
        startForegroundNotification();

        if (intent == null) {
            restartBackgroundTasks();
        } else if ("ACTION_DO".equals(intent.getAction())) {
            // 执行手动同步
            new app.api.SyncManager(this, false).syncData();
            // 重新调度自动同步
            scheduleAutoSync();
        } else {
            restartBackgroundTasks();
        }

        return START_STICKY;
    }
}
