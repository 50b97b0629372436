/*
 * Close-request event; its constructors hand an optional Message to MessageEvent and add nothing
 * else.
 */
package app.event;

import android.os.Message;

/**
 * Asks the screens that receive it to close (MSG_KILL_YOURSELF).
 */
public class KillEvent extends MessageEvent {

    public KillEvent(Message message) {
        super(message);
    }

    public KillEvent() {
    }
}
