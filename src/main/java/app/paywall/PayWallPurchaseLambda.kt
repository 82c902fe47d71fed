/*
 * Handles purchase actions for SharedPayWallViewModel: starting payment for a clicked coin or
 * membership card, and reacting to a failed purchase. The card branches set isLoading, then emit
 * StartPaymentProcessEffect on eventFlow, or clear isLoading and stop when the product has no
 * store product. The membership path first logs analytics in the else branch, then re-enters this
 * function on the main dispatcher as branch 2. The error branch reports the failure, fires and
 * removes the session's error listener, and clears isLoading on the main dispatcher.
 */
package app.paywall

import abbasi.android.filelogger.FileLogger
import androidx.core.os.bundleOf
import app.analytics.events.PurchaseClicked
import app.analytics.events.ScreenTracker
import app.analytics.events.SubsPackageIDClicked
import app.analytics.events.UnsuccessfulPaid
import app.paywall3.PaywallManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Purchase-related coroutine bodies of SharedPayWallViewModel, selected by branch.
internal suspend fun PayWallPurchaseLambda(
    viewModel: SharedPayWallViewModel,
    event: Any,
    branch: Int
) {
    when (branch) {
        0 -> {
                viewModel.stateFlow.update { it.copy(isLoading = true) }
                val product = (event as OnCoinCardClicked).product
                // The return inside run leaves the whole function, so a product without a store
                // product only resets isLoading and nothing is emitted.
                val storeProduct = product.storeProduct ?: run {
                    viewModel.stateFlow.update { it.copy(isLoading = false) }
                    return
                }
                viewModel.eventFlow.emit(
                    StartPaymentProcessEffect(product, storeProduct)
                )
            }
        1 -> {
                FileLogger.i("SharedPayWallViewModel", "OnPurchaseError: $event")
                val event = event as OnPurchaseError
                // A purchase the user cancelled is not logged as UnsuccessfulPaid, but the error
                // listener below still receives it with userCancelled set.
                if (!event.userCancelled) {
                    ScreenTracker.logEvent(
                        UnsuccessfulPaid(
                            packageId = event.product.productCode ?: "",
                            price = event.product.storeProduct?.price?.formatted ?: "",
                            flow = "homepage",
                            previousPage = "",
                            serieSlug = null,
                            episodeNumber = null,
                            category = null,
                            theme = event.theme,
                            products = viewModel.stateFlow.value.products.mapNotNull { it.productCode }
                                .joinToString { it },
                            reason = event.purchasesError.message
                        )
                    )
                }
                // The listener is looked up by session id, with a null id mapped to the
                // empty-string key. It is removed after it runs, so one registration fires at most
                // once. With no purchaseFlow, no listener is invoked.
                viewModel.purchaseFlow?.let { session ->
                    PaywallManager.paywallErrorListeners[session.id.orEmpty()]?.invoke(
                        event.purchasesError,
                        event.userCancelled,
                        session.extra
                    )
                    PaywallManager.paywallErrorListeners.remove(session.id.orEmpty())
                }
                withContext(Dispatchers.Main) { viewModel.stateFlow.update { it.copy(isLoading = false) } }
            }
        2 -> {
                viewModel.stateFlow.update { it.copy(isLoading = true) }
                val product = (event as OnMemberShipCardClicked).product
                val storeProduct = product.storeProduct ?: run {
                    viewModel.stateFlow.update { it.copy(isLoading = false) }
                    return
                }
                viewModel.eventFlow.emit(
                    StartPaymentProcessEffect(product, storeProduct)
                )
            }
        else -> {
                // Both events below use the product's productCode as package and product id, and
                // send an empty string when it is null.
                val product = (event as OnMemberShipCardClicked).product
                ScreenTracker.logEvent(
                    SubsPackageIDClicked(
                        theme = viewModel.userId ?: "",
                        campaignId = product.productCode ?: "",
                        packageId = product.productCode ?: "",
                        previousPage = "homepage"
                    )
                )
                ScreenTracker.logEvent(
                    PurchaseClicked(
                        userId = viewModel.userId ?: "",
                        packageId = product.productCode ?: "",
                        productId = product.productCode ?: "",
                        subscriptionManager = "homepage"
                    )
                )
                viewModel.appEventsLogger.logEvent(
                    "Initiated Checkout",
                    bundleOf(
                        Pair("ContentID", product.storeProduct?.title),
                        Pair("Currency", product.storeProduct?.price?.currencyCode),
                        Pair("valueToSum", product.storeProduct?.price?.formatted)
                    )
                )
                // Hands the same event to branch 2, which casts it to OnMemberShipCardClicked
                // again and starts the payment. The analytics above are sent even when that branch
                // stops for a missing store product.
                withContext(Dispatchers.Main) { PayWallPurchaseLambda(viewModel, event, 2) }
            }
    }
}
