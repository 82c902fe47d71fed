/*
 * Captures every argument of SeriesDetailScreenKt.seriesDetailContent, so the call can be repeated
 * later from a composer and a changed-flags integer. invoke passes eleven fields straight through,
 * in the same order the constructor takes them. It builds the flags from the stored flags value
 * with its lowest bit set.
 */
package app.episodes.download;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model2.VideoQuality;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenLambda implements Function2 {
    public final List items;
    public final Map values;
    public final VideoQuality quality;
    public final String title;
    public final Function0 onDismiss;
    /**
     * Despite its name, this holds the EpisodeDownloadLocalization, which becomes the first
     * argument of seriesDetailContent.
     */
    public final EpisodeDownloadLocalization modifier;
    public final Function2 content;
    public final Map lookup;
    public final boolean ignoredEnabled;
    public final List ignoredState;
    public final Function0 onAction;
    public final int flags;

    public ScreenLambda(EpisodeDownloadLocalization localization, String title, List items, List states, Map values, Map lookup, boolean enabled, VideoQuality quality, Function0 onDismiss, Function2 content, Function0 onAction, int flags) {
        modifier = localization;
        this.title = title;
        this.items = items;
        ignoredState = states;
        this.values = values;
        this.lookup = lookup;
        ignoredEnabled = enabled;
        this.quality = quality;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Example: stored flags 6 becomes 7 before RecomposeScopeImplKt.a, and flags 7 stays 7.
        // The caller's changed argument is only unboxed, never used.
        int changed = RecomposeScopeImplKt.a(flags | 1);
        SeriesDetailScreenKt.seriesDetailContent(modifier, title, items, ignoredState, values, lookup, ignoredEnabled, quality, onDismiss, content, onAction, composer, changed);
        return Unit.INSTANCE;
    }
}
