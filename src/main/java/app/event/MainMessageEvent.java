/*
 * Base type for main-screen messages; subclasses such as SyncResetEvent inherit both constructors
 * and pass any Message up unchanged.
 */
package app.event;

import android.os.Message;

/**
 * Messages for the main screen (what 1000, 3000, ...).
 */
public class MainMessageEvent extends MessageEvent {

    public MainMessageEvent(Message message) {
        super(message);
    }

    public MainMessageEvent() {
    }
}
