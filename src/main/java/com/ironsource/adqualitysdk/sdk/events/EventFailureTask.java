/*
 * Task that, when executed, reports the captured request to the owning listener's onCompleted
 * callback, with no message.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class EventFailureTask extends SdkTask {

    private final EventSendCallback outerTask;
    private final EventRequest event;

    public EventFailureTask(EventSendCallback callback, EventRequest request) {
        super();
        this.outerTask = callback;
        this.event = request;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() {
        this.outerTask.outer.listener.onCompleted(this.event);
    }
}
