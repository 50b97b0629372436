/*
 * Its own class lets subscribers receive it apart from sibling events.
 */
package app.event;

import android.os.Message;

public class MessageEventO extends MessageEvent {

    public MessageEventO(Message message) {
        super(message);
    }

    public MessageEventO() {
    }
}
