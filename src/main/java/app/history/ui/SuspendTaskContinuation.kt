/*
 * Holds one suspend body for viewModelScope.launch, picked by switchId: 0 toggles a series in My
 * List for SeriesViewModel, and 2 rotates a list of texts into a Compose MutableState. state and
 * value carry each branch's inputs untyped and are cast inside the branch, so a caller must pass
 * the types that branch expects.
 */
package app.history.ui

import androidx.compose.runtime.MutableState
import app.analytics.events.CommonEvent
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import app.model2.AnalyticsEvents
import app.model3.Series
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SuspendTaskContinuation private constructor(
    private val switchId: Int,
    private val state: Any?,
    private val value: Any?,
    private val extra: Int
) : suspend (CoroutineScope) -> Unit {

    constructor(state: Any?, value: Any?, switchId: Int) : this(switchId, state, value, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (switchId) {
            0 -> {
                // Toggles the favourite flag; the list keeps the new flag only if the request succeeded.
                val owner = value as SeriesViewModel
                val series = state as Series
                val slug = series.slug
                val isFav = series.isFavorite
                // Example: isFav false gives toggled true, so the series is added; isFav true
                // gives false, so it is removed.
                val toggled = isFav xor true
                val updatedSeries = series.copy(isFavorite = toggled)
                val favoriteSeries = updatedSeries
                if (!isFav) {
                    // The analytics event is logged before the request, so it is recorded whether
                    // or not the request succeeds.
                    ScreenTracker.log(
                        CommonEvent.create(AnalyticsEvents.ADD_TO_FAVORITES, Property("serie slug", slug), null, "history_page", null, 107)
                    )
                } else {
                    ScreenTracker.log(
                        CommonEvent.create(AnalyticsEvents.REMOVE_FROM_FAVORITES, Property("serie slug", slug), null, "history_page", null, 107)
                    )
                }
                val success = if (isFav) {
                    owner.removeFromListUseCase.removeFromList(favoriteSeries)
                } else {
                    owner.addToFavoritesUseCase.addToFavorites(favoriteSeries)
                }
                val flow = owner.uiState
                // Example: a removal (isFav true) that fails leaves favorite true, so the screen
                // keeps showing the series as listed.
                val favorite = if (success) toggled else isFav
                // Retry loop: if uiState changed between the read and compareAndSet, the history
                // is remapped from the newer state; every entry with the same slug gets the flag.
                while (true) {
                    val oldVal = flow.value
                    val newList = oldVal.history.map { s ->
                        if (s.slug == updatedSeries.slug) s.copy(isFavorite = favorite) else s
                    }
                    if (flow.compareAndSet(oldVal, oldVal.copy(history = newList))) {
                        return
                    }
                }
            }
            2 -> {
                // Cycles through the texts every three seconds.
                val values = state as List<String>?
                if (values == null || values.isEmpty()) {
                    return
                }
                var idx = 0
                while (true) {
                    (value as MutableState<String>).value = values[idx]
                    // Example: with three texts idx goes 0, 1, 2, 0; the loop ends only when the
                    // coroutine is cancelled at the delay.
                    idx = (idx + 1) % values.size
                    delay(3000L)
                }
            }
            // Branch 1 (a player source for an episode slot, which PlayerWrapper.loadEpisode does in
            // source) and the other branch, Amplitude's event pipeline, are left out: nothing in the
            // app creates them.
        }
    }
}
