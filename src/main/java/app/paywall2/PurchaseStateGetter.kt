/*
 * Computes a value from one PayWallState on each call, with mode choosing which: modes 0 and 2
 * both give the membership products whose web flag matches the purchase kind, mode 1 the selected
 * product's button text, and other modes the continue button text.
 */
package app.paywall2

import app.paywall.PayWallState
import app.paywall.ProductType

class PurchaseStateGetter(private val state: PayWallState, private val mode: Int): Function0<Any?> {
        override fun invoke(): Any {
            return when(mode) {
            0 -> {
                state.products.filter {
                    it.productType == ProductType.MEMBER_SHIP && it.isWebProduct == state.isWebPurchase
                }
            }
            // Mode 1 falls back to the SHORTEN_START_TRIAL_BUTTON_TEXT content when no product
            // matches or its ctaText is null, then to an empty string.
            1 -> {
                (if(state.isWebPurchase) {
                    state.getOwnedMemberships()
                } else  {
                    state.getAvailableMemberships()
                }).firstOrNull {
                    it.productCode == state.selectedProductId
                }?.ctaText ?: state.contents["SHORTEN_START_TRIAL_BUTTON_TEXT"] ?: ""
            }
            2 ->  state.products.filter {
                it.productType == ProductType.MEMBER_SHIP && it.isWebProduct == state.isWebPurchase
            }
            else -> state.selectedProductId.let { selectedProductId ->
                if (selectedProductId == null) {
                    state.contents["SHORTEN_CONTINUE_PREMIUM_BUTTON_TEXT"]
                } else {
                    (if(state.isWebPurchase) {
                        state.getOwnedMemberships()
                    } else  {
                        state.getAvailableMemberships()
                    }).firstOrNull {
                        it.productCode == selectedProductId
                    }?.ctaText
                } ?: ""
            }
        }
    }
}
