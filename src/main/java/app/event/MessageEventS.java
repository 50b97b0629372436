/*
 * Distinct wrapper class; the carried Message decides content, the class decides routing.
 */
package app.event;

import android.os.Message;

public class MessageEventS extends MessageEvent {

    public MessageEventS(Message message) {
        super(message);
    }

    public MessageEventS() {
    }
}
