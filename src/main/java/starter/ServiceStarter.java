/*
 * Starts, stops and schedules a background service by building one explicit Intent from the
 * service class and an action name, so every method addresses the same component. Scheduled starts
 * go through AlarmManager with a PendingIntent, and a separate check scans the running services by
 * class name.
 */
package starter;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.List;

/**
 * 启动、停止、定时拉起后台 Service。name 为 Service 的 action 名。
 */
public class ServiceStarter {

    public static Intent buildIntent(Context context, Class<? extends Service> service, String name) {
        Intent intent = new Intent(context, service);
        intent.setAction(name);
        return intent;
    }

    public static void startService(Context context, Class<? extends Service> service, String name) {
        context.startService(buildIntent(context, service, name));
    }

    public static void stopService(Context context, Class<? extends Service> service, String name) {
        context.stopService(buildIntent(context, service, name));
    }

    // seconds 秒后起一次，之后每隔 seconds 秒重复
    public static void scheduleService(Context context, int seconds, Class<? extends Service> service, String name) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, buildIntent(context, service, name),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The value is widened to long before multiplying, so large second counts don't overflow
        // int: 60 seconds gives 60000 ms for both the first delay and the repeat.
        long interval = seconds * 1000L;
        // ELAPSED_REALTIME counts from boot and doesn't wake a sleeping device. Calling again with
        // the same service and action replaces the earlier alarm, because the PendingIntent
        // matches.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval, interval, pendingIntent);
    }

    // className 可为类的全名或简名
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String running = info.service.getClassName();
            // The endsWith test lets a simple name such as SyncService match a fully qualified
            // name. It also matches that simple name in any other package.
            if (running.equals(className) || running.endsWith("." + className)) {
                return true;
            }
        }
        return false;
    }
}
