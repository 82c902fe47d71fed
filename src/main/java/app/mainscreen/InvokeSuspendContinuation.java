/*
 * Continuation for StateCollector.updateConfig. On resumption it stores the result, sets the top
 * bit of label and calls updateConfig again with a null first argument and itself.
 */
package app.mainscreen;

import app.profile.StateCollector;

public final class InvokeSuspendContinuation extends k8.c {
    public final StateCollector owner;
    public Object result;
    public int label;

    public InvokeSuspendContinuation(StateCollector owner, i8.c completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as resumed from this continuation.
        this.label |= 0x80000000;
        return owner.updateConfig(null, this);
    }
}
