/*
 * Resumes a suspended FlowAdapter.emit call: it stores the resumed value, sets the top bit of
 * resumeLabel, and re-enters emit with a null item and itself as continuation.
 */
package app.carousel;

import app.season.ui.FlowAdapter;

import coroutines.Continuation2;

public final class EmitContinuation extends k8.c {
    public Object result;
    public int resumeLabel;
    public final FlowAdapter this$0;

    public EmitContinuation(FlowAdapter flowAdapter, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flowAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
