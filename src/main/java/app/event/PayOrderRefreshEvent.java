/*
 * Reload event for payable order lists, derived from MessageEventP; its constructors pass any
 * Message up without reading it.
 */
package app.event;

import android.os.Message;

/**
 * Asks the payable order lists (MessageEventP subscribers) to reload.
 */
public class PayOrderRefreshEvent extends MessageEventP {

    public PayOrderRefreshEvent(Message message) {
        super(message);
    }

    public PayOrderRefreshEvent() {
    }
}
