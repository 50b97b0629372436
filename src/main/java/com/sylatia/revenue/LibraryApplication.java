/*
 * Base application that the concrete application extends. It starts a SQLite inspection service
 * only in the main process of a debuggable build. It also offers an HTTP client setup that, when
 * called, builds a shared OkHttpClient and passes it to HttpInitializer. Helper methods identify
 * the main process and expose the files directory path.
 */
package com.sylatia.revenue;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.multidex.MultiDexApplication;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import pl.com.salsoft.sqlitestudioremote.SQLiteStudioService;

import http.HttpInitializer;
import ssl.SslFactory;
import logging.LogInterceptor;

public abstract class LibraryApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // The process check comes first, so extra processes of the same app do not start the
        // inspection service.
        if(isMainProcess() && isDebuggableBuild()){
            SQLiteStudioService.instance().start(this);
        }

    }

    /**
     * Cookies are kept in a persistent jar backed by SharedPreferences, so sessions survive a
     * restart. Connect and read timeouts are both 20 seconds.
     */
    public void initHttpClient() {
        //设置Cookie 持久化
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(getApplicationContext()));
        // The socket factory and trust manager used by the client below both come from this one
        // configuration object.
        SslFactory.SslConfig config = SslFactory.create(null, null, null);
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(20000, TimeUnit.MILLISECONDS).readTimeout(20000, TimeUnit.MILLISECONDS)
               .addInterceptor(new LogInterceptor("TAG", false)) // 设置日志拦截器
               .cookieJar(cookieJar)
                       .hostnameVerifier(new HostnameVerifier() {
                   @Override
                   public boolean verify(String hostname, SSLSession session) {
                       // Hostname checking uses the platform's default HTTPS verifier.
                       return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                   }
               })
                       .sslSocketFactory(config.socketFactory, config.trustManager).build();

       // The client has no effect until it is registered here.
       HttpInitializer.init(client);

    }

    // 判断是否是主进程

    public boolean isMainProcess(){

                // Matches on both this process's pid and the package name, because the main
                // process runs under the package name while other processes use different names.
                ActivityManager am = ((ActivityManager)
                        getSystemService(Context.ACTIVITY_SERVICE));
                java.util.List<ActivityManager.RunningAppProcessInfo> processInfos
                        = am.getRunningAppProcesses();
                String mainProcessName = getPackageName();
                 int myPid = android.os.Process.myPid();
                 for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                         if (info.pid == myPid && mainProcessName.equals
                                 (info.processName)) {
                                  return true;
                              }
                    }
          return false;
       }
    /**
     * Returns the app's internal files directory, which getImageDir in the subclass uses as its
     * base.
     */
    public  String getFilesPath() {
       return  getFilesDir().getAbsolutePath();

       }

    /**
     * Tests FLAG_DEBUGGABLE in the application flags, so the answer comes from the installed build
     * rather than any constant.
     */
    private boolean isDebuggableBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
