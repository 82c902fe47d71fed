/*
 * Resume state for PaywallProductStorage.fetchAndStore, saving a DownloadsEventBase key and the
 * step bits across a suspension.
 */
package app.paywall3;

import suspending.ContinuationImpl;

/** Continuation state for {@link PaywallProductStorage#fetchAndStore}. */
public final class LookupContinuation extends ContinuationImpl {

    public Object result;

    public DownloadsEventBase key;

    public int labelBits;

    public final PaywallProductStorage owner;

    public LookupContinuation(PaywallProductStorage owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // fetchAndStore gets null as its first argument; the key field is where this state keeps a
        // DownloadsEventBase.
        return owner.fetchAndStore(null, this);
    }
}
