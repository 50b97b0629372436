package app.event;

import android.os.Message;

/**
 * Distinct type so only subscribers that accept MessageEventP receive it.
 */
public class MessageEventP extends MessageEvent {

    public MessageEventP(Message message) {
        super(message);
    }

    public MessageEventP() {
    }
}
