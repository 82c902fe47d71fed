/*
 * Keeps the suspended state of ButtonListener.process. On resumption it stores the incoming
 * result, marks the label and calls process again with this continuation.
 */
package app.flow2;

import app.billing.ButtonListener;
import continuations.internal.Continuation2;

public final class ProcessContinuation extends Continuation2 {
    public int label;
    public ButtonListener state;
    public Object result;
    public final ButtonListener this$0;

    public ProcessContinuation(ButtonListener buttonListener, Continuation2 continuation) {
        super(continuation);
        this.this$0 = buttonListener;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed in, so the step number in the lower bits survives.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
