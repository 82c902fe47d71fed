/*
 * Resume state for PaywallManager.show. Along with the result and step bits, it keeps a Function3,
 * a Function2 and a name string across the suspension.
 */
package app.paywall3;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function2;
import suspending.ContinuationImpl;

/** Continuation state for {@link PaywallManager#show}. */
public final class InvokeContinuation extends ContinuationImpl {

    public Object result;

    public Function3 scope;

    public Function2 function;

    public String name;

    public int labelBits;

    public final PaywallManager owner;

    public InvokeContinuation(PaywallManager owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.labelBits |= Integer.MIN_VALUE;
        // All four value arguments are null on re-entry, so anything show needs from them must
        // come from the saved fields.
        return owner.show(null, null, null, null, this);
    }
}
