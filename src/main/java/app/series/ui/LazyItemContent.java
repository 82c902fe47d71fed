/*
 * Item-content callback for lazy lists and grids. Given a scope, an index, a Composer and a change
 * mask, it reads the element at that index from listitems and renders it using the shared
 * DownloadsState. Kind 0 treats elements as DownloadedSeries and renders SeriesListKt.SeriesItem
 * with a cached SelectionAction. Kind 1 and every other kind treat elements as DownloadedEpisode
 * and render EpisodeComposables.EpisodeCard with two cached SelectAction callbacks. Every tap path
 * ends in onClick, which receives the action objects those callbacks build.
 */
package app.series.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function4;
import app.model2.DownloadedEpisode;
import app.model2.DownloadedSeries;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LazyItemContent implements Function4 {

    /**
     * 0 expects a LazyGridItemScope and series elements, and any other value expects a
     * LazyItemScope and episode elements.
     */
    public final int kind;
    public final List listitems;
    public final DownloadsState state;
    public final Function1 onClick;

    public LazyItemContent(List list, DownloadsState downloadsState, Function1 function1, int i) {
        this.kind = i;
        this.listitems = list;
        this.state = downloadsState;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                final LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // dirty starts from the caller's mask. When the bits under mask 6 are unset,
                // composer.o on the scope adds 4 if it returns true or 2 otherwise.
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.o(lazyGridItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Likewise, when the bits under 0x30 are unset, composer.s on the index adds 32 if
                // true or 16 otherwise.
                if ((changed & 0x30) == 0) {
                    dirty |= composer.s(index) ? 32 : 16;
                }
                // composer.z gets the low bit and whether dirty & 0x93 differs from 146. With
                // changed 0 and both checks true, dirty is 4|32 = 36 and 36 & 0x93 = 0, giving
                // true. With changed 128 and both checks false, dirty is 128|2|16 = 146, giving
                // false.
                if (composer.z(dirty & 1, (dirty & 0x93) != 146)) {
                    final DownloadedSeries downloadedSeries = (DownloadedSeries) this.listitems.get(index);
                    // This composer.p call is paired with the composer.m call at the end of the
                    // branch. Each branch passes its own integer, and the two calls must stay
                    // matched.
                    composer.p(675524379);
                    DownloadsState state = this.state;
                    final boolean conditional = state.isEditMode;
                    List episodes = downloadedSeries.episodes;
                    // True when any episode of the series is selected
                    boolean satisfyCondition = false;
                    // An empty episodes list skips the scan and leaves the flag false. Otherwise
                    // the loop stops at the first episode whose episodeHash is in
                    // selectedEpisodes: with hashes A, B and C and only B selected, it stops after
                    // B.
                    if (episodes == null || !episodes.isEmpty()) {
                        final Iterator iterator = episodes.iterator();
                        while (iterator.hasNext()) {
                            final DownloadedEpisode next = (DownloadedEpisode) iterator.next();
                            if (state.selectedEpisodes.contains(next.episodeHash)) {
                                satisfyCondition = true;
                                break;
                            }
                        }
                    }
                    // The non-short-circuit | runs composer.H on state and series and composer.o
                    // on onClick on every pass. The SelectionAction is rebuilt when any of them
                    // returns true or when the slot still holds Composer.Companion.a.
                    boolean changedState = composer.H(state) | composer.H(downloadedSeries);
                    final Function1 onClick = this.onClick;
                    boolean changedAll = changedState | composer.o(onClick);
                    Object remembered = composer.F();
                    if (changedAll || remembered == Composer.Companion.a) {
                        remembered = new SelectionAction(state, downloadedSeries, onClick);
                        composer.A(remembered);
                    }
                    // SeriesItem gets edit mode as its second argument and the
                    // any-episode-selected flag as its third, followed by the cached callback and
                    // the localization.
                    SeriesListKt.SeriesItem(downloadedSeries, conditional, satisfyCondition, (Function0) remembered, state.localization, composer, 0);
                    composer.m();
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.o(lazyItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.s(index) ? 32 : 16;
                }
                // Kind 1 reads the element as a DownloadedEpisode and builds two SelectAction
                // callbacks of kinds 2 and 3. Each is cached separately under the same onClick and
                // episode checks.
                if (composer.z(dirty & 1, (dirty & 0x93) != 146)) {
                    final DownloadedEpisode episode = (DownloadedEpisode) this.listitems.get(index);
                    composer.p(-1752634001);
                    DownloadsState downloadsState = this.state;
                    final String episodePrefix = downloadsState.localization.episodePrefix;
                    boolean editMode = downloadsState.isEditMode;
                    // This is a direct membership test of one hash, unlike the series branch,
                    // which scans every episode.
                    boolean selected = downloadsState.selectedEpisodes.contains(episode.episodeHash);
                    final Function1 onClick = this.onClick;
                    // Both checks run on each pass because | does not short-circuit.
                    boolean download = composer.o(onClick) | composer.H(episode);
                    Object remembered = composer.F();
                    Object empty = Composer.Companion.a;
                    if (download || remembered == empty) {
                        remembered = new SelectAction(onClick, episode, 2);
                        composer.A(remembered);
                    }
                    Function0 episodeCard = (Function0) remembered;
                    boolean fillMaxSize = composer.o(onClick) | composer.H(episode);
                    Object remembered2 = composer.F();
                    if (fillMaxSize || remembered2 == empty) {
                        remembered2 = new SelectAction(onClick, episode, 3);
                        composer.A(remembered2);
                    }
                    // Per SelectAction, kind 2 dispatches EpisodeClicked and kind 3 dispatches
                    // EpisodeSecondaryAction. So EpisodeCard's fifth argument carries the click
                    // action and its sixth the secondary action.
                    EpisodeComposables.EpisodeCard(episode, episodePrefix, editMode, selected, episodeCard, (Function0) remembered2, composer, 0);
                    composer.m();
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
            default: {
                final LazyItemScope lazyItemScope = (LazyItemScope) scopeArg;
                int index = ((Number) indexArg).intValue();
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (composer.o(lazyItemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= composer.s(index) ? 32 : 16;
                }
                // This branch mirrors kind 1 but uses SelectAction kinds 0 and 1 and its own group
                // integer. Those kinds dispatch the same EpisodeClicked and EpisodeSecondaryAction
                // pair, so both episode branches send identical actions.
                if (composer.z(dirty & 1, (dirty & 0x93) != 146)) {
                    final DownloadedEpisode episode2 = (DownloadedEpisode) this.listitems.get(index);
                    composer.p(-469388955);
                    DownloadsState downloadsState = this.state;
                    final String episodePrefix = downloadsState.localization.episodePrefix;
                    boolean editMode = downloadsState.isEditMode;
                    boolean selected = downloadsState.selectedEpisodes.contains(episode2.episodeHash);
                    final Function1 onClick = this.onClick;
                    boolean download = composer.o(onClick) | composer.H(episode2);
                    Object remembered = composer.F();
                    Object empty = Composer.Companion.a;
                    if (download || remembered == empty) {
                        remembered = new SelectAction(onClick, episode2, 0);
                        composer.A(remembered);
                    }
                    Function0 episodeCard = (Function0) remembered;
                    boolean fillMaxSize = composer.o(onClick) | composer.H(episode2);
                    Object remembered2 = composer.F();
                    if (fillMaxSize || remembered2 == empty) {
                        remembered2 = new SelectAction(onClick, episode2, 1);
                        composer.A(remembered2);
                    }
                    EpisodeComposables.EpisodeCard(episode2, episodePrefix, editMode, selected, episodeCard, (Function0) remembered2, composer, 0);
                    composer.m();
                } else {
                    composer.k();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
