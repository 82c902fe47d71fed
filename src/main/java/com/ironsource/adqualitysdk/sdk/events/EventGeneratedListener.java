/*
 * Takes each generated event, adds it to the controller's event store, and then sends it to the
 * endpoint that the config picks for the current session info. The result of the send comes back
 * through an EventSendCallback built around this listener.
 */
package com.ironsource.adqualitysdk.sdk.events;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class EventGeneratedListener implements EventGenerator.Listener {

    final SdkController outer;
    final JSONArray jsonArray;
    final List eventList;
    final EventResultListener listener;

    public EventGeneratedListener(SdkController owner, JSONArray array, List list, EventResultListener resultListener) {
        super();
        this.outer = owner;
        this.jsonArray = array;
        this.eventList = list;
        this.listener = resultListener;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.EventGenerator$Listener
    public void onEventGenerated(JSONObject eventJson) {
        SdkController.getEventStore(this.outer).add(eventJson);
        SdkController.getEventSender(this.outer).send(SdkController.getConfig(this.outer).getEndpoint(SdkController.getSessionInfo(this.outer)), eventJson, new EventSendCallback(this));
    }
}
