/*
 * Fills a lazy grid or a lazy list with a series' episodes, chosen by an integer layout kind, and
 * is invoked as a function with the target scope. Both branches add one EpisodeItemContent per
 * episode in episode-tile mode (kind 0). They also pass the episodes list itself as the selection
 * key.
 */
package app.series.detail

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.series.ui.IndexedGetter
import app.series.detail.IndexedCallback
import app.model3.SeriesEpisode

internal class EpisodeListBuilder(
    private val layoutKind: Int,
    private val episodes: List<SeriesEpisode>?,
    private val onEpisodeSelected: (Int) -> Unit,
) : (Any?) -> Unit {

        override fun invoke(scopeArg: Any?) {
            // Kind 0 expects a LazyGridScope and any other kind a LazyListScope, so a scope of the
            // wrong type throws ClassCastException.
            when (layoutKind) {
                0 -> {
                    val scope = scopeArg as LazyGridScope
                    // In the grid branch, a null list produces zero cells.
                    val items = episodes ?: emptyList()
                    // No keys are supplied, so the lazy layout identifies cells by their position.
                    scope.items(
                        count = items.size,
                        key = null,
                        contentType = IndexedGetter(items, 3)
                    ) { index ->
                        EpisodeItemContent(
                            0,
                            items,
                            onEpisodeSelected,
                            episodes
                        )(this, index)
                    }
                }
                else -> {
                    val scope = scopeArg as LazyListScope
                    // In the list branch, a null list throws NullPointerException.
                    val items = episodes!!
                    scope.items(
                        count = items.size,
                        key = null,
                        contentType = IndexedGetter(items, 10)
                    ) { index ->
                        EpisodeItemContent(0, items, onEpisodeSelected, episodes)(this, index)
                    }
                }
            }
        }
}
