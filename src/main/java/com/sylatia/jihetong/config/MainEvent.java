/*
 * Adds nothing to BaseEventClass; its own type lets EventBus subscribers ask for main-screen
 * events by class.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class MainEvent extends BaseEventClass {

    public MainEvent(){}

    public MainEvent(Message mMsg) {
        super(mMsg);
    }
}
