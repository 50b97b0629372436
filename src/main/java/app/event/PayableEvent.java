/*
 * Payable-data change event; the Message constructor forwards it to MessageEvent unread.
 */
package app.event;

import android.os.Message;

/**
 * Payable (to-pay) data changed.
 */
public class PayableEvent extends MessageEvent {

    public PayableEvent(Message message) {
        super(message);
    }

    public PayableEvent() {
    }
}
