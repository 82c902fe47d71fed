package app.history.ui

import app.datastore.readString
import app.profile.StateCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class InitCdnUrlContinuation(
    private val owner: SeriesViewModel,
    private val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Zero publishes the URL and collects the screen state; any other id only refreshes
        // history.
        if (switchId == 0) {
            // Publishes the stored CDN base URL, then collects the five screen flows combined.
            owner.searchQuery.value = owner.aresXDataStore.readString("base_cdn_url") ?: ""
            // combine emits only once all five flows have a value, and collect suspends until the
            // scope is cancelled.
            combine(
                owner.historyState,
                owner.isPremiumState,
                owner.combinedState,
                owner.favoritesState,
                owner.searchQuery,
                HistoryCombineTransform(null)
            ).collect(StateCollector(owner, 14))
        } else {
            owner.refreshHistoryUseCase.repository.refreshHistory()
        }
    }
}
