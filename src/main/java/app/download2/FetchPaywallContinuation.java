/*
 * Holds the resume state for BackendPaywallRepository.fetchPaywall and re-enters it with itself
 * after storing result and setting the sign bit of label.
 */
package app.download2;

public final class FetchPaywallContinuation extends k8.c {

    public Object result;
    public int label;
    public final BackendPaywallRepository owner;

    public FetchPaywallContinuation(BackendPaywallRepository this$0, k8.c completion) {
        super(completion);
        owner = this$0;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        Object boxedResult = owner.fetchPaywall(this);
        // The COROUTINE_SUSPENDED marker is returned unchanged so the caller can suspend, and only
        // a finished value is wrapped in f8.u.
        if (boxedResult == j8.a_2.COROUTINE_SUSPENDED) {
            return boxedResult;
        }
        // box the returned value for the caller
        return new f8.u(boxedResult);
    }
}
