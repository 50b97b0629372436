/*
 * Adds no state to MessageEvent; it is constructed either from an android Message or with no
 * arguments.
 */
package app.event;

import android.os.Message;

/**
 * Asks the open detail screens to close (MSG_KILL_YOURSELF).
 */
public class DetailCloseEvent extends MessageEvent {

    public DetailCloseEvent(Message message) {
        super(message);
    }

    public DetailCloseEvent() {
    }
}
