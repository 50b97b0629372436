/*
 * A MessageEvent under its own class, for class-based subscriber dispatch.
 */
package app.event;

import android.os.Message;

public class MessageEventL extends MessageEvent {

    public MessageEventL(Message message) {
        super(message);
    }

    public MessageEventL() {
    }
}
