/*
 * Coroutine dispatcher that forwards each of b0, c0, d0 and e0 to whichever dispatcher
 * resolveDispatcher picks at call time. While the atomic field e holds 1, which the constructor
 * sets, calls go to O_2.b; any other value routes them to the wrapped delegate. Changing e through
 * stateUpdater switches the target for all later calls without locking.
 */
package ui.painter;

import Q9.O_2;
import Q9.x_2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.coroutines.CoroutineContext;

public final class DeferredDispatchCoroutineDispatcher extends x_2 {
    /**
     * Bound to e by field name at class initialization, so renaming e makes class loading fail.
     */
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(DeferredDispatchCoroutineDispatcher.class, "e");
    public final x_2 delegate;

    // Accessed by name through stateUpdater; 1 means dispatch is still deferred.
    public volatile int e;

    public DeferredDispatchCoroutineDispatcher(x_2 coroutineDispatcher) {
        this.delegate = coroutineDispatcher;
        this.e = 1;
    }

    @Override
    public final void b0(CoroutineContext context, Runnable block) {
        resolveDispatcher().b0(context, block);
    }

    @Override
    public final void c0(CoroutineContext context, Runnable block) {
        resolveDispatcher().c0(context, block);
    }

    @Override
    public final boolean d0(CoroutineContext context) {
        return resolveDispatcher().d0(context);
    }

    @Override
    public final x_2 e0(int i) {
        return resolveDispatcher().e0(i);
    }

    public final x_2 resolveDispatcher() {
        // An atomic read on every call, so the next dispatch sees a state change at once.
        if (stateUpdater.get(this) == 1) {
            return O_2.b;
        }
        return this.delegate;
    }

    @Override
    public final String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ")";
    }
}
