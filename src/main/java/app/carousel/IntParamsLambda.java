/*
 * Re-invokes PageIndicators with the captured page count and selected index whenever Compose calls
 * it with a Composer; the changed mask it passes on is always updateChangedFlags(385), not the
 * incoming integer.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntParamsLambda implements Function2 {
    public final int count;
    public final int selected;

    public IntParamsLambda(int count, int selected, int flags) {
        this.count = count;
        this.selected = selected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        SlideUiKt.PageIndicators(this.count, this.selected, composer, changed);
        return Unit.INSTANCE;
    }
}
