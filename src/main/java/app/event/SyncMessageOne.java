/*
 * Role-change event; the member id and role ride in the wrapped Message, which this class passes
 * on without reading.
 */
package app.event;

import android.os.Message;

/**
 * A team member's role was changed (obj the role, arg1 the member id).
 */
public class SyncMessageOne extends MessageEvent {

    public SyncMessageOne(Message message) {
        super(message);
    }

    public SyncMessageOne() {
    }
}
