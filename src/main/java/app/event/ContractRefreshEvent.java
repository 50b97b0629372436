/*
 * Adds nothing to MessageEvent; it can be built with an android Message or with none.
 */
package app.event;

import android.os.Message;

/**
 * Asks the contract lists to reload.
 */
public class ContractRefreshEvent extends MessageEvent {

    public ContractRefreshEvent(Message message) {
        super(message);
    }

    public ContractRefreshEvent() {
    }
}
