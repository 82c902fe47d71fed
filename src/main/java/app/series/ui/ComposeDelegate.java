/*
 * A two-argument callback that takes a Composer and a change mask and forwards its stored
 * DownloadsState and action callback to one of two composables, chosen by kind.
 */
package app.series.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.ObjectUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDelegate implements Function2 {

    public final int kind;
    public final DownloadsState state;
    public final Function1 onAction;

    public ComposeDelegate(DownloadsState downloadsState, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.state = downloadsState;
        this.onAction = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kind 0 goes to ObjectUtils.renderTitle, and every other value, not only 1, goes to
        // SeriesListKt.SeriesGrid.
        switch (kind) {
            case 0: {
                // The incoming mask is unboxed and then discarded, so a non-Integer second
                // argument throws ClassCastException. Both branches pass RecomposeScopeImplKt.a(1)
                // in its place.
                int changed = RecomposeScopeImplKt.a(1);
                ObjectUtils.renderTitle(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.a(1);
                SeriesListKt.SeriesGrid(state, onAction, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
