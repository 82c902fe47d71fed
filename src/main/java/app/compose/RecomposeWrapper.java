/*
 * Replays a LoadingBoxKt.LoadingBox call as a Function2, passing the Composer and a value derived
 * from the stored changedFlags with bit 0 set.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeWrapper implements Function2 {

    public final int changedFlags;

    public RecomposeWrapper(int changedFlags) {
        this.changedFlags = changedFlags;

    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Unlike the other wrappers, LoadingBox takes the derived value before the Composer.
        LoadingBoxKt.LoadingBox(RecomposeScopeImplKt.a(changedFlags | 1), composer);
        return Unit.INSTANCE;
    }
}
