package home

import android.util.Log
import app.paywall3.PaywallManager
import app.ui.compose.ComposeLambda
import dev.shorten.ui.paywal.Action
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import routing.ActionRouter

// Routes the store-screen action and opens the paywall for it.
internal suspend fun MainActivity.showStoreScreen() {
    // The action is routed before the paywall is shown for it.
    ActionRouter.route(
        Action.STORE_SCREEN,
        paywallController,
    )
    PaywallManager.showPaywall(Action.STORE_SCREEN, onDismiss = ComposeLambda(10))
}

// Initializes the managers within 3.5 seconds; the user is marked as returning in every outcome.
internal suspend fun MainActivity.runMainActivityInit() {
    try {
        // On timeout, initializeManagers is cancelled and the timeout branch below runs instead.
        withTimeout(3500L) {
            initializeManagers()
        }
        setReturningUser()
    } catch (e: TimeoutCancellationException) {
        Log.e("MainActivity", "AdManager initialization timed out", e)
        setReturningUser()
    } catch (e: Exception) {
        Log.e("MainActivity", "Error during initialization", e)
        setReturningUser()
    }
}

// MainActivity starts the init under this name, from its lifecycle scope.
internal suspend fun MainActivityInitTask(activity: MainActivity) = activity.runMainActivityInit()
