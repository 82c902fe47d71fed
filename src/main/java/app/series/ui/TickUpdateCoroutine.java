/*
 * Replaces the DownloadsState held in the owning ContentTab's state flow with a copy that receives
 * a tick value. Each invoke builds a fresh instance carrying its numeric argument as elapsed, then
 * runs invokeSuspend once. That call never suspends and returns Unit.
 */
package app.series.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TickUpdateCoroutine extends SuspendLambda implements Function2 {

    public final ContentTab owner;
    public long elapsed;

    public TickUpdateCoroutine(ContentTab owner, Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        TickUpdateCoroutine c = new TickUpdateCoroutine(owner, completion);
        // Narrows any Number to long, so an Integer 5 and a Long 5 both give an elapsed of 5.
        c.elapsed = ((Number) value).longValue();
        return c;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((TickUpdateCoroutine) create(((Number) value).longValue(), (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        long tick = elapsed;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutableStateFlow flow = owner.state;
        Object prev;
        Object next;
        // Retries until compareAndSet succeeds. If another writer changes the value between
        // getValue and compareAndSet, the copy is rebuilt from the newer state, so that other
        // write is not lost.
        do {
            prev = flow.getValue();
            DownloadsState current = (DownloadsState) prev;
            next = DownloadsState.copy(current, null, null, null, null, false, tick, false, null, false, 959);
        } while (!flow.compareAndSet(prev, next));
        return Unit.INSTANCE;
    }
}
