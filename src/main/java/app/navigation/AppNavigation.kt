/*
 * Hosts the app's navigation graph and attaches side effects to its controller. Each effect is
 * keyed on Unit, so it starts once when AppNavHost enters composition and stops when it leaves.
 * The graph body comes from AppNavGraphContent, which gets the update parameters.
 */
@file:JvmName("AppNavigationKt")
@file:JvmMultifileClass

package app.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.main.ShortenViewModel
import app.mainscreen.DestinationChangeListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import dev.shorten.ui.navigation.NavigationEvents
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlinx.coroutines.cancelChildren

@Composable
internal fun AppNavHost(
    navController: NavHostController,
    startDestination: Any,
    mainActivityViewModel: ShortenViewModel,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    showUpdatePrompt: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateInfo?,
    updateProgress: Int?
) {
    // Requires composition inside a MainActivity: the cast throws if the current activity is any
    // other type or null.
    val mainActivity = LocalActivity.current as MainActivity
    val scope = rememberCoroutineScope()
    LaunchedEffect(Unit) {
        // Every back stack change cancels the children of scope's Job, leaving the scope itself
        // usable for later launches.
        navController.currentBackStackEntryFlow.collect {
            scope.coroutineContext.cancelChildren()
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // Each destination of the app graph is logged and recorded on the screen stack.
    LaunchedEffect(Unit) {
        navController.addOnDestinationChangedListener(DestinationChangeListener(1))
    }
    LaunchedEffect(Unit) {
        // Events reach navController only while this host is composed; navigateTo takes the extras
        // in the order written.
        NavigationEvents.navigationState.collect {
            navigateTo(it.objectExtra, navController, it.nextEpisodeSlug, it.introExtra, it.remoteIndexExtra, it.slugExtra)
        }
    }

    // startDestination must be an instance of a route type registered in AppNavGraphContent.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        builder = {
            AppNavGraphContent(
                navController = navController,
                onUpdateRequested = onUpdateRequested,
                showUpdatePrompt = showUpdatePrompt,
                onCompleteFlexible = onCompleteFlexible,
                updateState = updateState,
                updateProgress = updateProgress
            )
        }
    )
}
