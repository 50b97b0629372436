/*
 * List-reload event that keeps no state of its own beyond what MessageEvent keeps.
 */
package app.event;

import android.os.Message;

/**
 * Asks the open lists to reload.
 */
public class ListRefreshEvent extends MessageEvent {

    public ListRefreshEvent(Message message) {
        super(message);
    }

    public ListRefreshEvent() {
    }
}
