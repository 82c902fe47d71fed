/*
 * Runs a stored action as a coroutine body, at most once per 300 ms window, measured against a
 * static timestamp shared by every caller. Variant 0 checks ScopeLauncher.lastTime and any other
 * variant checks ClickLauncher.lastClickTime. invoke makes a fresh copy through create and runs
 * invokeSuspend at once. That body never suspends, so the call finishes on the calling thread and
 * returns Unit.
 */
package app.config;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.ui.components.ClickLauncher;

public final class DebounceAction extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set at construction and carried into every copy that create makes; any nonzero value behaves
     * as 1.
     */
    public final int variant;

    public final Function0 action;

    public DebounceAction(Function0 function0, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.action = function0;
    }

    @Override
	public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new DebounceAction(action, continuation, 0);
            default:
                return new DebounceAction(action, continuation, 1);
        }
    }

    @Override
	public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ((DebounceAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                break;
        }
        return ((DebounceAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
	public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0: {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failure result, so the action is not run
                // after an error.
                ResultKt.throwOnFailure(obj);
                long currentTimeMillis = System.currentTimeMillis();
                // Example: a last stamp of 1000 and a current time of 1250 give a gap of 250,
                // inside the window, so the call is dropped; at 1301 the gap is 301 and the action
                // runs. A dropped call leaves the stamp alone, so the window counts from the last
                // run, not the last attempt.
                if (currentTimeMillis - ScopeLauncher.lastTime <= 300) {
                    return Unit.INSTANCE;
                }
                // The stamp is set before the action runs, so an action that throws still blocks
                // repeats for 300 ms.
                ScopeLauncher.lastTime = currentTimeMillis;
                this.action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                long currentTimeMillis2 = System.currentTimeMillis();
                if (currentTimeMillis2 - ClickLauncher.lastClickTime <= 300) {
                    return Unit.INSTANCE;
                }
                ClickLauncher.lastClickTime = currentTimeMillis2;
                this.action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
