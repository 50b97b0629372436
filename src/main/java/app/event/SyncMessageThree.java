/*
 * VIP payment result event; the outcome travels in the optional Message handed to MessageEvent.
 */
package app.event;

import android.os.Message;

/**
 * The result of a VIP payment.
 */
public class SyncMessageThree extends MessageEvent {

    public SyncMessageThree(Message message) {
        super(message);
    }

    public SyncMessageThree() {
    }
}
