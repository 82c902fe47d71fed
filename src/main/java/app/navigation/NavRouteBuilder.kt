/*
 * Builds the app's navigation screens. Each instance holds a kind, and Content switches on it to
 * render one destination, wiring that screen's callbacks with numeric codes. Destinations that
 * take arguments decode their typed route from the back stack entry with toRoute. invoke is a
 * separate four-argument callback that navigates to an EpisodeDownload route. Kind 4 passes an
 * instance of kind 11 to the player screen for that purpose.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.toRoute
import app.compose.lambda.DeleteAccountScreen
import app.series.ui.DownloadsScreen
import app.episodes.download.EpisodeDownload
import app.episodes.download.seriesDetailScreen
import app.localization.LanguageScreen
import app.mainscreen.NavigateAction
import app.mainscreen.NavigationCallback
import app.player.PlayerScreen
import app.paywall.sheet.Bind
import app.paywall.sheet.MissionBindPage
import app.obtabex.ObtaBexScreen
import app.obtabex.ObtaBex
import app.invite.InviteScreen
import app.login.SignInScreen
import search.SearchScreen
import search.Search
import app.signin.email.LoginEmailRoute
import webview.WebViewScreen
import webview.WebView
import app.profile.SettingsScreen
import otp.Otp
import otp.OtpScreen

class NavRouteBuilder(
    private val navController: NavHostController,
    private val kind: Int
) : (Any?, Any?, Any?, Any?) -> Any? {

    // Most kinds render a destination screen (Content); kind 11 instead navigates to an episode
    // download route.
    override fun invoke( p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
            // The casts are unchecked. Slug, title and hash must be Strings and quality may be
            // null, otherwise ClassCastException is thrown before navigating.
            val slug: String = p1 as String
            val title: String = p2 as String
            val hash = p3 as String
            val quality: String? = p4 as String?
            val destination: EpisodeDownload = EpisodeDownload(slug, title, hash, quality)
            navController.navigate(destination)
            // Unit is returned explicitly because the declared result type is Any?.
            return Unit
    }

    /** The screen of this kind's destination; p2 is the destination's back stack entry. */
    @Composable
    fun Content(p1: AnimatedContentScope, p2: NavBackStackEntry) {
    // Kind 11 has no branch of its own, so, like any unlisted kind, it falls to the last branch.
    when(kind){
        0 -> {
            val currentPage: Function0<Unit> = NavigationCallback(navController,11)
            DeleteAccountScreen(currentPage)
        }
        1 -> {
            val currentPage: Function0<Unit> = NavigationCallback(navController,13)
            // Rows in the downloads list open the player offline through DownloadsNavigator.
            val aState: DownloadsNavigator = DownloadsNavigator(navController)
            val openLibrary: Function0<Unit> = NavigationCallback(navController,14)
            DownloadsScreen(currentPage, aState, openLibrary,)
        }
        2 -> {
            val onBack: Function0<Unit> = NavigationCallback(navController,10)
            // The app settings: language, delete account, and the store's subscription page.
            SettingsScreen(onBack, NavigationCallback(navController, 6), { navController.navigate(app.compose.lambda.SerializerHolder.INSTANCE) }) {
                // The subscription page opens outside the app through the shared helper.
                MainActivityHandler.startActivitySafely(navController.context, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions")))
            }
        }
        3 -> {
            // The WebView route is the same type that NavigateWithArgs kind 0 navigates with, so
            // type, url and title arrive as it set them.
            val webViewModel: WebView = (p2 as NavBackStackEntry).toRoute<WebView>()
            val type = webViewModel.type
            val url: String = webViewModel.url
            val title: String = webViewModel.title
            val onBack: Function0<Unit> = NavigationCallback(navController,23)
            WebViewScreen(type, url, title, onBack)
        }
        4 -> {
            val action: Function0<Unit> = NavigationCallback(navController,26)
            val action2: Function1<Any?, Unit> = NavigateAction(navController,13)
            val action3: Function1<Any?, Unit> = NavigateAction(navController,14)
            // The player uses this instance only through invoke, which navigates to an episode
            // download route.
            val action4: NavRouteBuilder = NavRouteBuilder(navController,11)
            PlayerScreen(action, action2, action3, action4)
        }
        5 -> {
            // Only the slug and title of the EpisodeDownload route are read here. Hash and quality
            // are not passed to the screen.
            val episodesRoute = (p2 as NavBackStackEntry).toRoute<EpisodeDownload>()
            val slug: String = episodesRoute.seriesSlug
            val seriesTitle = episodesRoute.seriesTitle
            val onPlayFullScreen: Function0<Unit> = NavigationCallback(navController,27)
            val onOpenDownloads: Function0<Unit> = NavigationCallback(navController,28)
            seriesDetailScreen(slug, seriesTitle, onPlayFullScreen, onOpenDownloads)
        }
        6 -> {
            val navigateUp: Function0<Unit> = NavigationCallback(navController,9)
            LanguageScreen(navigateUp)
        }
        7 -> {
            val bindRoute: Bind = (p2 as NavBackStackEntry).toRoute<Bind>()

            MissionBindPage(bindRoute.type, bindRoute.taskName, NavigationCallback(navController,1))
        }
        8 -> {
            val signUp: Function0<Unit> = NavigationCallback(navController,24)
            val onSignedIn: Function1<Any?, Unit> = NavigateAction(navController,12)
            val forgotPassword: Function0<Unit> = NavigationCallback(navController, 25)
            val c: NavDispatcher = NavDispatcher(navController, 3)
            SignInScreen(signUp, onSignedIn, forgotPassword, c)
        }
        9 -> {
            // The search fields are non-null Strings, matching what NavigateWithArgs with a
            // non-zero kind puts into the route.
            val searchScreen: Search = (p2 as NavBackStackEntry).toRoute<Search>()
            val searchHint: String = searchScreen.searchHint
            val seriesType: String = searchScreen.seriesType
            val seriesCategory: String = searchScreen.seriesCategory
            val grandDad: Function1<Any?, Unit> = NavigateAction(navController,11)
            val parent: Function0<Unit> = NavigationCallback(navController,22)
            SearchScreen(searchHint, seriesType, seriesCategory, grandDad, parent)
        }
        10 -> {
            val mostViewSeriesScreen: ObtaBex = (p2 as NavBackStackEntry).toRoute<ObtaBex>()
            // The selected series arrives as an Int from the ObtaBex route and goes straight to
            // the screen.
            val series: Int = mostViewSeriesScreen.selectedSeries

            ObtaBexScreen(series, NavigateAction(navController,5), NavigationCallback(navController,12))
        }
        12 -> {
            val goBack: Function0<Unit> = NavigationCallback(navController,8)
            InviteScreen(goBack)
        }
        13 -> {
            val onNavigateBack: Function1<Any?, Unit> = NavigateAction(navController,4)
            // Sending the code reaches the Otp screen through DeepLinkNavigator card 0, which
            // expects an email String and an Int time.
            val onSendCode: Function2<Any?, Any?, Unit> = DeepLinkNavigator(navController,0)
            val onSendBypass: NavDispatcher = NavDispatcher(navController,0)
            LoginEmailRoute(onNavigateBack, onSendCode, onSendBypass, NavigationCallback(navController,2))
        }
        else -> {
            // The last branch decodes an Otp route, which DeepLinkNavigator card 0 builds from the
            // email and time.
            val email: Otp = (p2 as NavBackStackEntry).toRoute<Otp>()
            val verifi: NavDispatcher = NavDispatcher(navController,1)
            val resendCode: Function0<Unit> = NavigationCallback(navController,3)
            val goBack: Function0<Unit> = NavigationCallback(navController,4)
            OtpScreen(email.email, email.time, resendCode, verifi, goBack)
        }
    }
    }
}
