package com.synolix.ox.event;

import de.greenrobot.event.EventBus;

/** The process-wide event bus. */
public class BusFactory {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
