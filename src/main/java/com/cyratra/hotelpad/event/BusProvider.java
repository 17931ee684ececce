/*
 * Single shared instance that forwards non-null events to the default EventBus; null events are
 * silently dropped, so callers need no checks.
 */
package com.cyratra.hotelpad.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Bus 提供器
 */
public class BusProvider {

    private BusProvider() {
    }

    private static volatile BusProvider bus = new BusProvider();

    public static BusProvider getInstance() {
        return bus;
    }

    public void post(Object event) {
        if (event != null) {
            EventBus.getDefault().post(event);
        }
    }
}
