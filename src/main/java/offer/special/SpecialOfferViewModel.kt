/*
 * Keeps the special offer screen state in a StateFlow whose first value has texts built from the
 * current static keys and null countdown and product fields. On creation it collects the
 * localization's static key flow in viewModelScope, passing each value to a StateCollector.
 * Collection therefore stops when the view model is cleared.
 */
package offer.special

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.EventsLocalization
import app.profile.StateCollector
import app.paywall3.PaywallProductStorage
import app.purchase.PurchaseConfirmation
import com.teldetro.aresx.core.helper.localization.AresXLocalization
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SpecialOfferViewModel @Inject constructor(
    aresXLocalization: AresXLocalization,
    productStorage: PaywallProductStorage,
    purchaseConfirmation: PurchaseConfirmation,
    eventsLocalization: EventsLocalization
): ViewModel() {

    /**
     * Loading starts false through the data class default.
     */
    val _uiState = MutableStateFlow(
        SpecialOfferState(
            localization = SpecialOfferLocalization(aresXLocalization.staticKeysSync),
            day = null,
            hour = null,
            minute = null,
            second = null,
            offerProduct = null,
            priceBeforeOffer = null
        )
    )
    /**
     * Returns the same mutable flow rather than a read-only view.
     */
    val uiState get() = _uiState
    init {
        MutableSharedFlow<Any>()
        viewModelScope.launch {
            // Each new set of static keys rebuilds the offer's texts.
            aresXLocalization.staticKeys.collect(StateCollector(this@SpecialOfferViewModel, 18))
        }
    }
}
