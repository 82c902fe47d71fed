/*
 * Purchase failure carrying the RevenueCat error, a user-cancelled flag, a theme string and the
 * product. It is also a BonusAction.
 */
package app.paywall

import com.revenuecat.purchases.PurchasesError

data class OnPurchaseError(
    val purchasesError: PurchasesError,
    val userCancelled: Boolean,
    val theme: String,
    val product: ProductUIModel,
) : HomeProductRequest, app.ui.compose.BonusAction
