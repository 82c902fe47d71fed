/*
 * Resume state for FlowMapper.emit in the new-releases package, holding the result and step bits.
 */
package newreleases;

import app.billing.FlowMapper;
import continuation.Continuation2;
import suspending.ContinuationImpl;

/** Continuation state for {@link FlowMapper#emit}. */
public final class GatherContinuation extends ContinuationImpl {

    public Object result;

    public int labelBits;

    public final FlowMapper collector;

    public GatherContinuation(FlowMapper collector, Continuation2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE marks the sign bit while the step number below it stays as it
        // was.
        this.labelBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
