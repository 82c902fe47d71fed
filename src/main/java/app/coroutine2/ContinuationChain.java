/*
 * invokeSuspend records the resumed value, flags state, and re-enters stateMachine.execute with
 * this object, returning whatever execute returns.
 */
package app.coroutine2;

import app.continuation.Continuation2;

public final class ContinuationChain extends Continuation2 {
    public final BackAction stateMachine;
    public int state;
    public Object result;
    public BackAction delegate;

    public ContinuationChain(BackAction stateMachine, Continuation2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit with OR leaves the lower bits of state unchanged.
        this.state |= Integer.MIN_VALUE;
        return stateMachine.execute(this);
    }
}
