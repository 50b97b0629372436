package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The sync state the scheduler, the tasks and the progress views share. */
public class SyncStateTest {

    @Test
    public void followsARunFromStartToEnd() {
        SyncState.resetAll();
        assertTrue(SyncState.isSyncPending());
        assertFalse(SyncState.isIdle(true));
        assertFalse(SyncState.isSyncInProgress());
        assertEquals("正在同步", SyncState.getSyncStatusText());

        SyncState.completeStep(2001, true);
        SyncState.completeStep(2002, false);
        assertEquals(1, SyncState.countCompletedSteps());
        assertEquals(24, SyncState.getTotalSteps());
        assertEquals(4, SyncState.getSyncProgressPercent());

        SyncState.saveSyncState(SyncState.STATE_FINISHED);
        assertTrue(SyncState.isIdle(true));
        assertTrue(SyncState.isSyncInProgress());
        assertEquals("同步完成", SyncState.getSyncStatusText());

        SyncState.resetSyncState();
        assertEquals(SyncState.STATE_NONE, SyncState.state);
    }

    @Test
    public void marksStepsPendingAgainAndKnowsAStop() {
        SyncState.resetAll();
        SyncState.completeStep(2016, true);
        SyncState.setSyncing(2016, false);
        assertEquals(0, SyncState.countCompletedSteps());
        SyncState.setState(SyncState.STATE_STOPPED);
        assertTrue(SyncState.isPausedAtStepE());
        SyncState.resetSyncState();
    }
}
