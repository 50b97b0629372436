/*
 * Holds one Android Message for an event-bus post; the no-argument constructor leaves the message
 * null.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class BaseEventClass {

    private Message message;

    public BaseEventClass(){}

    public BaseEventClass(Message mMsg) {
        message = mMsg;
    }

    public Message getMessage() {
        return message;
    }
}
