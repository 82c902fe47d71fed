/*
 * Task that hands one event JSON object to each listener in the given list, in list order.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

final class EventListenersNotifier extends SdkTask {

    private final List listeners;
    private final JSONObject eventJson;

    public EventListenersNotifier(List listeners, JSONObject eventJson) {
        super();
        this.listeners = listeners;
        this.eventJson = eventJson;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() {
        Iterator iterator = this.listeners.iterator();
        while(iterator.hasNext()) {
            Object item = iterator.next();
            ((EventReceiver)item).onEventReceived(this.eventJson);
        }
    }
}
