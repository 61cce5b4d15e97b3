/*
 * Posts an event carrying the given error code to subscribers on the default EventBus.
 */
package com.zenvotia.common.event;

import org.greenrobot.eventbus.EventBus;

public class UnLoginEvent {

    public int errorCode;

    public static void post(int errorCode) {
        UnLoginEvent event = new UnLoginEvent();
        event.errorCode = errorCode;
        EventBus.getDefault().post(event);
    }
}
