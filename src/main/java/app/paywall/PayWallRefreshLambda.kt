/*
 * Copies values from a loaded paywall config into the view model state: either premium status and
 * close-button settings, or the offer timer.
 */
package app.paywall

import androidx.lifecycle.viewModelScope
import app.config.SdkConfig
import app.paywall3.PayWallConfig
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Applies a loaded paywall config to the UI state, selected by branch.
internal suspend fun PayWallRefreshLambda(
    viewModel: SharedPayWallViewModel,
    pageConfig: PayWallConfig?,
    branch: Int
) {
    when (branch) {
        0 -> {
                // SdkConfig.isPremium wins when set. Otherwise the is_web_priority parameter
                // counts only if its value reads as true, and a missing config or parameter gives
                // false.
                val isUserPro = SdkConfig.isPremium ?: pageConfig?.customParameters?.find { it.key == "is_web_priority" }?.value?.toBoolean() ?: false
                viewModel.stateFlow.update { it.copy(isUserPremium = isUserPro, closeButtonDelay = pageConfig?.closeButtonDelay ?: 0L, customParameters = pageConfig?.customParameters) }
                // Launched rather than awaited, so branch 4's close-button delay runs after this
                // function returns.
                viewModel.viewModelScope.launch {
                    PayWallSuspendLambda(viewModel, 4)
                }
            }
        else -> {
            viewModel.stateFlow.update { it.copy(timerDuration = pageConfig?.showOfferDelay) }
        }
    }
}
