package app.history.ui

import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.billing.UserPrefsRepository
import favorites.ui.FlowMapper
import com.teldetro.aresx.core.helper.datamanger.AresXDataStore
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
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
     * Seeded with the synchronous keys, an empty history and an empty string, so the screen has a
     * value before any flow emits.
     */
    val uiState: MutableStateFlow<HistoryState> = MutableStateFlow(
        HistoryState(DubbingLanguage(localization.getStaticKeysSync()), emptyList(), "", false)
    )

    init {
        // Created but never emitted to or collected.
        MutableSharedFlow<Unit>()
    }

    val searchQuery: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Uses the same synchronous keys as the seed, so a value exists before the asynchronous keys
     * arrive.
     */
    val historyState = FlowMapper(T9.p.m(localization.getStaticKeys()), 2).stateIn(
        viewModelScope,
        T9.r0_2.a,
        DubbingLanguage(localization.getStaticKeysSync())
    )

    val isPremiumState = T9.p.m(isPremiumUseCase.observePremium()).stateIn(
        viewModelScope,
        T9.r0_2.a,
        false
    )

    /**
     * Read both directly and inside combinedState.
     */
    val favoritesState = FlowMapper(T9.p.m(flow(FlowCollectContinuation(this, 0))), 3).stateIn(
        viewModelScope,
        T9.r0_2.a,
        emptyList<Any>()
    )

    val combinedState = combine(
        FlowMapper(T9.p.m(flow(FlowCollectContinuation(this, 1))), 3),
        favoritesState,
        HistoryFavoritesTransform(3, 0, null)
    ).stateIn(
        viewModelScope,
        T9.r0_2.a,
        emptyList<Any>()
    )

    /**
     * Must stay after the property initializers. The launched block reads these flows, and they
     * would still be null if this ran first.
     */
    init {
        viewModelScope.launch(block = InitCdnUrlContinuation(this, 0))
    }

    fun process(event: HistoryEvent) {
        when (event) {
            HistoryEvent.Refresh -> viewModelScope.launch(block = InitCdnUrlContinuation(this, 1))
            is HistoryEvent.ToggleFavorite -> viewModelScope.launch(block = SuspendTaskContinuation(event.series, this, 0))
        }
    }
}
