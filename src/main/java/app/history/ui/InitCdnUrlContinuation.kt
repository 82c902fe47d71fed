/*
 * Runs as a coroutine body for the view model: mode 0 feeds uiState from the combined screen
 * flows, and any other mode asks the history repository to sync.
 */
package app.history.ui

import app.model3.Series
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class InitCdnUrlContinuation(
    private val owner: SeriesViewModel,
    private val switchId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (switchId == 0) {
            // Publishes the stored CDN base URL, then collects the five screen flows combined.
            owner.searchQuery.value = owner.aresXDataStore.getSyncData("base_cdn_url", "")
            // The lambda parameters follow combine's argument order, so localization is
            // historyState and history is combinedState; favoritesState only triggers
            // recomputation, and collect does not return while the scope lives.
            combine(
                owner.historyState,
                owner.isPremiumState,
                owner.combinedState,
                owner.favoritesState,
                owner.searchQuery,
            ) { localization, premium, history, _, cdnUrl ->
                HistoryState(localization as FavoriteItem, (history as List<*>).filterIsInstance<Series>(), cdnUrl, premium)
            }.collect { owner.uiState.value = it }
        } else {
            owner.refreshHistoryUseCase.repository.syncItems()
        }
    }
}
