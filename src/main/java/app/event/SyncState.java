/*
 * Holds the sync run as two pieces of static shared state, a status code and a per-task result
 * map, with the methods guarding them by the class lock. The scheduler calls resetAll to begin a
 * run, each task reports through completeStep, and screens poll the is-queries, the progress
 * percent and the status text. completeStep alone moves a run to finished and announces it with
 * two bus events; setState, update and saveSyncState just overwrite the status.
 */
package app.event;

import java.util.HashMap;
import java.util.Map;

/**
 * State of the data sync, shared by the scheduler, the sync tasks and the screens that show
 * progress. A run goes through the task codes FIRST_STEP..LAST_STEP (2001 company ... 2024
 * files); each task reports its result with completeStep. The run's state is one of the STATE_
 * codes: syncing after resetAll, then 2104 when every task is done, 2105 when the user stopped
 * it or 2103 when there was no network.
 */
public class SyncState {

    public static final int STATE_NONE = 0;
    public static final int STATE_SYNCING = 2100;
    public static final int STATE_NETWORK_ERROR = 2103;
    public static final int STATE_FINISHED = 2104;
    public static final int STATE_STOPPED = 2105;

    public static final int FIRST_STEP = 2001;
    public static final int LAST_STEP = 2024;

    /**
     * Starts at STATE_NONE until the first resetAll or setState, and isIdle treats that value
     * differently from every other state.
     */
    public static int state = STATE_NONE;
    /** Result of each task code of the current run: true done, false failed; absent not yet run. */
    public static final Map<Integer, Boolean> steps = new HashMap<>();

    /** Starts a new run: every task is pending again. */
    public static synchronized void resetAll() {
        // Clearing before switching to syncing makes countCompletedSteps start at 0, so results
        // left from the previous run cannot end the new one early.
        steps.clear();
        state = STATE_SYNCING;
    }

    /** With false, the task is pending again, so its table is fetched once more. */
    public static synchronized void setSyncing(int code, boolean done) {
        // true records the task as done; false removes its entry entirely, which differs from
        // completeStep(code, false) storing a failure, though neither counts as completed.
        if (done) {
            steps.put(code, true);
        } else {
            steps.remove(code);
        }
    }

    /** When the last task of a syncing run is done, the run ends as finished and says so, as a reset does. */
    public static void completeStep(int code, boolean success) {
        // The put, the completion check and the state change share one lock, so two tasks
        // finishing together cannot both see the last step and post the events twice.
        synchronized (SyncState.class) {
            steps.put(code, success);
            // Only entries stored as true count, so a failed task keeps the run syncing; a stopped
            // run or one never reset returns here without posting. With 23 of 24 true the run
            // keeps waiting; the 24th true finishes it.
            if (state != STATE_SYNCING || countCompletedSteps() < getTotalSteps()) return;
            state = STATE_FINISHED;
        }
        // Posted after leaving the synchronized block, so subscribers run without the SyncState
        // lock held.
        GlobalEventBus.postEvent(STATE_FINISHED, SyncStateEvent.class.getName());
        GlobalEventBus.postEvent(2199, SyncResetEvent.class.getName());
    }

    public static synchronized void setState(int newState) {
        state = newState;
    }

    public static void update(int newState) {
        setState(newState);
    }

    public static void saveSyncState(int newState) {
        setState(newState);
    }

    /** Clears an ended run's state; a running sync is left as it is. */
    public static synchronized void resetSyncState() {
        // For example STATE_FINISHED, STATE_STOPPED or STATE_NETWORK_ERROR become STATE_NONE,
        // while STATE_SYNCING is kept.
        if (state != STATE_SYNCING) {
            state = STATE_NONE;
        }
    }

    /**
     * Whether no sync is running. With includeUnstarted false, a state that never started a run
     * does not count as idle.
     */
    public static synchronized boolean isIdle(boolean includeUnstarted) {
        // Every state other than syncing counts as idle, including finished, stopped and network
        // error; STATE_NONE alone depends on the flag.
        if (state == STATE_NONE) return includeUnstarted;
        return state != STATE_SYNCING;
    }

    /** Whether a sync run is going on. */
    public static synchronized boolean isSyncing() {
        return state == STATE_SYNCING;
    }

    /** Whether the last run has ended: finished, stopped or failed for want of network. */
    public static synchronized boolean isSyncEnded() {
        return state == STATE_FINISHED || state == STATE_STOPPED || state == STATE_NETWORK_ERROR;
    }

    /** Whether the user stopped the sync. */
    public static synchronized boolean isStopped() {
        return state == STATE_STOPPED;
    }

    public static int getTotalSteps() {
        // 2024 - 2001 + 1 = 24 task codes.
        return LAST_STEP - FIRST_STEP + 1;
    }

    public static synchronized int countCompletedSteps() {
        int count = 0;
        for (Boolean done : steps.values()) {
            // Boolean.TRUE.equals skips failed (false) entries and cannot throw on a null value.
            if (Boolean.TRUE.equals(done)) count++;
        }
        return count;
    }

    public static int getSyncProgressPercent() {
        // Integer division truncates: 5 of 24 gives 500 / 24 = 20, and all 24 give 100.
        return countCompletedSteps() * 100 / getTotalSteps();
    }

    public static synchronized String getSyncStatusText() {
        switch (state) {
            case STATE_SYNCING:
                return "正在同步";
            case STATE_FINISHED:
                return "同步完成";
            case STATE_STOPPED:
                return "同步已停止";
            case STATE_NETWORK_ERROR:
                return "网络连接失败";
            default:
                // STATE_NONE and any code not listed above give an empty status text.
                return "";
        }
    }
}
