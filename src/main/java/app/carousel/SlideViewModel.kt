/*
 * Holds the carousel's UI state in a MutableStateFlow that starts from synchronously read
 * localization keys and an empty slide list. Three collectors started in init then fill it:
 * localization keys, the base CDN URL from the data store, and carousel items from
 * getCarouselItems. Slide fetching goes through process, which init also triggers once.
 */
package app.carousel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.billing.PaywallTimeStore
import app.billing.RequestDispatcher
import com.teldetro.aresx.core.helper.AresXUtils
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SlideViewModel @Inject constructor(
    val aresXUtils: AresXUtils,
    val localization: AresXLocalization,
    val getCarouselItems: RequestDispatcher,
    val fetchSlidesUseCase: RequestDispatcher,
    val getCdnUrlUseCase: PaywallTimeStore,
) : ViewModel() {

    val state = MutableStateFlow(
        SlideState(
            localization = SlideLocalization(localization.staticKeysSync),
            carouselItems = emptyList(),
            cdnUrl = null,
            currentLanguageCode = "",
        ),
    )

    private val effects = MutableSharedFlow<Unit>()

    init {
        viewModelScope.launch {
            localization.staticKeys.collect { staticKeys ->
                state.update {
                    it.copy(
                        localization = SlideLocalization(staticKeys)
                    )
                }
            }
        }

        viewModelScope.launch {
            // Reads key base_cdn_url with an empty-string default and copies every emitted value
            // into state.
            getCdnUrlUseCase.repository.dataStore.getData("base_cdn_url", "").collect { cdn ->
                state.update { it.copy(cdnUrl = cdn) }
            }
        }

        viewModelScope.launch {
            process(SlideEvent.PremiumToggle)
        }

        viewModelScope.launch {
            // Each emission replaces the whole slide list; the items are cast to List<Any?> before
            // being stored.
            getCarouselItems.observe().collect { items ->
                state.update { it.copy(carouselItems = items as List<Any?>) }
            }
        }
    }

    fun process(event: SlideEvent) {
        when (event) {
            is SlideEvent.PremiumToggle -> viewModelScope.launch {
                fetchSlidesUseCase.fetch()
            }
        }
    }
}
