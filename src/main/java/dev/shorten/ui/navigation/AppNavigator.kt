package dev.shorten.ui.navigation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * App-wide routes for the main screen's tab graph: each route sent is navigated to by the main
 * screen while it is composed.
 */
object AppNavigator {
    private val routeFlow = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val routes: SharedFlow<String> = routeFlow

    fun navigate(route: String) {
        routeFlow.tryEmit(route)
    }
}
