/*
 * Stores each generated event and sends it through the controller with an ExceptionSafeRunnable.
 * When that runnable runs, it marks the event processed and runs the optional follow-up task.
 */
package com.ironsource.adqualitysdk.sdk.events;

import org.json.JSONObject;

class EventTaskListener implements EventGenerator.Listener {

    final SdkController outer;
    final SdkTask task;

    @Override  // com.ironsource.adqualitysdk.sdk.events.EventGenerator$Listener
    public void onEventGenerated(JSONObject eventJson) {
        SdkController.getEventStore(this.outer).add(eventJson);
        SdkController.sendEvent(this.outer, eventJson, new ExceptionSafeRunnable(this));
    }

    public EventTaskListener(SdkController owner, SdkTask task) {
        super();
        this.outer = owner;
        this.task = task;
    }
}
