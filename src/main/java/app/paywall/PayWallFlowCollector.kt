package app.paywall

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Collector of [SharedPayWallViewModel]'s stored values; kind 0 takes the CDN URL of the paywall images. */
class PayWallFlowCollector(private val viewModel: SharedPayWallViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> viewModel.stateFlow.update { it.copy(cdnUrl = (value as String?)?.takeIf { url -> url.isNotEmpty() }) }
        }
    }
}
