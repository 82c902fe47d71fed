/*
 * Turns a one-argument callback into a paywall sheet UI event: mode 0 reports offer visibility as
 * a Boolean, and any other mode selects a package by its String id.
 */
package app.paywall2

import app.paywall.PaywallSheetViewModel
import app.paywall.OnOfferVisibility
import app.paywall.SelectPackage

class PurchaseCommandHandler(private val dispatcher: PaywallSheetViewModel, private val mode: Int): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when(mode) {
            0 -> dispatcher.onUiEvent(OnOfferVisibility(input as Boolean))
            else -> dispatcher.onUiEvent(SelectPackage(input as String))
        }
    }
}
