/*
 * Adds nothing to BaseEventClass; its own type lets EventBus subscribers ask for received events
 * by class.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class ReceivedEvent extends BaseEventClass {

    public ReceivedEvent(){}

    public ReceivedEvent(Message mMsg) {
        super(mMsg);
    }
}
