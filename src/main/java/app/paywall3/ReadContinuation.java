/*
 * Resume state for SubscriptionProductsLoader.fetchSubscriptionProducts, holding only the result
 * and step bits.
 */
package app.paywall3;

import suspending.ContinuationImpl;

/** Continuation state for {@link SubscriptionProductsLoader#fetchSubscriptionProducts}. */
public final class ReadContinuation extends ContinuationImpl {

    public Object result;

    public int labelBits;

    public final SubscriptionProductsLoader owner;

    public ReadContinuation(SubscriptionProductsLoader owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit is ORed in, keeping the step number, before the method is re-entered with
        // null and this object.
        this.labelBits |= Integer.MIN_VALUE;
        return owner.fetchSubscriptionProducts(null, this);
    }
}
