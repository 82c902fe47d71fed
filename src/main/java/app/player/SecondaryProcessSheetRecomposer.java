/*
 * Restart lambda that re-runs BottomSheetsKt.SecondaryProcessSheet with the callback, video state
 * and episode captured at construction, using the Composer passed as the first argument.
 */
package app.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model3.SeriesEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SecondaryProcessSheetRecomposer implements Function2 {
    /**
     * Both switch branches make the same call, so the kind value does not change the result.
     */
    public final int kind;
    public final Function1 onAction;
    public final VideoState uiState;
    public final SeriesEpisode episode;
    public final int changed;

    public SecondaryProcessSheetRecomposer(Function1 onAction, VideoState uiState, SeriesEpisode episode, int changed, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.uiState = uiState;
        this.episode = episode;
        this.changed = changed;
    }

    public final Object invoke(Object n, Object n2) {
        int kind = this.kind;
        Composer $composer = (Composer)n;
        ((Number)n2).intValue();
        switch (kind) {
            case 0: {
                // Sets the low bit of the captured flags before they go through
                // updateChangedFlags.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BottomSheetsKt.SecondaryProcessSheet(this.onAction, this.uiState, this.episode, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BottomSheetsKt.SecondaryProcessSheet(this.onAction, this.uiState, this.episode, $composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
