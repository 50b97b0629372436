/*
 * Adds nothing to BaseEventClass; its own type lets EventBus subscribers ask for home events by
 * class.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class HomeEvent extends BaseEventClass {

    public HomeEvent(){}

    public HomeEvent(Message mMsg) {
        super(mMsg);
    }
}
