/*
 * Holds the resume state for FlowAdapter.emit. invokeSuspend saves the resumed value, sets the
 * sign bit of label, and re-enters emit with a null value and itself.
 */
package app.download2;

import app.season.ui.FlowAdapter;

public final class RelayEmitContinuation extends k8.c {

    public Object result;
    public int label;
    public final FlowAdapter owner;

    public RelayEmitContinuation(FlowAdapter this$0, i8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
