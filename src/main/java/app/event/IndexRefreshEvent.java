/*
 * Marker event for a home-tab reload, built with or without an Android Message that goes straight
 * to MessageEvent.
 */
package app.event;

import android.os.Message;

/**
 * Asks the home tab to reload.
 */
public class IndexRefreshEvent extends MessageEvent {

    public IndexRefreshEvent(Message message) {
        super(message);
    }

    public IndexRefreshEvent() {
    }
}
