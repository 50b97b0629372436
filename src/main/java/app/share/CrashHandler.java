/*
 * Chains an app-wide uncaught exception handler. install saves the current default handler and
 * puts the single INSTANCE in its place. On a crash it asks CrashReportManager to save the
 * throwable, then passes the crash on to the saved handler. When no handler was saved, it logs the
 * crash and ends the process.
 */
package app.share;

import app.account.CrashReportManager;
import app.util2.Logger;

/**
 * 全局异常捕获处理器
 * 职责：
 * 1. 捕获未处理的崩溃异常
 * 2. 将崩溃信息交给 CrashReportManager 记录
 * 3. 交给安装前的默认处理器继续处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final String TAG = "CrashHandler";

    // 单例实例
    public static final CrashHandler INSTANCE = new CrashHandler();

    // 安装前的默认异常处理器
    public Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 获取单例实例
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 安装异常处理器
     */
    public void install() {
        // 保存当前默认处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置自己为默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Any Throwable from saving is swallowed, so the crash still reaches the next step.
        try {
            // 记录崩溃信息
            CrashReportManager.getInstance().saveCrash(ex);
        } catch (Throwable ignored) {
            // 保存失败不影响后续流程
        }

        // 交给原处理器继续处理
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // 没有原处理器时，直接结束进程
            Logger.d(TAG, "无默认崩溃处理器，直接结束进程: " + (ex != null ? ex.getMessage() : "null"));
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
