/*
 * Handles each paywall effect it receives. A payment-start effect launches a RevenueCat purchase
 * of the effect's store product, a web-view effect passes its UI model to the selection callback,
 * and a no-subscription effect runs a state update on the view model. All other effects are
 * ignored. Purchase results come back through PurchaseCompletedAction, which also gets the shared
 * session reference, or through the handler from purchaseErrorHandler.
 */
package app.paywall3

import android.app.Activity
import app.checkout.PurchaseCompletedAction
import app.paywall.PaywallEffect
import app.paywall.SharedPayWallViewModel
import app.paywall.ShowWebView
import app.paywall.ShowNoSubscription
import app.paywall.PayWallStateUpdater
import app.paywall.StartPaymentProcessEffect
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import webview.WebViewUIModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector для обработки событий PaywallEffect.
 */
class PurchaseCollector(
    private val activity: Activity,
    private val onProductSelected: (WebViewUIModel) -> Unit,
    private val viewModel: SharedPayWallViewModel,
    private val resultRef: Ref.ObjectRef<PaywallSession?>
) : FlowCollector<PaywallEffect> {

    override suspend fun emit(effect: PaywallEffect) {
        when (effect) {
            is StartPaymentProcessEffect -> {
                val storeProduct = effect.storeProduct

                val onCompleted = PurchaseCompletedAction(viewModel, effect, resultRef, 15)
                val onError = purchaseErrorHandler(viewModel, effect)

                // The purchase is callback-based, so emit returns right after starting it and the
                // next effect can arrive before this result does.
                Purchases.sharedInstance.purchase(
                    PurchaseParams.Builder(activity, storeProduct).build(),
                    PurchaseCallbackAdapter(onCompleted, onError)
                )
            }
            is ShowWebView -> {
                val webViewUIModel = effect.webViewUIModel
                onProductSelected(webViewUIModel)
            }
            is ShowNoSubscription -> PayWallStateUpdater(4, viewModel).update()
            else -> Unit
        }
    }
}
