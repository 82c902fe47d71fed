/*
 * Holds the trending screen state in one state flow and assembles it from three independent
 * streams started in init: localization keys, the CDN base URL from the data store, and the
 * trending series list. Fetch events launch a separate request in the view model scope.
 */
package trending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.model3.Series

import com.teldetro.aresx.core.helper.localization.AresXLocalization

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingViewModel @Inject constructor(
    private val localization: AresXLocalization,
    private val getCdnUrlUseCase: PaywallTimeStore,
    private val fetchTrendingUseCase: RequestDispatcher,
    private val getTrendingUseCase: SyncRepositoryTask
) : ViewModel() {
    /**
     * The initial state uses the synchronously available keys, an empty list and a null CDN URL
     * until the collectors emit.
     */
    val staticKeys = MutableStateFlow(TrendingState(localization = TrendingLocalization(localization.staticKeysSync), emptyList(), null))

    init {
        // Shared flow that is created but never kept.
        MutableSharedFlow<Unit>()
        // Each collector copies only its own field inside an update, so concurrent emissions do
        // not overwrite one another's fields.
        viewModelScope.launch { localization.staticKeys.collect { keys -> staticKeys.update { it.copy(localization = TrendingLocalization(keys)) } } }
        // The data store default is an empty string.
        viewModelScope.launch { getCdnUrlUseCase.repository.dataStore.getData("base_cdn_url", "").collect { url -> staticKeys.update { it.copy(cdnUrl = url) } } }
        viewModelScope.launch { (getTrendingUseCase.collectFlow() as Flow<List<Series>>).collect { list -> staticKeys.update { it.copy(trendingList = list) } } }
    }

    /**
     * The fetch result is not read here. State changes only through the collectors started in
     * init.
     */
    fun process(event: TrendingEvent) {
        when (event) {
            is TrendingEvent.Fetch -> viewModelScope.launch { fetchTrendingUseCase.runByKind() }
        }
    }
}
