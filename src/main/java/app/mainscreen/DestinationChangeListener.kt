/*
 * Reacts to each destination change of a NavController by turning the destination's route into a
 * ScreenRegistry key, looking that screen up, logging its analytics event through ScreenTracker,
 * reporting a screen entry and pushing the looked-up screen onto ScreenRegistry.screenStack.
 */
package app.mainscreen

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.analytics.events.ScreenTracker as AnalyticsProvider
import dev.shorten.ui.navigation.ScreenRegistry

/**
 * Logs the screen event of each new destination and records the screen on the screen stack.
 * Mode 0 reports the event's screen name, any other mode the last part of the route.
 */
class DestinationChangeListener(
    private val mode: Int,
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        when (mode) {
            0 -> {
                val route = destination.route
                val isHome = route?.substringBefore("?") == "main_screen"
                val screenKey = ScreenRegistry.extractRouteKey(destination.route)
                val screen = ScreenRegistry.findScreen(screenKey)
                // Without a registered screen or event, mode 0 logs nothing and reports no screen
                // entry, yet the push below still happens.
                screen?.event?.let {
                    AnalyticsProvider.logEvent(it)
                    AnalyticsProvider.onScreenEnter(it.screenName)
                }
                ScreenRegistry.screenStack.push(ScreenRegistry.findScreen(ScreenRegistry.extractRouteKey(screenKey)))
            }
            else -> {
                val route = destination.route
                val isHome = route?.substringBefore("?") == "main_screen"
                val screenKey = ScreenRegistry.extractRouteKey(route)
                val screen = ScreenRegistry.findScreen(screenKey)
                screen?.event?.let { AnalyticsProvider.logEvent(it) }
                // This is reported even when no event was found: a route "app.Home" gives "Home",
                // a route without a dot is used whole, and a null route gives an empty name.
                AnalyticsProvider.onScreenEnter(route?.substringAfterLast('.') ?: "")
                ScreenRegistry.screenStack.push(ScreenRegistry.findScreen(ScreenRegistry.extractRouteKey(screenKey)))
            }
        }
    }
}
