/*
 * Adds no fields to MessageEvent; the payload travels in the android Message given to the
 * constructor, if any.
 */
package app.event;

import android.os.Message;

/**
 * Carries edited data, e.g. a payable category (what 1, obj the category).
 */
public class DataEvent extends MessageEvent {

    public DataEvent(Message message) {
        super(message);
    }

    public DataEvent() {
    }
}
