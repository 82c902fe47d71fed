/*
 * Captures every argument of ForYouScreen.ForYouPager so the pager can be drawn again later from
 * just a Composer and a changed value. invoke repeats the call with the stored list, flags, index,
 * pager state, player, actions, playback state and back callback, supplying only the new composer
 * and an adjusted changed mask.
 */
package app.foryou;

import app.player.PlayerEvent;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import playback.PlaybackState;

public final class ScreenComposable implements Function2 {
    public final List items;
    public final boolean isPlaying;
    public final boolean isVisible;
    public final boolean isFocused;
    public final ForYouLocalization uiState;
    public final int index;
    public final PagerState pagerState;
    public final PlayerEvent playerState;
    public final ForYouActions screenModel;
    public final PlaybackState scrollHandler;
    public final Function0 onBack;
    /**
     * The changed mask from the original call; invoke sets bit 0 on it, which Compose reads as a
     * forced recomposition, before passing it through updateChangedFlags.
     */
    public final int changedFlags;

    public ScreenComposable(List items, boolean isPlaying, boolean isVisible, boolean isFocused, ForYouLocalization uiState, int index, PagerState pagerState, PlayerEvent playerState, ForYouActions screenModel, PlaybackState scrollHandler, Function0 onBack, int changedFlags) {
        this.items = items;
        this.isPlaying = isPlaying;
        this.isVisible = isVisible;
        this.isFocused = isFocused;
        this.uiState = uiState;
        this.index = index;
        this.pagerState = pagerState;
        this.playerState = playerState;
        this.screenModel = screenModel;
        this.scrollHandler = scrollHandler;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        ((Number)changed).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Arguments keep the original order, so swapping two of the same-typed booleans here would
        // change which flag the pager sees without any type error.
        ForYouScreen.ForYouPager(this.items, this.isPlaying, this.isVisible, this.isFocused, this.uiState, this.index, this.pagerState, this.playerState, this.screenModel, this.scrollHandler, this.onBack, composer, flags);
        return Unit.INSTANCE;
    }
}
