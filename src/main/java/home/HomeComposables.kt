/*
 * Builds the home screen in Compose and decides between an offline page and the full feed.
 * HomeScreen gets both view models from Hilt, watches the default network, and shows either
 * OfflineScreen or HomeContent. HomeContent reads the view model's state and one-shot effects. It
 * reacts to an app-update result with an immediate request or a flexible dialog, opens
 * notification settings when the state asks, and lays out a pull-to-refresh grid. Over the grid
 * sit a search bar that hides while scrolling down and a continue-watching card that hides during
 * any scroll. Click handling is bundled once into HomeCallbacks, which also reads and writes the
 * search hint held in HomeContent.
 */
package home

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.provider.Settings
import app.R
import app.billing.FlexibleUpdate
import app.billing.IdleUpdateResult
import app.billing.ImmediateUpdateState
import app.billing.UpdateResult
import app.mainscreen.CoinButton
import app.config.safeClickable
import app.dailycheckin.DailyCheckInCard
import app.ads.NativeAdViewModel
import app.navigation.NavDispatcher
import app.theme.AppColors
import app.theme.AppTypography
import app.ui.components.ContinueWatchingCardItem
import app.ui.components.LifecycleEventEffect
import app.ui.components.Render
import app.ui.dimens.adaptiveDp
import app.util.hasNetwork

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * BoxScope receiver so the card can use align: it pins the item to the bottom centre of the
 * enclosing Box with 16dp on the sides and bottom, and passes visible straight through.
 */
@Composable
fun BoxScope.ContinueWatchingCard(
    visible: Boolean,
    title: String,
    subtitle: String,
    thumbnailUrl: String,
    onPlayClick: () -> Unit,
    onDismissClick: () -> Unit,
) {
    ContinueWatchingCardItem(
        visible = visible,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        title = title,
        subtitle = subtitle,
        thumbnailUrl = thumbnailUrl,
        onPlayClick = onPlayClick,
        onDismissClick = onDismissClick
    )
}

/**
 * Chooses between the offline page and the feed from live connectivity; onUpdateDismissed is
 * reused as the offline page's button action.
 */
@Composable
fun HomeScreen(
    navigateToPlayer: NavDispatcher,
    navigateToObtaBex: (Int) -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSearch: Function3<String, String, String, Any?>,
    navigateToHistory: (Any?) -> Unit,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit,
    onUpdateDismissed: () -> Unit
) {
    val homeViewModel: HomeViewModel = hiltViewModel()
    val nativeAdViewModel: NativeAdViewModel = hiltViewModel()
    val state by homeViewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Seeded from a one-time hasNetwork check so the offline page can show on the first frame; the
    // callback below keeps it current afterwards.
    var showNoNetwork by remember { mutableStateOf(!hasNetwork(context)) }
    // Tracks connectivity while the screen is shown
    DisposableEffect(context) {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)!!
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                showNoNetwork = false
            }

            // Rechecks with hasNetwork instead of setting true outright, because another network
            // may still be up when one is lost.
            override fun onLost(network: Network) {
                showNoNetwork = !hasNetwork(context)
            }
        }
        // The effect is keyed on context, so a new context disposes the old registration before a
        // new callback is registered.
        connectivityManager.registerDefaultNetworkCallback(callback)
        onDispose {
            connectivityManager.unregisterNetworkCallback(callback)
        }
    }

    if (showNoNetwork) {
        // Show no-connection screen offline
        OfflineScreen(onUpdateDismissed)
        // While offline, HomeContent is not composed at all; its Unit-keyed effects (onStart,
        // effect collection) run again when it comes back, and leaving runs its onDispose, which
        // destroys ads.
        return
    }

    HomeContent(
        state = state,
        effect = homeViewModel.events,
        homeViewModel = homeViewModel,
        process = homeViewModel::process,
        nativeAdViewModel = nativeAdViewModel,
        navigateToPlayer = navigateToPlayer,
        navigateToObtaBex = navigateToObtaBex,
        navigateToLogin = navigateToLogin,
        navigateToSearch = navigateToSearch,
        navigateToHistory = navigateToHistory,
        onUpdateRequested = onUpdateRequested
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeContent(
    state: HomeState,
    effect: SharedFlow<HomeEffect>,
    homeViewModel: HomeViewModel,
    process: (HomeEvent) -> Unit,
    nativeAdViewModel: NativeAdViewModel,
    navigateToPlayer: NavDispatcher,
    navigateToObtaBex: (Int) -> Unit,
    navigateToLogin: () -> Unit,
    navigateToSearch: Function3<String, String, String, Any?>,
    navigateToHistory: (Any?) -> Unit,
    onUpdateRequested: (AppUpdateInfo, Int) -> Unit
) {

    val context = LocalContext.current

    val pullRefreshState = rememberPullToRefreshState()
    val gridState = rememberLazyStaggeredGridState()
    val minCellWidth = adaptiveDp(160, 170)
    // isRefreshing is read here as an update result: the when below matches its value against
    // ImmediateUpdateState, FlexibleUpdate and IdleUpdateResult.
    val appUpdateResult = homeViewModel.isRefreshing.collectAsState()

    // Set true on ON_PAUSE and false just before navigating to the player; handed to the grid
    // content, which reads it.
    val needsResume = remember { mutableStateOf(false) }

    // Keyed on Unit, so onStart runs once each time HomeContent enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) {
        homeViewModel.onStart()
    }

    when (val result = appUpdateResult.value) {
        is ImmediateUpdateState -> {
            val appUpdateInfo = result.appUpdateInfo
            // Keyed on appUpdateInfo, so the immediate request is sent once per distinct info
            // object rather than on every recomposition.
            LaunchedEffect(appUpdateInfo) {
                onUpdateRequested(appUpdateInfo, AppUpdateType.IMMEDIATE)
            }
        }
        is FlexibleUpdate -> {
            val appUpdateInfo = result.appUpdateInfo
            // Later, or a tap outside the dialog, puts the offer away until the next check.
            AlertDialog(
                onDismissRequest = { homeViewModel.isRefreshing.value = IdleUpdateResult },
                confirmButton = {
                    TextButton(onClick = { onUpdateRequested(appUpdateInfo, AppUpdateType.FLEXIBLE) }) {
                        Text("Update")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { homeViewModel.isRefreshing.value = IdleUpdateResult }) {
                        Text("Later")
                    }
                },
                title = { Text("Update available") },
                text = { Text("A new version of the app is available.") }
            )
        }
        IdleUpdateResult -> {
            // No UI needed
        }
    }

    // Ads are destroyed whenever HomeContent leaves composition, including the switch to the
    // offline page.
    DisposableEffect(Unit) {
        onDispose {
            nativeAdViewModel.destroyAds()
        }
    }

    LifecycleEventEffect { _, event ->
        if (event == Lifecycle.Event.ON_PAUSE) {
            needsResume.value = true
        }
    }

    LaunchedEffect(Unit) {
        // Effects are collected for as long as HomeContent stays composed; the handling of each
        // effect finishes before the next is taken.
        effect.collect { homeEffect ->
            when (homeEffect) {
                is HomeEffect.NavigateToPlayer -> {
                    needsResume.value = false
                    // Only the series id and the "homepage" source are given; the other argument
                    // slots are left null.
                    navigateToPlayer(null, homeEffect.seriesId, null, "homepage", null)
                }

                HomeEffect.ScrollToTop -> {
                    // scrollToItem suspends, so Refresh is sent only after the jump to the first
                    // item has finished.
                    gridState.scrollToItem(0)
                    process(HomeEvent.Refresh)
                }
            }
        }
    }

    val imageBaseUrl = state.imageBaseUrl
    val localization = state.localization

    // Drawn outside the Box below, so it is placed by whatever layout hosts HomeContent; its
    // actions go straight to process.
    if (state.showDailyCheckIn) {
        DailyCheckInCard(
            title = localization.dailyCheckInTitle,
            description = localization.dailyCheckInDescription,
            buttonText = localization.dailyCheckInButton,
            claimedText = localization.dailyCheckInClaimed,
            dailyCheckInWidget = state.dailyCheckInWidget,
            updatedDailyCheckInWidget = state.updatedDailyCheckInWidget,
            onAction = process
        )
    }

    // The result code is ignored: any return from the settings screen sends
    // NotificationSettingsResult.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        process(HomeEvent.NotificationSettingsResult)
    }

    // Runs when the flag changes; a value that stays true across recompositions does not relaunch,
    // so a second launch needs it to leave true first.
    LaunchedEffect(state.openNotificationSettings) {
        if (state.openNotificationSettings == true) {
            launcher.launch(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            )
        }
    }

    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // frame; the card hides during any scroll and returns when scrolling stops.
    val showContinueWatching = remember { derivedStateOf { !gridState.isScrollInProgress } }
    val showScrollToTop = remember { derivedStateOf { gridState.firstVisibleItemIndex > 0 } }

    // False on the first frame and true once the first composition has been applied, so the grid
    // content can tell the first frame from later ones.
    val contentReady = remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        contentReady.value = true
    }

    // Each row shows at most four items; remember is keyed on the list, so take reruns only when
    // the list instance changes, and an empty list gives an empty row.
    val listedSeries = remember(state.listedList) { state.listedList.take(4) }
    val searchedSeries = remember(state.searchedList) { state.searchedList.take(4) }
    val watchedSeries = remember(state.watchedList) { state.watchedList.take(4) }

    val showSearchBar = remember { mutableStateOf(true) }
    // Shows the search bar while scrolling up, hides it while scrolling down
    LaunchedEffect(Unit) {
        // Traced from (3, 120): next (3, 80) shows the bar, (3, 150) hides it, (4, 0) hides it,
        // (2, 500) shows it; an unchanged pair counts as shown.
        var previousIndex = gridState.firstVisibleItemIndex
        var previousOffset = gridState.firstVisibleItemScrollOffset
        snapshotFlow { gridState.firstVisibleItemIndex to gridState.firstVisibleItemScrollOffset }
            .collect { (index, offset) ->
                showSearchBar.value = index < previousIndex || (index == previousIndex && offset <= previousOffset)
                previousIndex = index
                previousOffset = offset
            }
    }

    // Latest hint text; HomeCallbacks reaches it only through the getter and setter lambdas below,
    // so a new hint does not rebuild the callbacks.
    val currentHint = remember { mutableStateOf("") }

    // Rebuilt only when one of these keys changes; currentHint is not a key because it is read and
    // written through lambdas.
    val callbacks = remember(
        context,
        process,
        navigateToPlayer,
        navigateToSearch,
        navigateToObtaBex,
        navigateToHistory,
        navigateToLogin
    ) {
        HomeCallbacks(
            context,
            process,
            navigateToPlayer,
            navigateToSearch,
            navigateToObtaBex,
            navigateToHistory,
            navigateToLogin,
            { currentHint.value },
            { currentHint.value = it }
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The spinner follows state.isRefreshing, while a pull calls callbacks.onRefresh.
        PullToRefreshBox(
            isRefreshing = state.isRefreshing,
            onRefresh = callbacks.onRefresh,
            state = pullRefreshState,
            // A class of a composable function type is called, not passed: the Compose compiler
            // gives such a class no invoke for the composer's parameters.
            content = { PullToRefreshGridContent(
                minCellWidth.value,
                gridState,
                state,
                callbacks,
                nativeAdViewModel,
                listedSeries,
                searchedSeries,
                watchedSeries,
                showScrollToTop,
                needsResume,
                contentReady
            )(this) }
        )

        // Declared after the grid inside the Box, so it draws on top; -it slides it in and out by
        // its own full height from above.
        AnimatedVisibility(
            visible = showSearchBar.value,
            enter = fadeIn() + slideInVertically { -it },
            exit = fadeOut() + slideOutVertically { -it }
        ) {
            SearchBar(
                searchHintList = state.searchHintList,
                hintIndex = state.coinBalance,
                onHintChanged = callbacks.onHintChanged,
                onClickSearchBar = callbacks.onSearchBarClick
            )
        }

        // The card exists only while the widget is non-null; the subtitle swaps the case-sensitive
        // "{enumber}" placeholder, so "Episode {enumber}" with episode 7 becomes "Episode 7".
        state.continueWatchingWidget?.let { item ->
            val episodeNumber = item.episodeNumber
            val subtitle = remember(episodeNumber, localization) {
                localization.continueWatchingText.replace("{enumber}", episodeNumber.toString(), false)
            }
            val thumbnail = item.images?.thumbnail
            val thumbnailUrl = remember(imageBaseUrl, thumbnail) {
                // Plain concatenation with no separator added, so imageBaseUrl and the thumbnail
                // path must already join correctly.
                imageBaseUrl + item.images?.thumbnail
            }
            // Remembered per item so the card gets the same lambda until the widget item changes.
            val onPlayClick = remember(item) {
                { callbacks.onContinueWatchingPlay(item) }
            }
            ContinueWatchingCard(
                visible = showContinueWatching.value,
                title = item.title,
                subtitle = subtitle,
                thumbnailUrl = thumbnailUrl,
                onPlayClick = onPlayClick,
                onDismissClick = callbacks.onDismissContinueWatching
            )
        }
    }
}

/**
 * A 56dp strip whose black gradient fades to nearly transparent toward the bottom, with a 36dp row
 * of logo, hint box and coin button pinned to its bottom edge.
 */
@Composable
fun SearchBar(
    searchHintList: ImmutableList<String>,
    hintIndex: Int,
    onHintChanged: (String) -> Unit,
    onClickSearchBar: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color(0xFF000000), Color(0xFF000000).copy(alpha = 0.01f))
                )
            )
            .padding(start = 16.dp, end = 16.dp)
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .align(Alignment.BottomCenter),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            // Looks up the logo resource and reports a missing one to Crashlytics
            val brandLogo = remember(R.drawable.ic_main_brand_logo) {
                try {
                    context.resources.getResourceName(R.drawable.ic_main_brand_logo)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().setCustomKeys(
                        CustomKeysAndValues.Builder()
                            .putString("drawable", "ic_main_brand_logo")
                            .putInt("drawable id", R.drawable.ic_main_brand_logo)
                            .build()
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            if (brandLogo != null) {
                Image(
                    painter = painterResource(id = R.drawable.ic_main_brand_logo),
                    contentDescription = null
                )
            }

            Spacer(modifier = Modifier.width(12.dp))

            // Render reports an index, which is turned into text with searchHintList[it]; that
            // index must lie within the list.
            Render(
                hint = searchHintList,
                onHintChanged = { onHintChanged(searchHintList[it]) },
                onClick = onClickSearchBar,
            )
            Spacer(modifier = Modifier.width(12.dp))

            CoinButton(
                count = hintIndex.toString(),
                onClicked = { activity -> coroutineScope.launch { activity.showStoreScreen() } }
            )
        }
    }
}

/**
 * Full-screen centred column of icon, title, message and one button; the button only forwards its
 * click to onGoToHistory.
 */
@Composable
fun OfflineScreen(onGoToHistory: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentAlignment = Alignment.Center
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 32.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.no_intenet),
                contentDescription = null,
                modifier = Modifier
                    .size(64.dp)
            )
            Spacer(Modifier.height(24.dp))
            Text(
                text = "You're Offline",
                style = AppTypography.bodyMedium.copy(
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = AppColors.primary
                )
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "No internet? No problem.\nWatch your downloaded episodes anywhere.",
                style = AppTypography.bodyMedium.copy(
                    fontSize = 14.sp,
                    color = Color(0xFF808080)
                ),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(24.dp))
            // Modifier order matters: clip comes before background so the fill gets rounded
            // corners, and padding comes after safeClickable so the click area includes the
            // padding.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(color = AppColors.accent)
                    .safeClickable(onClick = onGoToHistory)
                    .padding(horizontal = 32.dp, vertical = 14.dp),
                contentAlignment = Alignment.Center
            )
            {
                Text(
                    text = "Go to Downloads",
                    style = AppTypography.bodyMedium.copy(
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        color = AppColors.primary
                    )
                )
            }
        }
    }
}
