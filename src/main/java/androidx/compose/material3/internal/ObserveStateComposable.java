/*
 * A restart lambda that, when given a Composer, calls
 * AccessibilityServiceStateProvider_androidKt.a again with the captured lifecycle owner, event
 * callback and dispose callback.
 */
package androidx.compose.material3.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ObserveStateComposable implements Function2 {
    public final LifecycleOwner lifecycleOwner;
    public final Function1 onEvent;
    public final Function0 onDispose;

    public ObserveStateComposable(LifecycleOwner lifecycleOwner, Function1 function1, Function0 function0, int i) {
        this.lifecycleOwner = lifecycleOwner;
        this.onEvent = function1;
        this.onDispose = function0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Passes the fixed value 1 through RecomposeScopeImplKt.a rather than any stored flags, so
        // every restart uses the same changed bits.
        int a = RecomposeScopeImplKt.a(1);
        AccessibilityServiceStateProvider_androidKt.a(this.lifecycleOwner, this.onEvent, this.onDispose, composer, a);
        return Unit.INSTANCE;
    }
}
