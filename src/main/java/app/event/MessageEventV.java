/*
 * Plain MessageEvent subtype; subscribers register for this class to get it.
 */
package app.event;

import android.os.Message;

public class MessageEventV extends MessageEvent {

    public MessageEventV(Message message) {
        super(message);
    }

    public MessageEventV() {
    }
}
