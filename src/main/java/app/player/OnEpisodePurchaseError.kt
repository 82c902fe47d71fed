/*
 * Event reporting a failed purchase and whether the user cancelled it.
 */
package app.player

import com.revenuecat.purchases.PurchasesError

data class OnEpisodePurchaseError(val error: PurchasesError, val userCancelled: Boolean): PlayerEvent2
