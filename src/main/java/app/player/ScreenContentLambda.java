/*
 * Captures every argument of PlayerScreenKt.PlayerPanels so that composition can be run again with
 * the same inputs. invoke calls PlayerPanels with the stored values and the composer it is given.
 * Both captured flag words are passed through RecomposeScopeImplKt.a before the call.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.paywall.PayWallState;
import app.paywall.SharedPayWallViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final SharedPayWallViewModel pageState;
    public final PayWallState settings;
    public final VideoState uiState;
    public final T9.i0_2 episodeList;
    public final EpisodeState actions;
    public final PlayerEvent pagerState;
    public final PlayerViewModel viewModel;
    public final Function1 onPageChange;
    public final Function0 onBack;
    public final Function1 onRetry;
    public final Function1 onSheetAction;
    public final u8.o content;
    public final int changed;
    public final int changedTwo;

    /**
     * Takes actions before episodeList, the order in which PlayerPanels receives them below,
     * although the fields are declared the other way round.
     */
    public ScreenContentLambda(SharedPayWallViewModel pageState, PayWallState settings, VideoState uiState, EpisodeState actions, T9.i0_2 episodeList, PlayerEvent pagerState, PlayerViewModel viewModel, Function1 onPageChange, Function0 onBack, Function1 onRetry, Function1 onSheetAction, u8.o content, int changed, int changedTwo) {
        this.pageState = pageState;
        this.settings = settings;
        this.uiState = uiState;
        this.actions = actions;
        this.episodeList = episodeList;
        this.pagerState = pagerState;
        this.viewModel = viewModel;
        this.onPageChange = onPageChange;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onSheetAction = onSheetAction;
        this.content = content;
        this.changed = changed;
        this.changedTwo = changedTwo;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        this.invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer $composer, int $changed) {
        // The flag words come from the captured fields. The first has bit 1 ORed in before
        // conversion, so 6 becomes 7 and 7 stays 7; the second is converted as stored.
        int $dirty = RecomposeScopeImplKt.a(this.changed | 1);
        int $dirty2 = RecomposeScopeImplKt.a(this.changedTwo);
        PlayerScreenKt.PlayerPanels(this.pageState, this.settings, this.uiState, this.actions, this.episodeList, this.pagerState, this.viewModel, this.onPageChange, this.onBack, this.onRetry, this.onSheetAction, this.content, $composer, $dirty, $dirty2);
    }
}
