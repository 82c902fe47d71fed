/*
 * Same resume pattern as a separate class: invokeSuspend stores the incoming result, tags state,
 * then calls stateMachine.execute(this) and returns its value.
 */
package app.coroutine2;

import app.continuation.Continuation2;

public final class DelegatingContinuation extends Continuation2 {
    public final BackAction stateMachine;
    public int state;
    public Object result;
    public BackAction delegate;

    public DelegatingContinuation(BackAction stateMachine, Continuation2 completion) {
        super(completion);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes; e.g. state 2 becomes Integer.MIN_VALUE + 2.
        this.state |= Integer.MIN_VALUE;
        return stateMachine.execute(this);
    }
}
