/*
 * A MessageEvent subclass that differs from its siblings only by type.
 */
package app.event;

import android.os.Message;

public class MessageEventQ extends MessageEvent {

    public MessageEventQ(Message message) {
        super(message);
    }

    public MessageEventQ() {
    }
}
