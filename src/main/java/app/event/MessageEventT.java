/*
 * Sibling of the other MessageEvent subclasses, told apart by class only.
 */
package app.event;

import android.os.Message;

public class MessageEventT extends MessageEvent {

    public MessageEventT(Message message) {
        super(message);
    }

    public MessageEventT() {
    }
}
