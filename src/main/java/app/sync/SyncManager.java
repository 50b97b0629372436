/*
 * Runs sync tasks one at a time from a static queue. runNext starts the head task unless one is
 * already running and gives it a callback tied to the generation current at dispatch. Success
 * removes the head and starts the next task. A retry counts the failure, removes the head and
 * appends the task again, until more than MAX_RETRY failures reset everything. startNewSession
 * raises the generation so that callbacks from earlier dispatches are dropped.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import app.event.GlobalEventBus;
import app.event.SyncResetEvent;
import app.event.SyncState;
import app.event.SyncStateEvent;
import app.util2.Logger;

/**
 * 同步任务调度器。
 *
 * 旧代次回调只允许丢弃，不允许继续推进队列。
 */
public class SyncManager {
    public static SyncManager sInstance;
    /**
     * True while the head task runs; runNext starts nothing new until onTaskFinished, cancelAll,
     * reset or startNewSession clears it.
     */
    public static boolean syncing;

    /**
     * A task may run MAX_RETRY + 1 times: its sixth failure makes retryCount 6, which exceeds 5
     * and resets the manager.
     */
    public static final int MAX_RETRY = 5;            // 单任务最大重试次数

    /**
     * The head is the running task; it stays in the queue until its callback leads to
     * onTaskFinished.
     */
    public static List<SyncTask> queue = new ArrayList<>();
    public static volatile long sSyncGeneration = 0;

    public SyncManager() {
        syncing = false;
    }

    /** 重置调度器并广播同步事件 */
    public static void resetManager(SyncManager manager) {
        manager.reset();
    }

    /** 获取当前同步代次号 */
    public static long getGeneration() {
        return sSyncGeneration;
    }

    /** 获取当前同步代次号（getGeneration 的别名） */
    public static long getCurrentGeneration() {
        return sSyncGeneration;
    }

    /** 获取调度器单例 */
    public static SyncManager getInstance() {
        if (sInstance == null) {
            sInstance = new SyncManager();
        }
        return sInstance;
    }

    public final void reset() {
        // The lock covers only the flag and the queue; the finished state and the two events are
        // posted outside it.
        synchronized (SyncManager.this) {
            syncing = false;
            queue.clear();
        }
        SyncState.saveSyncState(SyncState.STATE_FINISHED);
        GlobalEventBus.postEvent(2104, SyncStateEvent.class.getName());
        GlobalEventBus.postEvent(2199, SyncResetEvent.class.getName());
    }

    /** 将异步任务挂接到任务队列 */
    public void enqueue(SyncTask task) {
        synchronized (SyncManager.this) {
            queue.add(task);
        }
        runNext();
    }

    /** 执行队列为空，所有异步任务完成 */
    public final void logAllFinished() {
        Logger.info("ALL TASK FINISHED");
    }

    /** 队列耗尽回调 */
    public final void onQueueDrained() {
        logAllFinished();
    }

    /**
     * 开启新一轮同步会话。会递增代次号以丢弃所有旧任务回调。
     */
    public void startNewSession() {
        synchronized (SyncManager.this) {
            // Dispatch callbacks compare the generation captured in runNext, and tasks compare the
            // one captured at construction, so raising it silences both kinds of old callback.
            sSyncGeneration++;
            syncing = false;
            queue.clear();
            Logger.debug("同步任务开启新会话, generation=" + sSyncGeneration);
        }
    }

    /** 单个同步任务完成 */
    public void onTaskFinished() {
        synchronized (SyncManager.this) {
            SyncManager.syncing = false;
            if (queue.isEmpty()) {
                onQueueDrained();
            } else {
                Logger.info("finish sync: " + queue.get(0).getCode());
                queue.remove(0);
                runNext();
            }
        }
    }

    /** 取消队列中所有同步任务 */
    public void cancelAll() {
        synchronized (SyncManager.this) {
            SyncManager.syncing = false;
            queue.clear();
        }
    }

    /** 从队头取出并执行下一个同步任务 */
    public final void runNext() {
        synchronized (SyncManager.this) {
            if (!queue.isEmpty()) {
                if (!syncing) {
                    // Set before execute so that an enqueue made during execute does not start a
                    // second task.
                    syncing = true;
                    SyncTask task = queue.get(0);
                    final long gen = sSyncGeneration;
                    Logger.info("begin sync: " + task.getCode());
                    task.execute(new SyncTask.SyncCallback() {
                        @Override
                        public void onSuccess() {
                            if (gen != SyncManager.getGeneration()) {
                                Logger.warn("丢弃过期同步任务回调(success): " + task.getCode());
                                return;
                            }
                            onTaskFinished();
                        }

                        @Override
                        public void onRetry() {
                            if (gen != SyncManager.getGeneration()) {
                                Logger.warn("丢弃过期同步任务回调(fail): " + task.getCode());
                                return;
                            }
                            task.retryCount++;
                            if (task.retryCount > MAX_RETRY) {
                                // 超过重试上限，重置整个调度器
                                Logger.error("同步任务重试超限(" + task.retryCount + "), 以系统错误终态收尾: " + task.getCode());
                                SyncManager.resetManager(SyncManager.this);
                                return;
                            }
                            onTaskFinished();
                            // onTaskFinished removes this task and starts the next before it is
                            // appended, so a failing task waits behind the rest. If it was the
                            // only task, the drained log appears and enqueue starts it again at
                            // once.
                            getInstance().enqueue(task);
                        }
                    });
                }
            } else {
                onQueueDrained();
            }
        }
    }

}
