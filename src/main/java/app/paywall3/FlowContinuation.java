/*
 * Resume state for ConfigCollector.emit. Besides the result and step bits, it keeps a
 * FlowCollector2 and an int that must survive the suspension.
 */
package app.paywall3;

import app.flow.FlowCollector2;
import app.paywall.sheet.ConfigCollector;
import continuation.Continuation2;
import suspending.ContinuationImpl;

/** Continuation state for {@link ConfigCollector#emit}. */
public final class FlowContinuation extends ContinuationImpl {

    public Object result;

    public FlowCollector2 flowCollector;

    public int labelBits;

    public int savedInt;

    public final ConfigCollector collector;

    public FlowContinuation(ConfigCollector collector, Continuation2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set on top of the stored step, and emit is re-entered with a null value
        // and this object.
        this.labelBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
