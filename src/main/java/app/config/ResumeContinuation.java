/*
 * Continuation that, when resumed, stores the resumed value in result, sets the top bit of label,
 * and calls CrashReporter.execute again with null arguments and itself.
 */
package app.config;

import app.coroutines.Continuation;

import app.continuations.BaseContinuation;

import app.billing2.CrashReporter;

public final class ResumeContinuation extends BaseContinuation {

    public int label;

    public Object result;

    public ResumeContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CrashReporter.execute(null, null, this);
    }
}
