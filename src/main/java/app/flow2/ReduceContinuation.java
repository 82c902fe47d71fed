/*
 * Keeps the suspended state of ActivityViewScanner.reduce, including a cached payload holder. On
 * resumption it stores the result, marks the label and calls reduce with itself.
 */
package app.flow2;

import continuations.internal.Continuation2;
import payloads.EventPayloadHolder;

public final class ReduceContinuation extends Continuation2 {
    public Object state;
    public EventPayloadHolder cache;
    public Object result;
    public int label;
    public final ActivityViewScanner this$0;

    public ReduceContinuation(ActivityViewScanner flow, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is passed as null on every resumption.
        return this.this$0.reduce(null, this);
    }
}
