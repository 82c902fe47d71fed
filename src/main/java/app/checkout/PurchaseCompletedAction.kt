package app.checkout

import app.paywall.OnPurchaseCompleted
import app.paywall.SharedPayWallViewModel
import app.paywall.StartPaymentProcessEffect
import app.paywall3.PaywallSession
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import kotlin.jvm.internal.Ref

/**
 * The store's success callback of a home-paywall purchase: hands the transaction to the view
 * model with the series, page and category of the session that opened the paywall. The session
 * is read when the callback fires, not when the purchase starts.
 */
class PurchaseCompletedAction(
    val viewModel: SharedPayWallViewModel,
    val effect: StartPaymentProcessEffect,
    val session: Ref.ObjectRef<PaywallSession?>,
    val kind: Int,
) : (StoreTransaction, CustomerInfo) -> Unit {
    override fun invoke(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        val extra = session.element?.extra
        viewModel.onEvent(
            OnPurchaseCompleted(
                product = effect.product,
                transaction = storeTransaction,
                customerInfo = customerInfo,
                seriesName = extra?.get("seriesName") as? String,
                episodeNo = extra?.get("pageNo") as? String,
                category = extra?.get("category") as? String,
                storeProduct = effect.storeProduct,
            )
        )
    }
}
