package app.paywall.sheet

import app.paywall.PaywallSheetViewModel
import app.paywall.ProductUIModel
import app.paywall.StartPaymentProcess
import com.revenuecat.purchases.models.StoreProduct
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine bodies of the paywall sheet, selected by kind. Kind 8: asks the sheet's host to start
 * the store purchase of [product], tagged with the paywall's template. The emit waits until the
 * host's collector takes it.
 */
class SuspendWorker(
    val viewModel: PaywallSheetViewModel,
    val product: ProductUIModel,
    val storeProduct: StoreProduct,
    val completion: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            else -> viewModel.events.emit(
                StartPaymentProcess(product, storeProduct, viewModel.state.value.paywallTemplate ?: "")
            )
        }
    }
}
