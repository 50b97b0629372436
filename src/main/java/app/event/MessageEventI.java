/*
 * Adds nothing to MessageEvent; its class alone routes it to subscribers.
 */
package app.event;

import android.os.Message;

public class MessageEventI extends MessageEvent {

    public MessageEventI(Message message) {
        super(message);
    }

    public MessageEventI() {
    }
}
