/*
 * Adds nothing to BaseEventClass; its own type lets EventBus subscribers ask for calendar events
 * by class.
 */
package com.sylatia.jihetong.config;

import android.os.Message;

public class CalendarEvent extends BaseEventClass {

    public CalendarEvent(){}

    public CalendarEvent(Message mMsg) {
        super(mMsg);
    }
}
