/*
 * Re-runs SlideScreen when Compose calls it with a Composer, passing back the captured visible and
 * selected flags and the HomeAction.
 */
package app.carousel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import home.HomeAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsLambda implements Function2 {
    public final boolean visible;
    public final boolean selected;
    public final HomeAction action;

    public FlagsLambda(boolean visible, boolean selected, HomeAction action, int flags) {
        this.visible = visible;
        this.selected = selected;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The changed mask is rebuilt from the constant 1 on every call, so what SlideScreen
        // receives never depends on changedArg.
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        SlideUiKt.SlideScreen(this.visible, this.selected, this.action, composer, changed);
        return Unit.INSTANCE;
    }
}
