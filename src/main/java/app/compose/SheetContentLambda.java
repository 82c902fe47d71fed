/*
 * Stores the arguments for DetailActions.render and issues that call when invoked with a Composer,
 * so the render can be used as a Function2 content lambda.
 */
package app.compose;

import app.model.Dubbing;
import app.model3.SeriesDetail;
import app.player.VideoLocalization;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SheetContentLambda implements Function2 {

    public final SeriesDetail viewState;
    public final VideoLocalization uiModel;
    public final int itemCount;
    /**
     * Handed to render uncalled; render decides when actions fire.
     */
    public final Function1 onAction;
    /**
     * Holds a Dubbing and is passed to render between onAction and animated.
     */
    public final Dubbing theme;
    public final boolean animated;

    public SheetContentLambda(SeriesDetail viewState, VideoLocalization uiModel, int itemCount, Function1 onAction, Dubbing theme, boolean animated, int z) {
        this.viewState = viewState;
        this.uiModel = uiModel;
        this.itemCount = itemCount;
        this.onAction = onAction;
        this.theme = theme;
        this.animated = animated;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The value comes from the fixed constant 1, so no per-instance changed flags are carried.
        int a2 = RecomposeScopeImplKt.a(1);
        DetailActions.render(viewState, uiModel, itemCount, onAction, theme, animated, composer, a2);
        return Unit.INSTANCE;
    }
}
