/*
 * Compose callback that draws CheckInScreens.ProgressBar with the progress value stored at
 * construction. The changed mask it passes is always updateChangedFlags(1), regardless of the
 * stored value.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatComposable implements Function2 {
    public final float $progress;

    public FloatComposable(float f, int i) {
        this.$progress = f;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        CheckInScreens.ProgressBar(this.$progress, composer, changed);
        return Unit.INSTANCE;
    }
}
