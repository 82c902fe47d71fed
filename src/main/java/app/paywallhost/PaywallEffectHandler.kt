package app.paywallhost

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.LifecycleCoroutineScope
import app.paywall.SharedPayWallViewModel
import app.paywall3.PurchaseObserverJob
import webview.WebViewUIModel

/**
 * Starts, once per view model, the jobs that turn the paywall's effects into store purchases and
 * web views and that follow the paywall sessions. They run in the activity's lifecycle scope.
 */
@Composable
fun PaywallEffectHandler(
    activity: Activity,
    lifecycleScope: LifecycleCoroutineScope,
    viewModel: SharedPayWallViewModel,
    onDismiss: (Any?) -> Unit,
    onProductSelected: (WebViewUIModel) -> Unit,
) {
    LaunchedEffect(viewModel) {
        PurchaseObserverJob(lifecycleScope, viewModel, onDismiss, activity, onProductSelected).invoke(this)
    }
}
