/*
 * Task that, when executed, passes the captured request and its string payload to the owning
 * listener's onFailed callback.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class EventDeliveryTask extends SdkTask {

    private final EventSendCallback outerTask;
    private final EventRequest event;
    private final String payload;

    public EventDeliveryTask(EventSendCallback callback, EventRequest request, String message) {
        super();
        this.outerTask = callback;
        this.event = request;
        this.payload = message;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() {
        this.outerTask.outer.listener.onFailed(this.event, this.payload);
    }
}
