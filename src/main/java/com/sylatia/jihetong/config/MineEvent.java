/*
 * Adds nothing to BaseEventClass; its own type lets EventBus subscribers ask for mine-screen
 * events by class.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class MineEvent extends BaseEventClass {

    public MineEvent(){}

    public MineEvent(Message mMsg) {
        super(mMsg);
    }
}
