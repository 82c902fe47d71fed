/*
 * Holds the history screen's state: the constructor's use cases feed eager StateFlows in
 * viewModelScope, and one coroutine launched during construction merges them into uiState.
 * Favourites and history come from cold flows over FlowCollectContinuation, and each history entry
 * is marked against the favourites by series hash. Screen events launch InitCdnUrlContinuation to
 * sync or SuspendTaskContinuation to toggle My List, and a toggle writes its result straight into
 * uiState.
 */
package app.history.ui

import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import favorites.ui.FlowMapper
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model3.Series
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SeriesViewModel(
    localization: AresXLocalization,
    val getSeriesHistoryUseCase: SyncRepositoryTask,
    val getFavoritesUseCase: RequestDispatcher,
    val addToFavoritesUseCase: RequestDispatcher,
    val removeFromListUseCase: SyncRepositoryTask,
    val refreshHistoryUseCase: SyncRepositoryTask,
    val aresXDataStore: AresXDataStore,
    isPremiumUseCase: UserPrefsRepository
) : ViewModel() {

    /**
     * Starts with texts from the synchronous static keys, no history, an empty CDN URL and no
     * premium, until the launched combine replaces it.
     */
    val uiState: MutableStateFlow<HistoryState> = MutableStateFlow(
        HistoryState(FavoriteItem(localization.getStaticKeysSync()), emptyList(), "", false)
    )

    init {
        // Created but never emitted to or collected.
        MutableSharedFlow<Unit>()
    }

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    val historyState = FlowMapper(localization.getStaticKeys(), 2).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        FavoriteItem(localization.getStaticKeysSync())
    )

    val isPremiumState = isPremiumUseCase.observeIsPremium().distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        false
    )

    /**
     * Eagerly shared so that combinedState and uiState see the latest favourites; it stays an
     * empty list until the first value arrives.
     */
    val favoritesState = FlowMapper(flow(FlowCollectContinuation(this, 0)).distinctUntilChanged(), 3).stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList<Any>()
    )

    /**
     * Example: favourite hashes {a} and history [a, b] give a with isFavorite true and b with
     * false; a null history gives an empty list.
     */
    val combinedState = combine(
        FlowMapper(flow(FlowCollectContinuation(this, 1)).distinctUntilChanged(), 3),
        favoritesState,
    ) { history, favorites ->
        // A history entry is marked as in My List when the favourites hold its series.
        val listed = (favorites as List<*>).filterIsInstance<Series>().map { it.hash }.toSet()
        (history as List<*>?).orEmpty().filterIsInstance<Series>().map { it.copy(isFavorite = it.hash in listed) }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        emptyList<Any>()
    )

    /**
     * Declared after every flow property because Kotlin runs initializers and init blocks in
     * order; launched earlier, the continuation would read fields that are not yet set.
     */
    init {
        viewModelScope.launch(block = InitCdnUrlContinuation(this, 0))
    }

    /** The screen's events: a refresh reloads the history, a toggle changes My List. */
    fun process(event: HistoryEvent) {
        when (event) {
            HistoryEvent.Refresh -> viewModelScope.launch(block = InitCdnUrlContinuation(this, 1))
            is HistoryEvent.ToggleFavorite -> viewModelScope.launch(block = SuspendTaskContinuation(state = event.series, value = this, switchId = 0))
        }
    }
}
