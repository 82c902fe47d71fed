/*
 * Runs a delayed timer step for one of two paywall view models, chosen by variant, as a suspend
 * block for a coroutine launch.
 */
package app.paywall

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// After the delay, emits a one-shot effect and sets isTimerVisible on the given view model.
class PaywallStateEffect(
    private val delayMillis: Long,
    private val viewModel: ViewModel,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Variant 0 expects a PaywallSheetViewModel and any other value a SharedPayWallViewModel;
        // a mismatched view model fails the cast with ClassCastException before any delay.
        when (variant) {
            0 -> {
                viewModel as PaywallSheetViewModel
                delay(delayMillis)
                // The effect is emitted before the flag is set; with no collector it is dropped,
                // but the timer still shows.
                viewModel.events.emit(SheetDelayElapsed)
                viewModel.state.update { it.copy(isTimerVisible = true) }
            }
            else -> {
                viewModel as SharedPayWallViewModel
                delay(delayMillis)
                viewModel.eventFlow.emit(DeleteSheet)
                viewModel.stateFlow.update { it.copy(isTimerVisible = true) }
            }
        }
    }
}
