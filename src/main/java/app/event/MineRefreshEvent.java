/*
 * Mine-tab reload event that derives from MessageEventM rather than MessageEvent and passes any
 * Message up unchanged.
 */
package app.event;

import android.os.Message;

/**
 * Asks the mine tab (a MessageEventM subscriber) to reload.
 */
public class MineRefreshEvent extends MessageEventM {

    public MineRefreshEvent(Message message) {
        super(message);
    }

    public MineRefreshEvent() {
    }
}
