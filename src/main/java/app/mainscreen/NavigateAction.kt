/*
 * Packs the main screen's navigation callbacks into one function object, where the integer case
 * picks the behaviour and how the untyped argument is cast. Some cases serve as NavOptionsBuilder
 * blocks for other cases, as case 1 does for case 0, so a wrong index or argument type shows up as
 * a cast failure at call time.
 */
package app.mainscreen

import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.obtabex.ObtaBex
import app.model3.Series
import app.navigation.NavDispatcher
import app.navigation.navigateTo
import app.paywall.sheet.Bind
import app.player.Player2
import webview.WebView
import dev.shorten.ui.navigation.Screen

/**
 * Navigation callbacks of the main screen; [caseIndex] selects which one this instance performs.
 */
class NavigateAction(
    private val navController: NavHostController,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // Opens the second tab of My List and applies case 1 as its navigation options.
            0 -> {
                val route = Screen.MyListDestination.route + "?listTabIndex=1"
                navController.navigate(route, NavigateAction(navController, 1))
            }
            // Tab-style options: when the graph has a start route, pop to it while saving the
            // popped state, avoid a duplicate top entry and restore saved state. With no start
            // route the builder keeps its defaults.
            1 -> {
                val builder = p1 as NavOptionsBuilder
                navController.graph.startDestinationRoute?.let { startRoute ->
                    builder.popUpTo(startRoute) { saveState = true }
                    builder.launchSingleTop = true
                    builder.restoreState = true
                }
            }
            2 -> {
                val builder = p1 as NavOptionsBuilder
                navController.graph.startDestinationRoute?.let { startRoute ->
                    builder.popUpTo(startRoute) { saveState = true }
                    builder.launchSingleTop = true
                    builder.restoreState = true
                }
            }
            3 -> {
                val builder = p1 as NavOptionsBuilder
                // Clear the whole graph from the back stack
                builder.popUpTo(navController.graph.id) { inclusive = true }
            }
            4 -> {
                // The cast only checks that the argument is a Boolean; its value is otherwise
                // ignored.
                p1 as Boolean
                navController.popBackStack()
            }
            5 -> {
                val slug = p1 as String?
                if (slug != null) {
                    navController.navigate(Player2(slug = slug))
                }
            }
            6 -> navController.navigate(p1 as WebView)
            7 -> navController.navigate(ObtaBex(p1 as Int))
            8 -> {
                // The dispatcher is only cast; navigation goes to My List without options.
                p1 as NavDispatcher
                navController.navigate(Screen.MyListDestination.route)
            }
            9 -> navController.navigate(Bind("email", p1 as String))
            10 -> navController.navigate(Bind("phone", p1 as String))
            11 -> {
                // The search screen hands over the tapped Series; the player route takes its slug.
                val slug = (p1 as Series?)?.slug
                if (slug != null) {
                    navController.navigate(Player2(slug = slug))
                }
            }
            12 -> navController.navigate(p1 as WebView)
            // The current entry is popped before navigateTo runs, so the series opens in its place
            // rather than on top of it.
            13 -> {
                val series = p1 as Series
                navController.popBackStack()
                navigateTo(series, navController, "", "", 1, series.slug)
            }
            else -> {
                val series = p1 as Series
                navController.popBackStack()
                navigateTo(series, navController, "", "", null, null)
            }
        }
    }
}
