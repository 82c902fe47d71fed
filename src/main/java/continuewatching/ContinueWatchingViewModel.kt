/*
 * Keeps continue-watching state in one MutableStateFlow and fills it from four coroutines started
 * in init on viewModelScope. They supply the localization keys, the base CDN URL from the data
 * store, the language code, and the series list from collectItems. Each coroutine changes only its
 * own field through update and copy, so the order in which they finish has no effect on the
 * others. process handles the refresh event by reading the first value of a new collectItems flow,
 * while the list itself reaches the state through the long-lived collector.
 */
package continuewatching

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import app.model3.Series
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

@HiltViewModel
class ContinueWatchingViewModel @Inject constructor(
    localization: AresXLocalization,
    private val getContinueWatchingUseCase: RequestDispatcher,
    private val getCdnUrlUseCase: PaywallTimeStore,
    private val aresXUtils: AresXUtils,
    ) : ViewModel() {

    /**
     * The localization comes from the synchronous keys so that texts exist before the key flow
     * emits. cdnUrl stays null and currentLanguageCode stays empty until their coroutines deliver.
     */
    private val _state =
        MutableStateFlow(
            ContinueWatchingState(
                localization = ContinueWatchingLocalization(localization.getStaticKeysSync()),
                continueWatchingList = emptyList(),
                cdnUrl = null,
                currentLanguageCode = "",
            ),
        )
    val state = _state

    init {
        MutableSharedFlow<Any>()

        viewModelScope.launch {

            localization.staticKeys.collect { keys ->
                _state.update {
                    it.copy(
                        localization = ContinueWatchingLocalization(keys),
                    )
                }
            }
        }
        viewModelScope.launch{
            // Every emission replaces cdnUrl, so the URL follows later data store changes.
            getCdnUrlUseCase.repository.dataStore.getData("base_cdn_url", "").collect{
                res->
                _state.update{
                    it.copy(cdnUrl=res)
                }
            }
        }

        viewModelScope.launch {
            val languageCode = aresXUtils.getLanguageCode()
            _state.update {
                it.copy(currentLanguageCode = languageCode)
            }
        }

        // Every emitted list replaces the previous one entirely. It is the only place
        // continueWatchingList is written.
        viewModelScope.launch{

            (getContinueWatchingUseCase.collectItems() as Flow<List<Series>>).collect { continueWatchingItems ->
                _state.update {
                    it.copy(continueWatchingList = continueWatchingItems)
                }
            }
        }

    }

    fun process(event: ContinueWatchingEvent) {
        when (event) {
            is ContinueWatchingEvent.UpdateContinueWatching -> {
                // Launched on viewModelScope, so a refresh still in progress is cancelled when the
                // view model is cleared.
                viewModelScope.launch {
                    // Observing the list fetches it again; the new list reaches the collector above.
                    (getContinueWatchingUseCase.collectItems() as Flow<*>).first()
                }
            }

        }
    }

}
