/*
 * Applies one pay wall change chosen by an integer case, either editing the view model's shared
 * state flow or posting an in-app notification through Analytics. Cases 0 and 3 show the loading
 * button, 1 turns on full screen loading, 4 posts the restore message, and 2 or any other value
 * hides the button.
 */
package app.paywall

import abbasi.android.filelogger.FileLogger
import app.events.Analytics
import app.model3.InAppNotification
import kotlinx.coroutines.flow.update

// Runs the pay wall state change selected by caseIndex.
class PayWallStateUpdater(private val caseIndex: Int, private val viewModel: SharedPayWallViewModel) {
    suspend fun update() {
        when (caseIndex) {
            0 -> {
                // Logs the current thread name, which shows the thread this call runs on.
                FileLogger.d("SharedPayWallViewModelwithContext1", Thread.currentThread().name)
                // The update call applies the copy atomically and retries if another writer
                // changed the state meanwhile, so concurrent changes to other fields are kept.
                viewModel.stateFlow.update {
                    it.copy(
                        isLoadingButtonVisible = true
                    )
                }
            }
            1 -> {
                FileLogger.d("SharedPayWallViewModelwithContext2", Thread.currentThread().name)
                viewModel.stateFlow.update {
                    it.copy(
                        isFullScreenLoading = true
                    )
                }
            }
            2 -> {
                viewModel.stateFlow.update { it.copy(isLoadingButtonVisible = false) }
            }
            3 -> {
                viewModel.stateFlow.update {
                    it.copy(
                        isLoadingButtonVisible = true
                    )
                }
            }
            4 -> {
                Analytics.post(
                    Analytics.PROD_GENERIC_TOAST_EVENT_KEY,
                    InAppNotification(message = "SHORTEN_NOTHING_RESTORE_MESSAGE")
                )
            }
            else -> {
                viewModel.stateFlow.update {
                    it.copy(
                        isLoadingButtonVisible = false
                    )
                }
            }
        }
    }
}
