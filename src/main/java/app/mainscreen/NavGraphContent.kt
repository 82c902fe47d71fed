/*
 * Registers the main navigation graph as a function applied to a NavGraphBuilder. invoke adds five
 * destinations: Home, For You, My List, Bonus and Profile. The Home and Profile bodies are
 * ComposableScreenContent instances built once per invoke and captured by their content lambdas.
 * For You, My List and Bonus build their content inside the lambda on each composition, and all
 * five share contentPadding. Some callbacks reach more than one destination: onLoad goes to Home,
 * Bonus and Profile, homeState to Home, For You and My List, and onRefresh to Bonus and Profile.
 */
package app.mainscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.navigation.NavDispatcher
import app.navigation.NavigateWithArgs
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.ui.compose.ComposableBlock
import ui.presentation.mylist.MyListRoute
import ui.presentation.mylist.MyListTab
import app.foryou.PagerLambda
import dev.shorten.ui.navigation.Screen

/**
 * Constructor parameters are often forwarded under other names. For example, onProfileEdit becomes
 * the profile content's onNavigate, and onLogout fills its uiState slot.
 */
class NavGraphContent(
    private val contentPadding: PaddingValues,
    private val homeState: NavDispatcher,
    private val onNavigate: (Int) -> Unit,
    private val onLoad: () -> Unit,
    private val bonusContent: NavigateWithArgs,
    private val navController: NavHostController,
    private val onClaim: (AppUpdateInfo, Int) -> Unit,
    private val onBonusBack: () -> Unit,
    private val backStackEntry: NavBackStackEntry?,
    private val onTabSelect: (String) -> Unit,
    private val onProfileSelect: (String) -> Unit,
    private val onRefresh: () -> Unit,
    private val onProfileEdit: () -> Unit,
    private val profileContent: NavigateWithArgs,
    private val onLogout: () -> Unit,
    private val onOpenSettings: () -> Unit
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        // The NavDispatcher in the second position selects the mode 0 constructor, which draws
        // HomeScreen.
        val homeContent = ComposableScreenContent(
            contentPadding,
            homeState,
            onNavigate,
            onLoad,
            bonusContent,
            navController,
            onClaim,
            onBonusBack
        )
        navGraphBuilder.composable(
            route = Screen.HomeDestination.route,
            content = { homeContent() }
        )

        // --- For You ---
        navGraphBuilder.composable(
            route = Screen.ForYouDestination.route,
            // Called, not passed: a class of a composable function type has no composer-taking invoke.
            content = { entry -> ComposableBlock(1, contentPadding, homeState)(this, entry) }
        )

        // --- My List ---
        navGraphBuilder.composable(
            route = "${Screen.MyListDestination.route}?listTabIndex={listTabIndex}",
            arguments = listOf(
                navArgument("listTabIndex") {
                    // Declaring an Int argument with a default lets the bare My List route,
                    // without a query, open with tab index 0. The bottom bar strips everything
                    // from "?" so the My List tab still shows as selected.
                    type = NavType.IntType
                    defaultValue = 0
                }
            ),
            content = { entry ->
                Box(modifier = Modifier.padding(contentPadding)) {
                    // The index goes straight into MyListTab.entries. A value below 0, or at or
                    // beyond entries.size, throws IndexOutOfBoundsException. The "?: 0" applies
                    // only when the arguments bundle itself is null.
                    MyListRoute(homeState, MyListTab.entries[entry.arguments?.getInt("listTabIndex") ?: 0])
                }
            }
        )

        // --- Bonus ---
        navGraphBuilder.composable(
            route = Screen.BonusDestination.route,
            content = { entry -> PagerLambda(
                contentPadding,
                onTabSelect,
                onProfileSelect,
                navController,
                onLoad,
                onRefresh,
                1
            )(this, entry) }
        )

        // --- Profile ---
        val profileScreenContent = ComposableScreenContent(
            contentPadding,
            onProfileEdit,
            profileContent,
            onLogout,
            onRefresh,
            onLoad,
            onOpenSettings,
            onBonusBack
        )
        // The profile instance was built with a lambda second and a NavigateWithArgs third, which
        // selects the mode 1 constructor that draws ProfileScreen.
        navGraphBuilder.composable(
            route = Screen.ProfileDestination.route,
            content = { profileScreenContent() }
        )
    }
}
