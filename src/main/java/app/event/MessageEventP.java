package app.event;

import android.os.Message;

/**
 * A pact change; subscribers of PactEvent receive it too.
 */
public class MessageEventP extends PactEvent {

    public MessageEventP(Message message) {
        super(message);
    }

    public MessageEventP() {
    }
}
