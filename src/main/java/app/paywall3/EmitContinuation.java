/*
 * Saved state for a suspended ConfigCollector.emit, which re-enters emit with this object when the
 * coroutine resumes.
 */
package app.paywall3;

import app.paywall.sheet.ConfigCollector;
import continuation.Continuation2;
import suspending.ContinuationImpl;

/** Continuation state for {@link ConfigCollector#emit}. */
public final class EmitContinuation extends ContinuationImpl {

    public Object result;

    public int labelBits;

    public final ConfigCollector collector;

    public EmitContinuation(ConfigCollector collector, Continuation2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit is added; any step number already in the low bits is kept.
        this.labelBits |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
