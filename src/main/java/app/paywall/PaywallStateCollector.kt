package app.paywall

import app.profile.StateCollector
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

/** Coroutine bodies launched by [PaywallSheetViewModel]. */
class PaywallStateCollector(private val viewModel: PaywallSheetViewModel) {

    /** Collects the premium status flow, handling only the latest value. */
    internal suspend fun start() {
        val flow = viewModel.isPremiumUseCase.observeIsPremium()
        flow.collectLatest { premium -> viewModel.state.update { it.copy(isUserPremium = premium) } }
    }

    /** Collects the CDN URL flow. */
    internal suspend fun startCdnUrlCollector() {
        viewModel.getCdnUrlUseCase.localDataSource.cdnUrl.collect(StateCollector(viewModel, 15))
    }

    /** Emits [DubbingLanguage] on the events flow. */
    internal suspend fun startPaywallFlow() {
        viewModel.events.emit(DubbingLanguage)
    }

    /** Show close button after delay */
    internal suspend fun showCloseButtonAfterDelay() {
        // closeButtonDelay is read once, when the wait starts; later state changes don't alter it,
        // and zero shows immediately.
        delay(viewModel.state.value.closeButtonDelay)
        // update applies the change atomically, keeping other fields written concurrently.
        viewModel.state.update {
            it.copy(isCloseButtonVisible = true)
        }
    }
}
