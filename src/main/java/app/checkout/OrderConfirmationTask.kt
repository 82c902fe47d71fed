package app.checkout

import app.paywall.OnPurchaseCompleted
import app.paywall.PaywallSheetViewModel
import app.paywall.PromoItem
import com.revenuecat.purchases.models.GoogleStoreProduct
import kotlinx.coroutines.CoroutineScope
import paywall.PurchaseConfirmation

/**
 * Confirms a player-sheet purchase with the backend, for the store order [orderId] of plan
 * [planId], reported under the paywall [template].
 */
class OrderConfirmationTask(
    val orderId: String,
    val event: OnPurchaseCompleted,
    val planId: String,
    val viewModel: PaywallSheetViewModel,
    val template: String,
    val googleProduct: GoogleStoreProduct,
    val completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        PurchaseConfirmation.confirmPromo(orderId, PromoItem(event), planId, viewModel, template, googleProduct)
}
