package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.main.PaywallRoute
import app.main.ShortenViewModel
import app.navigation.AppNavHost
import app.notification.ui.showNotificationScreen
import app.paywall.SharedPayWallViewModel
import com.google.android.play.core.appupdate.AppUpdateInfo
import dev.shorten.ui.presentation.activity.main.MainActivity

/**
 * The root content of MainActivity: the app's graph, starting at the Main route, under the
 * paywall and web-view overlays of ShortenViewModel, with the in-app notification card on top.
 * The update parameters reach MainScreen unchanged; with no update known they stay null and false.
 */
@Composable
fun MainNavHost(
    activity: MainActivity,
    paywallViewModel: SharedPayWallViewModel,
    navController: NavHostController,
    mainViewModel: ShortenViewModel,
    updateState: AppUpdateInfo? = null,
    updateType: Int? = null,
    flexibleUpdateDownloaded: Boolean = false,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit = { _, _ -> },
    onCompleteFlexible: () -> Unit = {},
) {
    PaywallRoute(mainViewModel, paywallViewModel, navController) {
        AppNavHost(
            navController = navController,
            startDestination = SerializerHolder.INSTANCE,
            mainActivityViewModel = mainViewModel,
            onUpdateRequested = onUpdateRequested,
            showUpdatePrompt = flexibleUpdateDownloaded,
            onCompleteFlexible = onCompleteFlexible,
            updateState = updateState,
            updateProgress = updateType,
        )
    }
    showNotificationScreen(mainViewModel)
}
