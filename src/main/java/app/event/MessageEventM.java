/*
 * Posted by GlobalEventBus.postEvents with what 2 when no event type is given or pending.
 */
package app.event;

import android.os.Message;

public class MessageEventM extends MessageEvent {

    public MessageEventM(Message message) {
        super(message);
    }

    public MessageEventM() {
    }
}
