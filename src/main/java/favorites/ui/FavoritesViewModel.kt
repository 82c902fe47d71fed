/*
 * Holds the favourites list state for the list tab and applies toggles to it. Three coroutines
 * started in init fill the CDN URL, the list and the premium flag independently, each replacing
 * only its own field. process then flips a series in or out of the list and calls the matching
 * request, using the series hash as its identity throughout.
 */
package favorites.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import app.model3.Series
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * My List's list tab: the favourites from GET series/favorite; removing one takes it off the list
 * at once and puts it back if the server refuses.
 */
class FavoritesViewModel internal constructor(
    localization: AresXLocalization,
    private val getFavoritesUseCase: RequestDispatcher,
    private val addToFavoritesUseCase: RequestDispatcher,
    private val removeFromListUseCase: SyncRepositoryTask,
    private val aresXDataStore: AresXDataStore,
    isPremiumUseCase: UserPrefsRepository,
) : ViewModel() {

    private val _state = MutableStateFlow(
        FavoritesState(
            localization = FavoritesLocalization(localization.getStaticKeysSync()),
            favorites = emptyList(),
            cdnUrl = "",
            isUserPremium = false,
        )
    )
    val state: StateFlow<FavoritesState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            _state.update { it.copy(cdnUrl = aresXDataStore.getSyncData("base_cdn_url", "")) }
        }
        viewModelScope.launch {
            // Each emission replaces the whole list and keeps only its Series entries, so a later
            // emission also overrides any optimistic change still shown.
            getFavoritesUseCase.getFavorites().collect { favorites ->
                _state.update { it.copy(favorites = (favorites as List<*>).filterIsInstance<Series>()) }
            }
        }
        viewModelScope.launch {
            isPremiumUseCase.observeIsPremium().collect { premium -> _state.update { it.copy(isUserPremium = premium) } }
        }
    }

    fun process(event: ListEvent) {
        when (event) {
            is ListEvent.ToggleFavorite -> viewModelScope.launch {
                val series = event.series
                // This snapshot is taken before the change, so the rollback can find the removed
                // series' old position.
                val before = _state.value.favorites
                // The toggle direction is decided by hash, so a copy with other fields but the
                // same hash counts as present.
                val removing = before.any { it.hash == series.hash }
                // Optimistic: the list changes first; a refused request restores it.
                _state.update {
                    it.copy(favorites = if (removing) it.favorites.filter { s -> s.hash != series.hash } else it.favorites + series)
                }
                val success = if (removing) {
                    removeFromListUseCase.removeFromList(series)
                } else {
                    addToFavoritesUseCase.addToFavorites(series)
                }
                if (!success) _state.update {
                    it.copy(
                        favorites = if (removing) {
                            // When a removal is refused, the series goes back at its old index
                            // unless it is already there again. For example, before [A, B, C],
                            // removing B shows [A, C] and a refusal restores [A, B, C]; if the
                            // list has meanwhile shrunk to [A], index 1 is capped at size 1,
                            // giving [A, B].
                            if (it.favorites.any { s -> s.hash == series.hash }) it.favorites
                            else it.favorites.toMutableList().apply { add(before.indexOfFirst { s -> s.hash == series.hash }.coerceAtMost(size), series) }
                        } else {
                            // When an addition is refused, every entry with that hash is taken out
                            // again.
                            it.favorites.filter { s -> s.hash != series.hash }
                        }
                    )
                }
            }
        }
    }
}
