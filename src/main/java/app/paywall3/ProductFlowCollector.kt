/*
 * Runs as a suspend function of a CoroutineScope that collects PaywallManager.paywallEvents into a
 * ProductStateCollector, which stores each session in holder, shows it via the view model and
 * passes its action on.
 */
package app.paywall3

import app.paywall.SharedPayWallViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ProductFlowCollector(
    private val holder: Ref.ObjectRef<PaywallSession?>,
    private val sink: SharedPayWallViewModel,
    private val onValue: (Any?) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; collection suspends the caller until the flow ends or is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = collectProducts()

    /**
     * Suspends while PaywallManager.paywallEvents emits, passing each value to ProductStateCollector.
     */
    suspend fun collectProducts() {
        PaywallManager.paywallEvents.collect(ProductStateCollector(holder, sink, onValue))
    }
}
