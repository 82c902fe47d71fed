/*
 * Owns the row's state flow and keeps it current from background jobs launched in viewModelScope,
 * so every job is cancelled when the view model is cleared. Until the collectors emit, the state
 * shows localized strings from the synchronous key map, no releases, no CDN URL and an empty
 * language code.
 */
package newreleases

import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.billing.SyncRepositoryTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NewReleasesViewModel(
    private val aresXUtils: AresXUtils,
    val localization: AresXLocalization,
    val fetchNewReleaseUseCase: RequestDispatcher,
    val getCdnUrlUseCase: PaywallTimeStore,
    val getReleaseItemsUseCase: SyncRepositoryTask,
) : ViewModel() {
    val uiState = MutableStateFlow(NewReleasesState(NewReleasesLocalization(localization.staticKeysSync), emptyList(), null, ""))

    init {
        viewModelScope.launch {
            NewReleasesCollector(this@NewReleasesViewModel, 0).run()
        }
        viewModelScope.launch {
            NewReleasesCollector(this@NewReleasesViewModel, 1).run()
        }
        viewModelScope.launch {
            uiState.update { it.copy(currentLanguageCode = Locale.current.language) }
        }
        viewModelScope.launch {
            NewReleasesCollector(this@NewReleasesViewModel, 2).run()
        }
    }

    /**
     * Each fetch event launches its own job, so repeated events can run fetches at the same time.
     */
    fun process(event: NewReleasesEvent) {
        when (event) {
            is NewReleasesEvent.FetchNewReleases -> {
                viewModelScope.launch {
                    NewReleasesCollector(this@NewReleasesViewModel, 3).run()
                }
            }
        }
    }
}
