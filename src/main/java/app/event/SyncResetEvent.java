package app.event;

import android.os.Message;

/**
 * The sync scheduler was reset or its run ended (what 2199); the main screen receives it as a MainMessageEvent.
 */
public class SyncResetEvent extends MainMessageEvent {

    public SyncResetEvent(Message message) {
        super(message);
    }

    public SyncResetEvent() {
    }
}
