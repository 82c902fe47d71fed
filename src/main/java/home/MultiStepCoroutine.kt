package home

import android.util.Log
import abbasi.android.filelogger.FileLogger
import androidx.lifecycle.viewModelScope
import app.flow.ForwardingCollector
import app.flow.MappedFlow
import app.lambda.SharedSuspendLambda
import app.model2.ErrorResult
import app.model2.SuccessResult
import app.paywall3.PaywallManager
import app.search.SearchDataSource
import app.tracking.trackAction
import app.ui.compose.ComposeLambda
import app.ui.compose.ReviewLambdas
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/** Runs one of the home screen's background jobs, chosen by [step]. */
class MultiStepCoroutine(
    private val viewModel: HomeViewModel,
    private val step: Int
) {
    /**
     * For the collecting steps this suspends until the flow completes or the calling coroutine is
     * cancelled, so each step needs its own coroutine.
     */
    suspend fun run() {
        when (step) {
            // collectLatest cancels a still-running handler when a newer value arrives, so only
            // the latest value is fully handled.
            0 -> MappedFlow(viewModel.profileStore.source.observe(), 5)
                .collectLatest(HomeFlowAction(viewModel, null, 0))

            // Throws ClassCastException if the data source is not a SearchDataSource.
            1 -> MappedFlow((viewModel.searchUseCase.repository.dataSource as SearchDataSource).stateFlow, 5)
                .collectLatest(HomeFlowAction(viewModel, null, 1))

            2 -> viewModel.localDataSource.store.data
                .collect(HomeStateCollector(viewModel, 0))

            3 -> viewModel.profileUseCase()
                .collect(HomeStateCollector(viewModel, 1))

            4 -> PaywallManager.paywallEvents
                .collect(HomeStateCollector(viewModel, 3))

            5 -> {
                if (!viewModel.shouldShowHomePaywall()) {
                    // Step 11 is launched separately so this coroutine does not wait for it; its
                    // errors are caught and only logged.
                    viewModel.viewModelScope.launch { MultiStepCoroutine(viewModel, 11).run() }
                    viewModel.viewModelScope.launch(Dispatchers.IO, block = HomeBackgroundTask(viewModel, null))
                } else {
                    // Each new purchase state cancels the handler still running for the previous
                    // one.
                    viewModel.computePaywallManager.purchaseState
                        .collectLatest(SharedSuspendLambda(viewModel, null, 9))
                }
            }

            6 -> {
                viewModel.dataStore.getData()
                    .collect(HomeStateCollector(viewModel, 4))
            }

            7 -> {
                viewModel.navigationNotificationUseCase()
                    .collect(ForwardingCollector(HomeStateCollector(viewModel, 5), 3))
            }

            8 -> viewModel.continueWatchingUseCase()
                .collect(HomeStateCollector(viewModel, 6))

            9 -> viewModel.events.emit(HomeEffect.ScrollToTop)

            10 -> {
                if (viewModel.syncDataStore.get() != null) {
                    viewModel.syncUserDataUseCase.set(null)
                }
            }

            11 -> {
                // Any failure is only logged and never reaches the caller.
                try {
                    Log.d("TAG", "Fetching new season info... cdnUrl: ${viewModel.cdnUrlUseCase.value ?: ""}")

                    when (val response = viewModel.fetchNewSeasonInfoUseCase(viewModel.cdnUrlUseCase.value ?: "")) {
                        is ErrorResult -> {
                            FileLogger.e("TAG", "Error fetching new season info")
                        }

                        is SuccessResult -> {
                            FileLogger.e("TAG", "fetchNewSeasonInfoUseCase success ${response.value}")
                        }
                    }
                } catch (e: Exception) {
                    FileLogger.e("TAG", "Error processing new season info", e)
                }
            }

            else -> {
                // Any step not matched above lands here, including negative values.
                if (!viewModel.shouldShowHomePaywall()) {
                    return
                }
                val action = Action.HOME_STORE
                trackAction(action, viewModel.trackingContext)
                PaywallManager.show(action, onDismiss = ComposeLambda(11), onResult = ReviewLambdas(17))
                // Only reached after the paywall was shown.
                viewModel.paywallTimeStore.saveTimestamp(System.currentTimeMillis())
            }
        }
    }
}
