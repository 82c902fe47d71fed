/*
 * A lifecycle observer that passes each event it receives to the stored function and drops the
 * owner.
 */
package androidx.compose.material3.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventForwarder implements LifecycleEventObserver {
    public final Function1 onEvent;

    public LifecycleEventForwarder(Function1 function1) {
        this.onEvent = function1;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // The function's return value is discarded.
        this.onEvent.invoke(event);
    }
}
