/*
 * Saved state for a suspended PaywallController.recordPaywallShown: the resume result, a key
 * string and two int bit fields.
 */
package app.paywall3;

import suspending.ContinuationImpl;

/** Continuation state for {@link PaywallController#recordPaywallShown}. */
public final class DispatchContinuation extends ContinuationImpl {

    public Object result;

    public String key;

    public int labelBits;

    public int extraBits;

    public final PaywallController owner;

    public DispatchContinuation(PaywallController owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is set in extraBits, not in labelBits, and null goes in as the first
        // argument.
        this.extraBits |= Integer.MIN_VALUE;
        return owner.recordPaywallShown(null, this);
    }
}
