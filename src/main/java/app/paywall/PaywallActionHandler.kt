package app.paywall

import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Coroutine bodies run for a paywall [Action]. */
class PaywallActionHandler(private val viewModel: PaywallSheetViewModel) {

    /** Fetches the product for the action, then continues on the main dispatcher. */
    internal suspend fun handle(action: Action) {
        val storeProduct = viewModel.productStorage(action)
        // The product fetch runs on the caller's dispatcher; only the continuation switches to
        // Main.
        withContext(Dispatchers.Main) { viewModel.applyPaywall(storeProduct, action) }
    }

    internal suspend fun recordPaywallShown(action: Action) {
        // Only action.value is passed on.
        viewModel.paywallController.recordPaywallShown(action.value)
    }
}
