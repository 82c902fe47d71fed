package app.paywall3

import app.paywall.SharedPayWallViewModel
import kotlin.jvm.internal.Ref

class ProductFlowCollector(
    private val holder: Ref.ObjectRef<Any?>,
    private val sink: SharedPayWallViewModel,
    private val onValue: (Any?) -> Unit,
) {
    /**
     * Suspends while ForYouState.state emits, passing each value to ProductStateCollector.
     */
    suspend fun collectProducts() {
        ForYouState.state.collect(ProductStateCollector(holder, sink, onValue))
    }
}
