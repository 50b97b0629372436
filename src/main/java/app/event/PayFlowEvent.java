/*
 * Payment-flow request event with no fields of its own; any Message given is passed to
 * MessageEvent.
 */
package app.event;

import android.os.Message;

/**
 * The pay unit list asks for the payment flow; MessageEventR is one.
 */
public class PayFlowEvent extends MessageEvent {

    public PayFlowEvent(Message message) {
        super(message);
    }

    public PayFlowEvent() {
    }
}
