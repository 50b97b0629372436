/*
 * Adds no state to MessageEvent, and its two constructors mirror the superclass ones, one taking a
 * Message and one without.
 */
package app.event;

import android.os.Message;

/**
 * A contract was saved or deleted.
 */
public class ContractEventTarget extends MessageEvent {

    public ContractEventTarget(Message message) {
        super(message);
    }

    public ContractEventTarget() {
    }
}
