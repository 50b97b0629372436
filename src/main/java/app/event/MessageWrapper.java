/*
 * Holds a Message like MessageEvent but does not extend it, so MessageEvent subscribers never
 * receive it.
 */
package app.event;

import android.os.Message;

public class MessageWrapper {

    public Message message;

    public Message getMessage() {
        return message;
    }

    public MessageWrapper(Message message) {
        this.message = message;
    }
}
