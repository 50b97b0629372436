/*
 * Receipt-screen reload event with no state beyond the optional Message that MessageEvent
 * receives.
 */
package app.event;

import android.os.Message;

/**
 * Asks the receipt screens to reload.
 */
public class ReceiveRefreshEvent extends MessageEvent {

    public ReceiveRefreshEvent(Message message) {
        super(message);
    }

    public ReceiveRefreshEvent() {
    }
}
