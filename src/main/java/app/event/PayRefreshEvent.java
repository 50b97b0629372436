/*
 * Payment-screen reload event that only forwards an optional Message to MessageEvent.
 */
package app.event;

import android.os.Message;

/**
 * Asks the payment screens to reload.
 */
public class PayRefreshEvent extends MessageEvent {

    public PayRefreshEvent(Message message) {
        super(message);
    }

    public PayRefreshEvent() {
    }
}
