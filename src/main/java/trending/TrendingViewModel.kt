package trending

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.billing.GetCdnUrlUseCase
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import app.season.ui.FlowAdapter

import com.teldetro.aresx.core.helper.localization.AresXLocalization

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class TrendingViewModel @Inject constructor(
    private val localization: AresXLocalization,
    private val getCdnUrlUseCase: GetCdnUrlUseCase,
    private val fetchTrendingUseCase: RequestDispatcher,
    private val getTrendingUseCase: SyncRepositoryTask
) : ViewModel() {
    /**
     * Starts from the synchronous keys so text is available before the flow emits, with no series
     * yet.
     */
    val staticKeys = MutableStateFlow(TrendingState(localization = TrendingLocalization(localization.staticKeysSync), emptyList(), null))

    init {
        // Shared flow that is created but never kept.
        MutableSharedFlow<Unit>()
        // The collectors run in viewModelScope and end when the ViewModel is cleared.
        viewModelScope.launch { localization.staticKeys.collect(ActivityViewScanner(this@TrendingViewModel, 0)) }
        viewModelScope.launch { getCdnUrlUseCase.localDataSource.cdnUrl.collect(ActivityViewScanner(this@TrendingViewModel, 1)) }
        viewModelScope.launch { getTrendingUseCase.collectFlow().collect(FlowAdapter(ActivityViewScanner(this@TrendingViewModel, 2), 2)) }
    }

    /**
     * Each Fetch launches its own coroutine, so repeated events can run overlapping fetches.
     */
    fun process(event: TrendingEvent) {
        when (event) {
            is TrendingEvent.Fetch -> viewModelScope.launch { fetchTrendingUseCase.runByKind() }
        }
    }
}
