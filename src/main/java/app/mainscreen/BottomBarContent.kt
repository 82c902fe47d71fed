/*
 * Draws the main screen's bottom navigation in one of two modes. Mode 0 emits a NavigationBar, and
 * inside it builds a second instance with mode 1 that places the five tab items in the bar's row
 * scope. Each item's icon and selected flag come from comparing currentRoute with that
 * destination's route, and its label comes from uiState.localization. The scope argument is used
 * only in item mode; mode 0 ignores it.
 */
package app.mainscreen

import dev.shorten.R
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import dev.shorten.ui.navigation.Screen

// mode 0: bottom app bar content holding the navigation bar; otherwise: the navigation bar items
class BottomBarContent(
    private val uiState: MainState,
    private val currentRoute: String?,
    private val navController: NavHostController,
    private val mode: Int
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        when (mode) {
            0 -> NavigationBar {
                // Here "this" is the NavigationBar's own RowScope, so the items are laid out
                // inside the bar. Passing 1 ends the nesting, because any mode other than 0 draws
                // items rather than another bar.
                BottomBarContent(uiState, currentRoute, navController, 1)(this)
            }
            else -> with(scope) {
                val localization = uiState.localization
                // When currentRoute is null, every comparison here is false, so all five items
                // show their unselected icons and none is marked selected.
                MainNavigationBarItem(
                    Screen.HomeDestination,
                    navController,
                    if (currentRoute == Screen.HomeDestination.route) R.drawable.ic_home_selected else R.drawable.ic_home_unselected,
                    localization.titleHome,
                    currentRoute == Screen.HomeDestination.route,
                    testTag = "navBarHome"
                )
                // For You and Bonus pass false positionally for the parameter after the selected
                // flag; Home, My List and Profile leave it unset and name only testTag.
                MainNavigationBarItem(
                    Screen.ForYouDestination,
                    navController,
                    if (currentRoute == Screen.ForYouDestination.route) R.drawable.ic_for_you_selected else R.drawable.ic_for_you_unselected,
                    localization.titleForYou,
                    currentRoute == Screen.ForYouDestination.route,
                    false,
                    "navBarForYou"
                )
                MainNavigationBarItem(
                    Screen.BonusDestination,
                    navController,
                    if (currentRoute == Screen.BonusDestination.route) R.drawable.ic_bonus_tab_selected else R.drawable.ic_bonus_tab_unselected,
                    localization.titleBonus,
                    currentRoute == Screen.BonusDestination.route,
                    false,
                    "navBarBonus"
                )
                // The My List route may carry query arguments
                MainNavigationBarItem(
                    Screen.MyListDestination,
                    navController,
                    if (currentRoute?.substringBefore("?") == Screen.MyListDestination.route) R.drawable.ic_my_list_selected else R.drawable.ic_my_list_unselected,
                    localization.titleMyList,
                    currentRoute?.substringBefore("?") == Screen.MyListDestination.route,
                    testTag = "navBarMyList"
                )
                // Profile is matched on the exact route string, so only the My List item tolerates
                // a query suffix on the current route.
                MainNavigationBarItem(
                    Screen.ProfileDestination,
                    navController,
                    if (currentRoute == Screen.ProfileDestination.route) R.drawable.ic_profile_selected else R.drawable.ic_profile_unselected,
                    localization.titleProfile,
                    currentRoute == Screen.ProfileDestination.route,
                    testTag = "navBarProfile"
                )
            }
        }
    }
}
