package app.event;

import android.os.Message;

/**
 * Posted by the pay unit list footer; subscribers of PayFlowEvent receive it too.
 */
public class MessageEventR extends PayFlowEvent {

    public MessageEventR(Message message) {
        super(message);
    }

    public MessageEventR() {
    }
}
