/*
 * Resume state for PaywallController.getPurchaseCount, with just the result and step bits.
 */
package app.paywall3;

import suspending.ContinuationImpl;

/** Continuation state for {@link PaywallController#getPurchaseCount}. */
public final class StepContinuation extends ContinuationImpl {

    public Object result;

    public int labelBits;

    public final PaywallController owner;

    public StepContinuation(PaywallController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit, leaves the stored step alone, then calls back into getPurchaseCount.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.getPurchaseCount(null, this);
    }
}
