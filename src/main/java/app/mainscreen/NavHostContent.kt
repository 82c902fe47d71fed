/*
 * Builds the main screen's NavHost from the current state and a set of navigation callbacks. The
 * graph builder is created once for each distinct combination of callbacks, padding, controller
 * and back stack entry. It is handed to NavHost together with the start destination read from the
 * state.
 */
package app.mainscreen

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.NavDispatcher
import app.navigation.NavigateWithArgs
import com.google.android.play.core.appupdate.AppUpdateInfo
import dev.shorten.ui.navigation.Screen

/**
 * Scaffold content that hosts the navigation graph inside the given padding.
 */
@Composable
fun NavigationWrapper(
    paddingValues: PaddingValues,
    navController: NavHostController,
    state: MainState,
    navigateToPlayer: NavDispatcher,
    navigateToObtaBex: (Int) -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSearch: NavigateWithArgs,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    navigateToDownloads: () -> Unit,
    navBackStackEntry: NavBackStackEntry?,
    navigateToBindEmail: (String) -> Unit,
    navigateToBindPhone: (String) -> Unit,
    navigateToInvite: () -> Unit,
    navigateToHelp: () -> Unit,
    navigateToWebView: NavigateWithArgs,
    navigateToLanguage: () -> Unit,
    navigateToAppSettings: () -> Unit,
) {
    // A null start destination in the state falls back to the home route, so NavHost always
    // receives a route.
    val startDestination = state.startDestination ?: Screen.HomeDestination.route
    // Every input is a key, so the graph builder is rebuilt when any of them changes
    val graphBuilder = remember(
        navigateToPlayer, paddingValues, navigateToObtaBex, navigateToLogin, navigateToSearch,
        navController, onUpdateRequested, navigateToDownloads, navBackStackEntry, navigateToBindEmail,
        navigateToBindPhone, navigateToInvite, navigateToHelp, navigateToWebView, navigateToLanguage,
        navigateToAppSettings,
    ) {
        // State is not among the remember keys, so a change that touches only state reuses the
        // previous builder; only the start destination reads it.
        NavGraphContent(
            paddingValues, navigateToPlayer, navigateToObtaBex, navigateToLogin, navigateToSearch, navController,
            onUpdateRequested, navigateToDownloads, navBackStackEntry, navigateToBindEmail, navigateToBindPhone,
            navigateToInvite, navigateToHelp, navigateToWebView, navigateToLanguage, navigateToAppSettings,
        )
    }

    // Tabs switch without an enter or exit animation.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = graphBuilder,
    )
}
