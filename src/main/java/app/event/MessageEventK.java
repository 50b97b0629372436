package app.event;

import android.os.Message;

/**
 * Distinct type so only subscribers that accept MessageEventK receive it.
 */
public class MessageEventK extends MessageEvent {

    public MessageEventK(Message message) {
        super(message);
    }

    public MessageEventK() {
    }
}
