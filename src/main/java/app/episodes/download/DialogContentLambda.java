/*
 * Captures the arguments of one episode row, so EpisodeListKt.EpisodeItem can be called again
 * later from a composer and a changed-flags integer. invoke passes every field in constructor
 * order and takes its flags from the constant 1.
 */
package app.episodes.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model3.SeriesEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final SeriesEpisode ignoredState;
    public final boolean state;
    public final Modifier modifier;
    public final boolean loading;
    public final Function0 onClick;
    public final boolean ignoredEnabled;

    /**
     * Fields are named differently from the parameters: selected is stored in state, enabled in
     * ignoredEnabled and the episode in ignoredState. All three still reach EpisodeItem. The last
     * int is dropped.
     */
    public DialogContentLambda(Modifier modifier, SeriesEpisode episode, boolean enabled, boolean selected, boolean isLoading, Function0 onClick, int unused) {
        this.modifier = modifier;
        ignoredState = episode;
        ignoredEnabled = enabled;
        state = selected;
        loading = isLoading;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.a(1);
        EpisodeListKt.EpisodeItem(modifier, ignoredState, ignoredEnabled, state, loading, onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
