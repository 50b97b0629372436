package com.sylatia.jihetong.config;

import android.os.Message;

/**
 * Event type for contract subscribers; it carries only the wrapped Message.
 */
public class ContractEvent extends BaseEventClass {

    public ContractEvent(){}

    /**
     * GlobalEventBus needs this Message constructor to build the event.
     */
    public ContractEvent(Message mMsg) {
        super(mMsg);
    }
}
