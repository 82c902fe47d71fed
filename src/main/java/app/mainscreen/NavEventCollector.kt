/*
 * Consumes the main screen's navigation events. A store event shows the store paywall through
 * ActionRouter and PaywallManager, logs the closing event and tells the caller the paywall was
 * dismissed. A bonus event navigates inside the host with tab-style options.
 */
package app.mainscreen

import androidx.navigation.NavHostController
import routing.ActionRouter
import app.analytics.events.ScreenTracker as AnalyticsProvider
import app.model2.AnalyticsEvents
import app.paywall3.PaywallManager
import app.ui.compose.ComposeLambda
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles each navigation event of the main screen: opens the store paywall or the bonus screen.
 */
class NavEventCollector(
    private val activity: MainActivity?,
    private val onNavigate: (PaywallDismissed) -> Unit,
    private val navController: NavHostController,
) : FlowCollector<MainNavEvent> {
    override suspend fun emit(value: MainNavEvent) {
        when (value) {
            is OpenStoreEvent -> {
                // Without an activity there is no paywall controller, so the whole store branch is
                // skipped, including the analytics and the onNavigate callback.
                if (activity == null) return
                val action = Action.STORE_SCREEN
                ActionRouter.route(action, activity.paywallController)
                PaywallManager.show(action, onResult = ComposeLambda(14))
                AnalyticsProvider.logEvent(AnalyticsEvents.storeScreenClosed)
                onNavigate(PaywallDismissed)
            }
            is OpenBonusEvent -> {
                val route = Screen.BonusDestination.route
                // Case 2 of NavigateAction pops back to the graph's start route with saved state,
                // keeps a single top copy and restores any saved state.
                navController.navigate(route, NavigateAction(navController, 2))
            }
            // Lifecycle events are the view model's (MainViewModel.process).
            is OnLifecycleEvent -> Unit
        }
    }
}
