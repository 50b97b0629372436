/*
 * A separate MessageEvent type; bus subscribers choose it by its class.
 */
package app.event;

import android.os.Message;

public class MessageEventC extends MessageEvent {

    public MessageEventC(Message message) {
        super(message);
    }

    public MessageEventC() {
    }
}
