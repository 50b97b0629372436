/*
 * Pact change event; both constructors leave storing the optional Message entirely to
 * MessageEvent.
 */
package app.event;

import android.os.Message;

/**
 * A payable contract (pact) or one of its plans or expends changed; MessageEventP is one.
 */
public class PactEvent extends MessageEvent {

    public PactEvent(Message message) {
        super(message);
    }

    public PactEvent() {
    }
}
