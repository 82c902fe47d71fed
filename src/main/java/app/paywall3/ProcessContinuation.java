/*
 * Resume state for PayWallProductsSource.fetchProducts, keeping an untyped input value, the result
 * and the step bits.
 */
package app.paywall3;

import suspending.ContinuationImpl;

/** Continuation state for {@link PayWallProductsSource#fetchProducts}. */
public final class ProcessContinuation extends ContinuationImpl {

    public Object result;

    public Object input;

    public int labelBits;

    public final PayWallProductsSource owner;

    public ProcessContinuation(PayWallProductsSource owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // fetchProducts is static, so owner goes in as its first argument, followed by null and
        // this object.
        return PayWallProductsSource.fetchProducts(owner, null, this);
    }
}
