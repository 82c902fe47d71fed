/*
 * Runs one of the home screen's jobs, picked by an integer step, against a shared HomeViewModel.
 * Most steps collect a use-case or paywall flow into a HomeStateCollector or HomeFlowAction, so
 * run suspends until that flow completes. The rest are one-shot actions: notification navigation,
 * scroll-to-top, clearing a stored link, fetching new-season info and showing the store paywall.
 * Step 5 launches step 11 and HomeBackgroundTask in the view model's scope instead of running them
 * inline.
 */
package home

import android.util.Log
import abbasi.android.filelogger.FileLogger
import androidx.lifecycle.viewModelScope
import app.download2.shortenSeriesFeatureList
import favorites.ui.FlowMapper as MappedFlow
import app.model2.ErrorResult
import app.model2.SuccessResult
import app.paywall3.PaywallManager
import app.tracking.trackAction
import app.ui.compose.ComposeLambda
import dev.shorten.ui.paywal.Action
import kotlinx.coroutines.Dispatchers
import app.billing.FlowMapper
import app.model.YMLResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import network.safeApiCall
import kotlinx.coroutines.launch

/** Runs one of the home screen's background jobs, chosen by [step]. */
class MultiStepCoroutine(
    private val viewModel: HomeViewModel,
    private val step: Int
) {
    /**
     * Any step without its own branch, including negative values, falls through to the
     * store-paywall branch at the end.
     */
    suspend fun run() {
        when (step) {
            // Because collectLatest is used, a new profile emission cancels the handler still
            // running for the previous one.
            0 -> MappedFlow(viewModel.profileUseCase(), 5)
                .collectLatest(HomeFlowAction(viewModel, null, 0))

            // The search list the search screen also loads; its titles are the bar's hints.
            1 -> MappedFlow(flow { emit(safeApiCall({ shortenSeriesFeatureList(viewModel.searchUseCase.repository) }, { })) }, 5)
                .collectLatest(HomeFlowAction(viewModel, null, 1))

            // Unlike steps 0 and 1, collect here waits for each value to be handled before the
            // next is taken.
            2 -> viewModel.cdnUrlUseCase()
                .collect(HomeStateCollector(viewModel, 0))

            3 -> viewModel.profileUseCase.getObservePremiumStatus
                .collect(HomeStateCollector(viewModel, 1))

            4 -> PaywallManager.paywallEvents
                .collect(HomeStateCollector(viewModel, 3))

            5 -> {
                // When no paywall is due, run returns right away, while the two launched jobs keep
                // running in viewModelScope until they finish or the view model is cleared.
                if (!viewModel.shouldShowHomePaywall()) {
                    viewModel.viewModelScope.launch { MultiStepCoroutine(viewModel, 11).run() }
                    // The background task runs on the IO dispatcher, in parallel with step 11 on
                    // the scope's default dispatcher.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { HomeBackgroundTask(viewModel).run() }
                } else {
                    // The home paywall shows once the paywall setup is ready; each new state
                    // cancels the handler still running for the previous one.
                    viewModel.backendPaywallManager.isInitialized
                        .collectLatest(HomeFlowAction(viewModel, null, 9))
                }
            }

            6 -> {
                // The you-might-like sheet as its four activity lists, once one is cached.
                (viewModel.ymlUseCase.collectFlow() as Flow<Any?>).filterIsInstance<YMLResponse>()
                    .collect(FlowMapper(HomeStateCollector(viewModel, 4) as FlowCollector<Any?>, 4))
            }

            7 -> {
                // A pushed notification that opens a series takes the user to its player once.
                val notification = viewModel.navigationNotificationUseCase.getNavigationNotification()
                // Only this type with a non-null slug acts; any other stored notification is left
                // untouched.
                if (notification?.type == "open_series" && notification.slug != null) {
                    // The stored notification is cleared before navigating, so a later run finds
                    // nothing and doesn't open the player again.
                    viewModel.setNavigationNotificationUseCase.dataStore.putDataObject("navigation_notification", null)
                    // This waits until something collects the events flow, so the effect is not
                    // emitted while no collector is present.
                    viewModel.events.subscriptionCount.first { it > 0 }
                    viewModel.events.emit(HomeEffect.NavigateToPlayer(notification.slug, false))
                }
            }

            8 -> (viewModel.continueWatchingUseCase.collectItems() as Flow<Any>)
                .collect(HomeStateCollector(viewModel, 6))

            9 -> viewModel.events.emit(HomeEffect.ScrollToTop)

            10 -> {
                // The pending series link, as step 7 reads it, is dropped once the share slug is consumed.
                if (viewModel.navigationNotificationUseCase.getNavigationNotification() != null) {
                    viewModel.setNavigationNotificationUseCase.dataStore.putDataObject("navigation_notification", null)
                }
            }

            11 -> {
                try {
                    // Each first() call collects the CDN URL flow again, so the logged URL and the
                    // one fetched below are read separately.
                    Log.d("TAG", "Fetching new season info... cdnUrl: ${viewModel.cdnUrlUseCase().first()}")

                    // The result is only logged, on success or error, and nothing is written back
                    // to the view model.
                    when (val response = viewModel.fetchNewSeasonInfoUseCase.fetchByName(viewModel.cdnUrlUseCase().first())) {
                        is ErrorResult -> {
                            FileLogger.e("TAG", "Error fetching new season info")
                        }

                        is SuccessResult -> {
                            FileLogger.e("TAG", "fetchNewSeasonInfoUseCase success ${response.value}")
                        }
                    }
                } catch (e: Exception) {
                    // The exception is logged and not rethrown, so a failure ends this step
                    // without reaching the launching scope.
                    FileLogger.e("TAG", "Error processing new season info", e)
                }
            }

            else -> {
                if (!viewModel.shouldShowHomePaywall()) {
                    return
                }
                // The tracking call, the paywall request and the saved timestamp all use this same
                // store action, in that order.
                val action = Action.HOME_STORE
                trackAction(action, viewModel.trackingContext)
                PaywallManager.show(action, onDismiss = ComposeLambda(11), onResult = ComposeLambda(17))
                // The time saved is the current time in milliseconds, taken after the paywall was
                // asked to show.
                viewModel.paywallTimeStore.saveLastPaywallTime(System.currentTimeMillis())
            }
        }
    }
}
