package app.paywall3

import app.paywall.Show
import app.paywall.SharedPayWallViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class ProductStateCollector(
    private val holder: Ref.ObjectRef<PaywallSession?>,
    private val sink: SharedPayWallViewModel,
    private val onValue: (Any?) -> Unit,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value type throws ClassCastException.
        val productsState = value as PaywallSession
        // The holder gets the latest state before the event and the callback run.
        holder.element = productsState
        sink.onEvent(Show(productsState))
        // The callback gets the session's action: MainActivity puts that paywall over the graph.
        onValue(productsState.action)
    }
}
