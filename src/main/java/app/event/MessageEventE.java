/*
 * Same Message wrapper as its parent; only its class distinguishes it.
 */
package app.event;

import android.os.Message;

public class MessageEventE extends MessageEvent {

    public MessageEventE(Message message) {
        super(message);
    }

    public MessageEventE() {
    }
}
