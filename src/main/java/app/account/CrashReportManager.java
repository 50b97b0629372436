/*
 * Records crashes by installing the app's crash handler as the default uncaught-exception handler.
 * It writes a throwable's stack trace to a timestamped log under the app's files/crash directory,
 * and logs an error if writing fails.
 */
package app.account;

import com.sylatia.revenue.AppContext;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.share.CrashHandler;
import app.util2.Logger;

/**
 * 崩溃记录：安装全局异常处理器，把崩溃堆栈写到应用 files/crash 目录下。
 */
public class CrashReportManager {
    public static CrashReportManager instance;

    public static synchronized CrashReportManager getInstance() {
        if (instance == null) {
            instance = new CrashReportManager();
        }
        return instance;
    }

    public void initialize() {
        // Compares by identity, so repeated calls never install the handler twice.
        if (Thread.getDefaultUncaughtExceptionHandler() != CrashHandler.getInstance()) {
            CrashHandler.getInstance().install();
        }
    }

    public void saveCrash(Throwable ex) {
        if (ex == null) {
            return;
        }
        File dir = new File(AppContext.getInstance().getFilesDir(), "crash");
        // Gives up silently when the directory is missing and cannot be created.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // The name has one-second resolution. Locale.US keeps the digits in ASCII whatever the
        // device locale is.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date()) + ".log";
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, name)))) {
            ex.printStackTrace(writer);
        } catch (Exception e) {
            Logger.error("保存崩溃信息失败: " + e.getMessage());
        }
    }
}
