/*
 * Keeps the suspended state of ActivityViewScanner.emit. On resumption it stores the result, marks
 * the label and re-enters emit with itself.
 */
package app.flow2;

import continuations.internal.Continuation2;

public final class EmitContinuation extends Continuation2 {
    public ActivityViewScanner state;
    public Object result;
    public int label;
    public final ActivityViewScanner this$0;

    public EmitContinuation(ActivityViewScanner flow, Continuation2 continuation) {
        super(continuation);
        this.this$0 = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, so the step number in the lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(this);
    }
}
