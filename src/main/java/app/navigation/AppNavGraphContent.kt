/*
 * Builds the app's navigation graph with Navigation Compose's type-safe routes: each composable<T>
 * call registers a destination that opens when an instance of T is passed to navigate. The
 * MainScreen destination turns its callbacks into calls on this graph's controller, on an outside
 * navigator or into an activity start, while most full-screen destinations render through
 * NavRouteBuilder.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.episodes.download.EpisodeDownload
import app.invite.InviteRoute
import app.login.LogInRoute
import app.mainscreen.MainScreen
import app.mainscreen.NavigateAction
import app.mainscreen.NavigationCallback
import app.mainscreen.SerializerHolder
import app.obtabex.ObtaBex
import app.paywall.sheet.Bind
import app.player.Player2
import app.profile.UpdateNotificationSerializer
import app.signin.email.LoginEmailRoute
import com.google.android.play.core.appupdate.AppUpdateInfo
import dev.shorten.ui.navigation.AppNavigator
import dev.shorten.ui.navigation.Screen
import help.HelpRoute
import language.LanguageRoute
import otp.Otp
import search.Search
import webview.WebView

/**
 * Registers the Main destination and each full-screen destination, drawn by NavRouteBuilder of its
 * kind; the update parameters are passed through to MainScreen unchanged.
 */
internal fun NavGraphBuilder.AppNavGraphContent(
    navController: NavHostController,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    showUpdatePrompt: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateInfo?,
    updateProgress: Int?
){
    // MainScreen's destination is keyed by app.mainscreen.SerializerHolder. Two other packages
    // also declare a SerializerHolder, and those are registered below by qualified name, so the
    // imports must stay distinct. navigateToHistory skips this controller and goes through
    // AppNavigator with a string route whose query sets listTabIndex to 1. showUpdatePrompt
    // arrives as flexibleUpdateDownloaded and updateProgress as updateType.
    composable<SerializerHolder> {
        // The tabs are drawn by MainScreen's own controller; every full-screen destination goes
        // through this graph's controller.
        MainScreen(
            navigateToHelp = { navController.navigate(HelpRoute) },
            navigateToWebView = NavigateWithArgs(navController, 0),
            navigateToPlayer = NavDispatcher(navController, 2),
            navigateToLanguage = NavigationCallback(navController, 6)::invoke,
            navigateToBindEmail = NavigateAction(navController, 9),
            navigateToBindPhone = NavigateAction(navController, 10),
            navigateToSearch = NavigateWithArgs(navController, 1),
            navigateToInvite = NavigationCallback(navController, 19)::invoke,
            navigateToLogin = NavigationCallback(navController, 20)::invoke,
            navigateToLoginEmail = NavigationCallback(navController, 21)::invoke,
            navigateToAppSettings = NavigationCallback(navController, 15)::invoke,
            navigateToAgreements = { url -> MainActivityHandler.startActivitySafely(navController.context, Intent(Intent.ACTION_VIEW, Uri.parse(url))) },
            navigateToObtaBex = { selected -> navController.navigate(ObtaBex(selected)) },
            navigateToHistory = { AppNavigator.navigate(Screen.MyListDestination.route + "?listTabIndex=1") },
            navigateToDownloads = { navController.navigate(app.series.ui.SerializerHolder.INSTANCE) },
            onUpdateRequested = onUpdateRequested,
            flexibleUpdateDownloaded = showUpdatePrompt,
            onCompleteFlexible = onCompleteFlexible,
            updateState = updateState,
            updateType = updateProgress,
        )
    }
    // Each of these destinations builds a NavRouteBuilder from this graph's controller and its own
    // integer. It then calls Content with the AnimatedContentScope (this) and that destination's
    // NavBackStackEntry (it).
    composable<app.compose.lambda.SerializerHolder> { NavRouteBuilder(navController, 0).Content(this, it) }
    // navigateToDownloads above navigates here by passing this type's INSTANCE.
    composable<app.series.ui.SerializerHolder> { NavRouteBuilder(navController, 1).Content(this, it) }
    composable<UpdateNotificationSerializer> { NavRouteBuilder(navController, 2).Content(this, it) }
    composable<WebView> { NavRouteBuilder(navController, 3).Content(this, it) }
    composable<Player2> { NavRouteBuilder(navController, 4).Content(this, it) }
    composable<EpisodeDownload> { NavRouteBuilder(navController, 5).Content(this, it) }
    composable<LanguageRoute> { NavRouteBuilder(navController, 6).Content(this, it) }
    composable<Bind> { NavRouteBuilder(navController, 7).Content(this, it) }
    composable<LogInRoute> { NavRouteBuilder(navController, 8).Content(this, it) }
    composable<Search> { NavRouteBuilder(navController, 9).Content(this, it) }
    // Opened from navigateToObtaBex, with the selected value carried in the ObtaBex route held by
    // the back stack entry given to Content.
    composable<ObtaBex> { NavRouteBuilder(navController, 10).Content(this, it) }
    composable<InviteRoute> { NavRouteBuilder(navController, 12).Content(this, it) }
    composable<LoginEmailRoute> { NavRouteBuilder(navController, 13).Content(this, it) }
    composable<Otp> { NavRouteBuilder(navController, 14).Content(this, it) }
    // HelpRoute is the only destination here drawn without NavRouteBuilder; navigateUp on this
    // graph's controller returns to whichever entry opened it.
    composable<HelpRoute> { app.help.HelpScreen(navUp = { navController.navigateUp() }) }
}
