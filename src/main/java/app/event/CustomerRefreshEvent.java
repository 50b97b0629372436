/*
 * Subclasses MessageEventC, not MessageEvent, and adds no fields, only constructors with and
 * without a Message.
 */
package app.event;

import android.os.Message;

/**
 * Asks the customer lists (MessageEventC subscribers) to reload.
 */
public class CustomerRefreshEvent extends MessageEventC {

    public CustomerRefreshEvent(Message message) {
        super(message);
    }

    public CustomerRefreshEvent() {
    }
}
