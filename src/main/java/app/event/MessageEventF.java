/*
 * Subtype of MessageEvent whose sole role is a distinct class identity.
 */
package app.event;

import android.os.Message;

public class MessageEventF extends MessageEvent {

    public MessageEventF(Message message) {
        super(message);
    }

    public MessageEventF() {
    }
}
