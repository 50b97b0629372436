package app.event;

import android.os.Message;

/**
 * The sync queue ran empty (what 2104); the mine tab receives it as a MessageEventM.
 */
public class SyncStateEvent extends MessageEventM {

    public SyncStateEvent(Message message) {
        super(message);
    }

    public SyncStateEvent() {
    }
}
