/*
 * Keeps the suspended state of ActivityViewScanner.collect. On resumption it stores the result,
 * marks the label and calls collect again with itself as the continuation.
 */
package app.flow2;

import continuations.internal.Continuation2;

public final class CollectContinuation extends Continuation2 {
    public ActivityViewScanner state;
    public Object result;
    public int label;
    public final ActivityViewScanner this$0;

    public CollectContinuation(ActivityViewScanner flow, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in the sign bit marks the state and leaves the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
