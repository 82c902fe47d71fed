package app.paywall3

import app.paywall.PromoItem
import app.paywall.PurchaseState

import dev.shorten.ui.paywal.Action

/**
 * Every field has a default, so PaywallSession() serves as the closed, empty starting session.
 */
data class PaywallSession(
    val isOpen: Boolean = false,
    val id: String? = null,
    val action: Action? = null,
    val extra: Map<*, *> = emptyMap<Any, Any>()
) {
    /**
     * Tells whoever opened this paywall that [state]'s purchase was confirmed; its listener fires
     * once.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPurchaseCompleted(state: PurchaseState) {
        PaywallManager.handlePurchaseCompleted(id.orEmpty(), extra as Map<String, String>, (state as? PromoItem)?.item?.storeProduct)
    }
}
