/*
 * Base class for module sync tasks. It holds the state that the scheduler and the subclasses
 * share: the callback given by SyncManager, a retry counter the scheduler raises, and the
 * generation captured at construction. Subclasses override execute, fetchPage and getCode, and
 * their request handlers end in onSyncSuccess or onSyncError. Those two drop the call when the
 * task belongs to an earlier generation; otherwise they notify the callback and record the step in
 * SyncState.
 */
package app.sync;

import android.content.Context;

import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.revenue.AppContext;

import app.dao.SyncableDao;
import app.event.GlobalEventBus;
import app.event.SyncState;
import base.BaseEntity;
import app.net.ApiClient;
import crypto.CryptoUtils;
import app.util.StringUtils;
import app.util2.Logger;
import app.util2.ToastUtils;

/**
 * 数据同步基类。
 *
 * 每个模块的同步任务继承此类，覆写 execute 启动同步，覆写 fetchPage 分页拉取服务器数据。
 */
public class SyncTask<T extends BaseEntity> {
    public static SyncTask sInstance;
    public int code;           // 任务唯一标识码
    public SyncableDao store;  // 针对 T 类型的通用同步仓库
    public int pendingCount;
    /**
     * Raised by SyncManager's retry handler and not reset by this class.
     */
    public int retryCount;
    public SyncCallback callback;
    /** 任务创建时的代次号，回调时校验，不匹配则丢弃 */
    public final long startGeneration = SyncManager.getCurrentGeneration();

    /** 单例 */
    public static SyncTask getInstance() {
        if (sInstance == null) {
            sInstance = new SyncTask();
        }
        return sInstance;
    }

    /** 清空本地保存的同步进度值 */
    public void clearStoredValue(String key) {
        // Uses the same key derivation as loadOrStore, so it overwrites exactly the slot that
        // loadOrStore reads for the current auth code.
        String encodeKeyString = CryptoUtils.encrypt(key + AppContext.getInstance().getAuthCode());
        ApiClient.putString(encodeKeyString, "");
    }

    /** 获取任务码（子类覆写） */
    public int getCode() {
        return this.code;
    }

    /** 如果本地没保存值则写入当前值，返回保存后的值 */
    public long loadOrStore(String key, long current) {
        long value;
        // The table key is joined with the auth code before encryption, so each auth code keeps
        // its own saved value.
        String encodeKeyString = CryptoUtils.encrypt(key + AppContext.getInstance().getAuthCode());
        value = StringUtils.toLong(ApiClient.getString(encodeKeyString));
        if (value == 0) { // 如果沒保存過值
            ApiClient.putString(encodeKeyString, StringUtils.toTrimmedString(current));
        } else {
            // A saved value wins over current. Example: with nothing saved, current 42 is stored
            // and returned; a later call with 42 saved and current 60 returns 42.
            current = value;
        }
        return current;
    }

    /** 同步任务异常处理 */
    public void onSyncError(HaoResult result, String msg) {
        if (isStale()) {
            Logger.warn("丢弃过期同步会话任务的失败回写: " + getCode());
            return;
        }
        // result must be non-null here, because its errorStr is read.
        String errorLog = StringUtils.toTrimmedString(getCode()) + "同步异常, errorMsg：" + msg + "\nerrorStr: " + result.errorStr;
        // Codes -1 and 1 also show a toast. Every code goes to onRetry, so the scheduler moves on as
        // for any failed step. The step is recorded as failed either way.
        if (result.errorCode == -1 || result.errorCode == 1) {
            ToastUtils.show(errorLog);
        }
        // onRetry runs before completeStep, so the scheduler may already dispatch the next task
        // before this step is recorded as failed.
        if (callback != null) {
            callback.onRetry();
        }
        SyncState.completeStep(getCode(), false);
        Logger.error(errorLog);
    }

    /** 增量同步成功事件，通知相关资源更新 */
    public void onSyncSuccess() {
        if (isStale()) {
            Logger.warn("丢弃过期同步会话任务的成功回写: " + getCode());
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        SyncState.completeStep(getCode(), true);
    }

    /**
     * 当前任务是否属于“已废弃的旧会话”。
     * 调度层开启新会话时代次号递增，旧任务的后续回调直接丢弃。
     */
    public final boolean isStale() {
        // Compares the generation from construction, not from dispatch: a task built before
        // startNewSession is stale even if it is enqueued afterwards.
        return startGeneration != SyncManager.getCurrentGeneration();
    }

    /** 拉取远端数据接口（子类覆写） */
    public void fetchPage(long subversionAfter, Context context) {
    }

    /** 广播当前任务码事件 */
    public void resetProgress() {
        GlobalEventBus.postEvents(getCode());
    }

    public void setCode(int code) {
        this.code = code;
    }

    /** 执行同步流程（子类覆写，完成后通过回调通知调度器） */
    public void execute(SyncCallback callback) {
    }


    /** SyncManager 调度器使用的回调 */
    public interface SyncCallback {
        void onSuccess();


        void onRetry();
    }
}
