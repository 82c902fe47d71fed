/*
 * Routes a one-argument callback to the shared paywall view model, with mode choosing the action
 * and the input cast to the type that action needs.
 */
package app.paywall2

import app.paywall.OnCoinCardClicked
import app.paywall.OnMemberShipCardClicked
import app.paywall.OnOfferVisibility
import app.paywall.ProductUIModel
import app.paywall.SharedPayWallViewModel
import kotlinx.coroutines.flow.update

class ProductActions(private val model: SharedPayWallViewModel, private val mode: Int): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        // Modes 0 to 2 are explicit; any other value treats the input as a coin card product, and
        // input of the wrong type throws ClassCastException.
        when(mode) {
            0 -> model.stateFlow.update { v -> v.copy(selectedProductId = input as String) }
            1 -> model.onEvent(OnOfferVisibility(input as Boolean))
            2 -> model.onEvent(OnMemberShipCardClicked(input as ProductUIModel))
            else -> model.onEvent(OnCoinCardClicked(input as ProductUIModel))
        }
    }
}
