/*
 * Adds no state to MessageEventC; one constructor forwards a Message to it, and the other relies
 * on its no-argument constructor.
 */
package app.event;

import android.os.Message;

/**
 * Customers were updated by the sync; the customer lists receive it as a MessageEventC.
 */
public class CustomerUpdateEvent extends MessageEventC {

    public CustomerUpdateEvent(Message message) {
        super(message);
    }

    public CustomerUpdateEvent() {
    }
}
