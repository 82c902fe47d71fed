/*
 * Coroutine body that feeds every effect from the view model's event flow into a new
 * PurchaseCollector, passing the shared session reference through.
 */
package app.paywall3

import android.app.Activity
import app.paywall.SharedPayWallViewModel
import webview.WebViewUIModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * Collects the paywall effects of [viewModel]; the flow never completes.
 */
class PurchaseLaunchJob(
    private val viewModel: SharedPayWallViewModel,
    private val activity: Activity,
    private val onProductSelected: (WebViewUIModel) -> Unit,
    private val resultRef: Ref.ObjectRef<PaywallSession?>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is unused, and collection runs in whichever coroutine calls invoke,
     * suspending it while collect runs.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = viewModel.eventFlow
        val collector = PurchaseCollector(activity, onProductSelected, viewModel, resultRef)

        flow.collect(collector)
    }
}
