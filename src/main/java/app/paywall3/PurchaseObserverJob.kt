/*
 * Starts two sibling coroutines in the lifecycle scope, one running ProductFlowCollector with the
 * dismiss callback and one running PurchaseLaunchJob, and gives both the same session holder.
 */
package app.paywall3

import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import app.paywall.SharedPayWallViewModel
import webview.WebViewUIModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PurchaseObserverJob(
  private val scope: LifecycleCoroutineScope,
  private val viewModel: SharedPayWallViewModel,
  private val onDismiss: (Any?) -> Unit,
  private val activity: Activity,
  private val onProductSelected: (WebViewUIModel) -> Unit,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(coroutineScope: CoroutineScope) {
    // Shared between both jobs launched below
    val resultRef = Ref.ObjectRef<PaywallSession?>()

    // Both jobs run in the lifecycle scope, not in coroutineScope, so they follow its lifetime,
    // and invoke returns right after launching them.
    scope.launch(
      block = ProductFlowCollector(resultRef, viewModel, onDismiss),
    )

    scope.launch(
      block = PurchaseLaunchJob(viewModel, activity, onProductSelected, resultRef),
    )
  }
}
