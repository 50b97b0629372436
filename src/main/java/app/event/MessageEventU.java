/*
 * GlobalEventBus.postEvents sends it after MessageEventK whenever an event type is given or
 * pending.
 */
package app.event;

import android.os.Message;

public class MessageEventU extends MessageEvent {

    public MessageEventU(Message message) {
        super(message);
    }

    public MessageEventU() {
    }
}
