/*
 * Task that, when executed, calls the EventDispatcher callback captured at construction.
 */
package com.ironsource.adqualitysdk.sdk.events;

final class CallbackTask extends SdkTask {

    private final EventDispatcher.Callback callback;

    public CallbackTask(EventDispatcher.Callback callback) {
        super();
        this.callback = callback;
    }

    @Override  // com.ironsource.adqualitysdk.sdk.events.SdkTask
    public final void execute() {
        this.callback.invoke();
    }
}
