/*
 * Runs coroutine work for the view model: watching the stored CDN URL, asking the UI to open the
 * privacy or terms page, restoring purchases, and revealing the close button after its delay. Each
 * branch reports to the UI through eventFlow or stateFlow. The last branch reads closeButtonDelay,
 * which the refresh code sets before launching it.
 */
package app.paywall

import abbasi.android.filelogger.FileLogger
import app.billing.NoSubscription
import app.billing.RestoreSuccess
import webview.WebViewUIModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

// Coroutine bodies of SharedPayWallViewModel, selected by branch.
internal suspend fun PayWallSuspendLambda(
    viewModel: SharedPayWallViewModel,
    branch: Int
) {
    when (branch) {
        0 -> {
                // Suspends for as long as the stored CDN URL keeps emitting, passing each value to
                // collector branch 0.
                viewModel.cdnUrlUseCase.localDataSource.cdnUrl.collect(PayWallFlowCollector(viewModel, 0))
            }
        1 -> {
                viewModel.eventFlow.emit(
                    ShowWebView(
                        WebViewUIModel(
                            type = "Privacy",
                            url = viewModel.staticKeys?.get("SHORTEN_LANDING_AND_PRIVACY_POLICY_URL") as String?
                                ?: "",
                            title = viewModel.stateFlow.value.payWallLocalization.landingPrivacyPolicy
                        )
                    )
                )
            }
        2 -> {
                viewModel.eventFlow.emit(
                    ShowWebView(
                        WebViewUIModel(
                            type = "Terms",
                            url = viewModel.staticKeys?.get("SHORTEN_LANDING_AND_TERMS_OF_USE_URL") as String?
                                ?: "",
                            title = viewModel.stateFlow.value.payWallLocalization.landingTermsOfUse
                        )
                    )
                )
            }
        3 -> {
                FileLogger.i("SharedPayWallViewModel", "restore: ")
                withContext(Dispatchers.Main) { viewModel.eventFlow.emit(RestorePurchase) }
                // RestorePurchase is emitted before the restore runs. A RestoreSuccess then
                // restores products, a NoSubscription tells the UI, and any other result adds no
                // event.
                when (val result = viewModel.restoreUseCase()) {
                    is RestoreSuccess -> viewModel.restoreProductUseCase()
                    is NoSubscription -> withContext(Dispatchers.Main) { viewModel.eventFlow.emit(ShowNoSubscription) }
                    else -> {}
                }
                // Sent after every result that returns normally, so the UI can end its restore
                // state whether or not anything was found.
                withContext(Dispatchers.Main) { viewModel.eventFlow.emit(ProductRestored) }
            }
        else -> {
            // A zero or negative closeButtonDelay returns at once, then the close button shows.
            delay(viewModel.stateFlow.value.closeButtonDelay)
            viewModel.stateFlow.update { it.copy(isCloseButtonVisible = true) }
        }
    }
}
