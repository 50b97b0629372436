package app.event;

import android.os.Message;

/**
 * Sync and account messages (what 1, 2199, 3000, 5000, ...); the main screen receives them as
 * MainMessageEvents.
 */
public class MessageEventK extends MainMessageEvent {

    public MessageEventK(Message message) {
        super(message);
    }

    public MessageEventK() {
    }
}
