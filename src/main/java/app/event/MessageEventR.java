package app.event;

import android.os.Message;

/**
 * Distinct type so only subscribers that accept MessageEventR receive it.
 */
public class MessageEventR extends MessageEvent {

    public MessageEventR(Message message) {
        super(message);
    }

    public MessageEventR() {
    }
}
