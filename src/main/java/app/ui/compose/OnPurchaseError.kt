/*
 * Carries a failed purchase; onEvent shows the message unless the user cancelled.
 */
package app.ui.compose

import com.revenuecat.purchases.PurchasesError

data class OnPurchaseError(
    val purchasesError: PurchasesError,
    val userCancelled: Boolean,
) : BonusAction
