/*
 * Carries the bought product and transaction; onEvent reads the order and product ids from them.
 */
package app.ui.compose

import app.paywall.ProductUIModel
import com.revenuecat.purchases.models.StoreTransaction

data class OnPurchaseCompleted(
    val product: ProductUIModel,
    val transaction: StoreTransaction,
) : BonusAction
