package app.checkout

import app.paywall.OnPurchaseCompleted
import app.paywall.PromoItem
import app.paywall.SharedPayWallViewModel
import com.revenuecat.purchases.models.GoogleStoreProduct
import paywall.PurchaseConfirmation

/**
 * Confirms a home-paywall purchase with the backend, for the store order [orderId] of plan
 * [planId].
 */
class PurchaseConfirmLambda(
    val event: OnPurchaseCompleted,
    val orderId: String,
    val planId: String,
    val viewModel: SharedPayWallViewModel,
    val googleProduct: GoogleStoreProduct,
) {
    suspend fun invoke() =
        PurchaseConfirmation.confirmShared(PromoItem(event), orderId, planId, viewModel, googleProduct)
}
