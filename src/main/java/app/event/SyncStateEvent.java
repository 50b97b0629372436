package app.event;

import android.os.Message;

/**
 * The sync run ended (what 2104); the mine tab receives it as a MessageEventM.
 */
public class SyncStateEvent extends MessageEventM {

    public SyncStateEvent(Message message) {
        super(message);
    }

    public SyncStateEvent() {
    }
}
