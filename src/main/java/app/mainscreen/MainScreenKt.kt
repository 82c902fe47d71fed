/*
 * Builds the app's main tabbed screen in Jetpack Compose. The outer MainScreen gets a Hilt view
 * model and hands its state, effect flow and process function to the inner MainScreen. The inner
 * MainScreen owns a NavController for the tabs, turns view-model effects and AppNavigator routes
 * into navigation, sends resume events back to the view model and shows in-app update prompts from
 * the values it is given. All five bottom-bar items navigate that one controller, and the top bar
 * and content area read the current route from it. A separate pill-shaped coin button reports
 * clicks together with the hosting MainActivity.
 */
package app.mainscreen

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomAppBar
import androidx.compose.material3.BottomAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.google.android.play.core.appupdate.AppUpdateInfo
import app.ui.modifier.noRippleClickable
import lifecycle.OnLifecycleEvent
import app.navigation.NavDispatcher
import app.navigation.NavigateWithArgs
import app.theme.AppTypography

import dev.shorten.ui.R
import dev.shorten.ui.navigation.AppNavigator
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.presentation.activity.main.MainActivity
import dev.shorten.ui.presentation.main.MainEvent

import kotlinx.coroutines.flow.SharedFlow

/**
 * Pill-shaped counter with a coin icon and the given count text; a click passes the hosting
 * MainActivity to onClicked. It must be composed inside a MainActivity, because the hard cast on
 * the context throws ClassCastException otherwise.
 */
@Composable
fun CoinButton(count: String, onClicked: (MainActivity) -> Unit) {
    val context = LocalContext.current as MainActivity

    Row(
        modifier = Modifier
            .testTag("mainScreenCoinButton")
            .background(Color(0xFF121212).copy(alpha = 0.25f), RoundedCornerShape(100))
            .padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp)
            .noRippleClickable(onClick = { onClicked(context) }),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the coin as decorative, so the count text carries the
        // meaning for accessibility.
        Image(
            painter = painterResource(id = R.drawable.ic_coin_bonus),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = count,
            style = AppTypography.labelMedium.copy(
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 16.sp
            )
        )
    }
}

/**
 * Navigation-facing overload: it gets MainViewModel from Hilt and forwards its state, effect flow
 * and process function, plus every callback, to the stateless overload below.
 */
@Composable
fun MainScreen(
    navigateToHelp: () -> Unit,
    navigateToWebView: NavigateWithArgs,
    navigateToPlayer: NavDispatcher,
    navigateToLanguage: () -> Unit,
    navigateToBindEmail: (String) -> Unit,
    navigateToBindPhone: (String) -> Unit,
    navigateToSearch: NavigateWithArgs,
    navigateToInvite: () -> Unit,
    navigateToLogin: () -> Unit,
    navigateToLoginEmail: () -> Unit,
    navigateToAppSettings: () -> Unit,
    navigateToAgreements: (String) -> Unit,
    navigateToObtaBex: (Int) -> Unit,
    navigateToHistory: (String) -> Unit,
    navigateToDownloads: () -> Unit,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    flexibleUpdateDownloaded: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateInfo?,
    updateType: Int?
) {
    // hiltViewModel scopes the instance to the current ViewModelStoreOwner, so the same view model
    // survives recomposition and configuration changes.
    val viewModel = hiltViewModel<MainViewModel>()

    MainScreen(
        state = viewModel.state.collectAsState().value,
        effect = viewModel.effect,
        process = viewModel::process,
        navigateToHelp = navigateToHelp,
        navigateToInvite = navigateToInvite,
        navigateToWebView = navigateToWebView,
        navigateToPlayer = navigateToPlayer,
        navigateToLoginEmail = navigateToLoginEmail,
        navigateToAgreements = navigateToAgreements,
        navigateToLanguage = navigateToLanguage,
        navigateToBindEmail = navigateToBindEmail,
        navigateToBindPhone = navigateToBindPhone,
        navigateToSearch = navigateToSearch,
        navigateToLogin = navigateToLogin,
        navigateToAppSettings = navigateToAppSettings,
        navigateToObtaBex = navigateToObtaBex,
        navigateToHistory = navigateToHistory,
        navigateToDownloads = navigateToDownloads,
        onUpdateRequested = onUpdateRequested,
        flexibleUpdateDownloaded = flexibleUpdateDownloaded,
        onCompleteFlexible = onCompleteFlexible,
        updateState = updateState,
        updateType = updateType
    )
}

/**
 * Stateless main screen: it renders the given state, reacts to the effect flow and reports user
 * and lifecycle events only through process.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScreen(
    state: MainState,
    effect: SharedFlow<MainEffect>,
    process: (MainEvent) -> Unit,
    navigateToHelp: () -> Unit,
    navigateToInvite: () -> Unit,
    navigateToWebView: NavigateWithArgs,
    navigateToPlayer: NavDispatcher,
    navigateToLoginEmail: () -> Unit,
    navigateToAgreements: (String) -> Unit,
    navigateToLanguage: () -> Unit,
    navigateToBindEmail: (String) -> Unit,
    navigateToBindPhone: (String) -> Unit,
    navigateToSearch: NavigateWithArgs,
    navigateToLogin: () -> Unit,
    navigateToAppSettings: () -> Unit,
    navigateToObtaBex: (Int) -> Unit,
    navigateToHistory: (String) -> Unit,
    navigateToDownloads: () -> Unit,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    flexibleUpdateDownloaded: Boolean,
    onCompleteFlexible: () -> Unit,
    updateState: AppUpdateInfo?,
    updateType: Int?
) {
    val context = LocalContext.current

    // Remembered so the same host survives recomposition; the update snackbar below is shown
    // through it.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on both values, so the effect restarts whenever either one changes. The request is
    // sent only when both are present: null info with type 1, for example, sends nothing.
    LaunchedEffect(updateState, updateType) {
        if (updateState != null && updateType != null) {
            onUpdateRequested(updateState, updateType)
        }
    }

    // The effect below exists only while the flag is true. It launches once with key Unit, and if
    // the flag turns false, the effect leaves composition and its coroutine is cancelled.
    if (flexibleUpdateDownloaded) {
        // Offer to finish a downloaded flexible update
        LaunchedEffect(Unit) {
            // With indefinite duration the snackbar stays until the user acts or it is dismissed,
            // and showSnackbar suspends until then.
            val result = snackBarHostState.showSnackbar(
                message = "Update downloaded",
                actionLabel = "Restart",
                duration = SnackbarDuration.Indefinite
            )
            // A dismissal returns Dismissed, which leaves the downloaded update uncompleted.
            if (result == SnackbarResult.ActionPerformed) {
                onCompleteFlexible()
            }
        }
    }

    // Sends Resume with the current context on every ON_RESUME, not just the first one.
    OnLifecycleEvent { _, event ->
        if (event == Lifecycle.Event.ON_RESUME) {
            process(MainEvent.Resume(context))
        }
    }

    // Remembered so the controller and its back stack survive recomposition; the tab items, top
    // bar, effect handlers and NavigationWrapper all share it.
    val controller = rememberNavController()
    // Each tab is logged by its screen event and recorded on the screen stack.
    LaunchedEffect(Unit) {
        // With key Unit, the listener is added once each time this screen enters composition.
        controller.addOnDestinationChangedListener(DestinationChangeListener(0))
    }
    // This is a safe cast: outside a MainActivity it yields null, and a Recreate effect then does
    // nothing instead of crashing.
    val activity = LocalContext.current as? MainActivity

    LaunchedEffect(Unit) {
        // Navigate pushes the route with launchSingleTop, so a route already on top is not added
        // twice. Recreate restarts the activity, Process feeds the wrapped event back into
        // process, and any other effect type is ignored.
        effect.collect { mainEffect ->
            when (mainEffect) {
                is MainEffect.Navigate -> controller.navigate(mainEffect.route) { launchSingleTop = true }
                is MainEffect.Recreate -> activity?.recreate()
                is MainEffect.Process -> process(mainEffect.event)
                // A push's coin store action opens the store paywall.
                is MainEffect.OpenCoinStore -> NavEventCollector(activity, {}, controller).emit(OpenStoreEvent)
                else -> Unit
            }
        }
    }

    // Read as state so the screen recomposes on each destination change. Before the graph is set,
    // the entry and hence currentRoute are null, so no tab is selected and no top bar is shown.
    val navBackStackEntry = controller.currentBackStackEntryAsState().value
    val currentRoute = navBackStackEntry?.destination?.route

    // Routes emitted on AppNavigator are navigated on this controller with default options, so no
    // single-top or pop rule applies to them.
    LaunchedEffect(Unit) {
        AppNavigator.routes.collect { route ->
            controller.navigate(route)
        }
    }

    TopAppBarDefaults.enterAlwaysScrollBehavior(
        canScroll = { currentRoute == Screen.HomeDestination.route }
    )
    // Exit-always hides the bottom bar while content scrolls and brings it back on reverse scroll.
    // On the Bonus route, canScroll returns false, which keeps the bar fixed there.
    val bottomBarScrollBehavior = BottomAppBarDefaults.exitAlwaysScrollBehavior(
        canScroll = { currentRoute != Screen.BonusDestination.route }
    )

    // The navigation-bar inset padding keeps the bars clear of the system navigation bar, and
    // nestedScroll passes child scroll deltas to the bottom bar's behavior, which is what lets it
    // collapse.
    Scaffold(
        modifier =
            Modifier
                .windowInsetsPadding(WindowInsets.navigationBars)
                .nestedScroll(bottomBarScrollBehavior.nestedScrollConnection),
        topBar = {
            MainTopBar(
                isExpanded = isExpandedWidth(context),
                process = process,
                state = state,
                currentRoute = currentRoute,
                navigateToSearch = navigateToSearch
            )
        },
        bottomBar = {
            BottomAppBar(scrollBehavior = bottomBarScrollBehavior) {
                // Home, For You, Bonus and Profile are selected only on an exact route match.
                MainNavigationBarItem(
                    screen = Screen.HomeDestination,
                    controller = controller,
                    iconRes = R.drawable.ic_home,
                    label = stringResource(R.string.home),
                    selected = currentRoute == Screen.HomeDestination.route,
                    testTag = "mainScreenHomeTab"
                )
                MainNavigationBarItem(
                    screen = Screen.ForYouDestination,
                    controller = controller,
                    iconRes = R.drawable.ic_for_you,
                    label = stringResource(R.string.for_you),
                    selected = currentRoute == Screen.ForYouDestination.route,
                    testTag = "mainScreenForYouTab"
                )
                // My List is matched after dropping any query part, so a route such as "R?x=1"
                // still selects the tab whose route is "R".
                MainNavigationBarItem(
                    screen = Screen.MyListDestination,
                    controller = controller,
                    iconRes = R.drawable.ic_my_list,
                    label = stringResource(R.string.my_list),
                    selected = currentRoute?.substringBefore("?") == Screen.MyListDestination.route,
                    testTag = "mainScreenMyListTab"
                )
                // tinted set to false draws the coin icon in its own colors, since
                // Color.Unspecified applies no tint.
                MainNavigationBarItem(
                    screen = Screen.BonusDestination,
                    controller = controller,
                    iconRes = R.drawable.ic_coin_bonus,
                    label = stringResource(R.string.bonus),
                    selected = currentRoute == Screen.BonusDestination.route,
                    tinted = false,
                    testTag = "mainScreenBonusTab"
                )
                MainNavigationBarItem(
                    screen = Screen.ProfileDestination,
                    controller = controller,
                    iconRes = R.drawable.ic_profile,
                    label = stringResource(R.string.profile),
                    selected = currentRoute == Screen.ProfileDestination.route,
                    testTag = "mainScreenProfileTab"
                )
            }
        },
        snackbarHost = {
            SnackbarHost(
                hostState = snackBarHostState
            )
        }
    ) { paddingValues ->
        NavigationWrapper(
            paddingValues = paddingValues,
            navController = controller,
            state = state,
            navigateToPlayer = navigateToPlayer,
            navigateToObtaBex = navigateToObtaBex,
            navigateToLogin = navigateToLogin,
            navigateToSearch = navigateToSearch,
            onUpdateRequested = onUpdateRequested,
            navigateToDownloads = navigateToDownloads,
            navBackStackEntry = navBackStackEntry,
            navigateToBindEmail = navigateToBindEmail,
            navigateToBindPhone = navigateToBindPhone,
            navigateToInvite = navigateToInvite,
            navigateToHelp = navigateToHelp,
            navigateToWebView = navigateToWebView,
            navigateToLanguage = navigateToLanguage,
            navigateToAppSettings = navigateToAppSettings
        )
    }
}

/**
 * One bottom-bar tab: its label turns bold when selected and, because alwaysShowLabel is false, is
 * shown only on the selected item. A click navigates the shared controller to the tab's route.
 */
@Composable
fun RowScope.MainNavigationBarItem(
    screen: Screen,
    controller: NavController,
    iconRes: Int,
    label: String,
    selected: Boolean,
    tinted: Boolean = true,
    testTag: String
) {
    // If the graph has no start destination route, nothing is popped and only the single-top and
    // restore rules apply.
    NavigationBarItem(
        selected = selected,
        onClick = {
            controller.navigate(screen.route) {
                // Tabs do not pile up: the ones above the start destination are popped, their state
                // saved, so Back from any tab leads to the start destination.
                controller.graph.startDestinationRoute?.let { popUpTo(it) { saveState = true } }
                // This keeps a second tap on the current tab from stacking another copy of it.
                launchSingleTop = true
                // This brings back the target tab's back stack and state saved by an earlier
                // popUpTo with saveState.
                restoreState = true
            }
        },
        icon = {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                tint = if (tinted) LocalContentColor.current else Color.Unspecified
            )
        },
        modifier = Modifier.testTag(testTag),
        label = {
            Text(
                text = label,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
            )
        },
        alwaysShowLabel = false
    )
}

/**
 * Chooses the top bar by route. Only My List and Profile show a TopAppBar, titled from the
 * localized strings in state; every other route, a null one included, composes nothing, so the
 * Scaffold gives the top bar no height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainTopBar(
    isExpanded: Boolean,
    process: (MainEvent) -> Unit,
    state: MainState,
    currentRoute: String?,
    navigateToSearch: NavigateWithArgs
) {
    val scope = rememberCoroutineScope()

    // Routes may carry query arguments after '?'
    when (currentRoute?.substringBefore("?")) {
        Screen.HomeDestination.route -> {}
        Screen.ForYouDestination.route -> {}
        Screen.MyListDestination.route -> TopAppBar(
            title = { Text(text = state.localization.titleMyList) }
        )
        Screen.BonusDestination.route -> {}
        Screen.ProfileDestination.route -> TopAppBar(
            title = { Text(text = state.localization.titleProfile) }
        )
        else -> {}
    }
}

/**
 * A width of at least 600dp counts as expanded: a 411dp phone gives false, an 800dp tablet gives
 * true. The value is read from the current configuration on each call.
 */
private fun isExpandedWidth(context: Context): Boolean =
    context.resources.configuration.screenWidthDp >= 600
