/*
 * Separate event type carrying a Message; adds no fields or behaviour.
 */
package app.event;

import android.os.Message;

public class MessageEventN extends MessageEvent {

    public MessageEventN(Message message) {
        super(message);
    }

    public MessageEventN() {
    }
}
