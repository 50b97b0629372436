/*
 * Distinct event class, so only subscribers for it or MessageEvent get it.
 */
package app.event;

import android.os.Message;

public class MessageEventD extends MessageEvent {

    public MessageEventD(Message message) {
        super(message);
    }

    public MessageEventD() {
    }
}
