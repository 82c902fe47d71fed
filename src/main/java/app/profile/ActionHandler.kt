/*
 * Runs UI clicks and similar events through one reusable callback object. Each ActionHandler holds
 * an integer kind and two untyped arguments, and calling it runs the branch for that kind. Each
 * branch casts the arguments to the types it expects, usually a callback plus the state or item it
 * needs. It then logs analytics events, updates Compose state, navigates or forwards to the
 * callback. Because both arguments are typed Any?, callers alone keep the pairing of kind and
 * argument types, and a mismatch fails when the handler runs, not where it is built.
 */
package app.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import app.analytics.events.PaymentManagementClickedEvent
import app.analytics.events.Property
import app.analytics.events.ScreenTracker
import com.google.android.play.core.appupdate.AppUpdateInfo as AnimationState2
import app.carousel.setFlagValue
import app.compose.lambda.stateIntValue
import app.events.Analytics
import app.events.EventMessage2
import app.foryou.ForYouActions
import app.model2.AnalyticsEvents
import app.model2.DailyTask
import app.model2.NewUserTask
import app.model3.LanguageItem
import app.model3.Series
import app.model3.SeriesEpisode
import app.model3.SeriesSeason
import app.paywall.PaywallSheetViewModel
import app.paywall.ProductUIModel
import app.paywall.SharedPayWallViewModel
import app.player.Player2
import app.player.OnSeasonSelected as SeasonClicked
import app.profile2.ProfileState
import app.series.ui.DownloadsEvent.OnToggleAllSelection as ClearSelection
import app.series.ui.DownloadsEvent.OnToggleAllSelection as DetailState
import app.series.ui.DownloadsState
import app.ui.compose.BonusState
import app.ui.compose.OnDailyTasksClicked
import app.ui.compose.OnNewUserTaskClicked
import app.ui.compose.WatchAdClicked
import dev.shorten.ui.navigation.AppNavigator
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.presentation.activity.main.MainActivity
import home.HomeAction
import home.HomeCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import search.SearchViewModel

/**
 * Implements () -> Unit, so an instance can be passed wherever a no-argument click lambda is
 * expected. The kind number selects the branch in invoke, and firstArg and secondArg are read only
 * there, with a meaning that differs per kind.
 */
class ActionHandler(
    val kind: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : () -> Unit {
    /**
     * Takes the callback as its last parameter, so it can be written as a trailing lambda, and
     * hands it to the primary constructor as firstArg. The other value becomes secondArg.
     */
    constructor(kind: Int, secondArg: Any?, firstArg: (Any?) -> Unit) : this(
        kind,
        firstArg,
        secondArg,
    )

    /**
     * Generic casts such as (String) -> Unit check only that the value is a function, so a lambda
     * with the wrong parameter type is caught only when it is called.
     */
    override fun invoke() {
        // Any kind outside 0 to 28 falls through to the search back handler, so a new kind needs
        // its own branch here. Kinds 13 and 15 to 18, InMobi's internals, and kind 23 stand in
        // ActionHandlerLeftOut.kt.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = firstArg as (String) -> Unit
                val state = secondArg as AppSettingsState
                ScreenTracker.logEvent(PaymentManagementClickedEvent)
                // With no profile or no profile id, the callback receives an empty string instead
                // of being skipped.
                callback(state.profile?.id ?: "")
            }

            1 -> {
                val state = secondArg as BonusState
                @Suppress("UNCHECKED_CAST")
                val onWatchAdClicked = firstArg as (WatchAdClicked) -> Unit
                val ad = state.dailyCheckInAd
                // When there is no daily check-in ad, or it has no name, nothing is sent to the
                // callback.
                ad?.name?.let { onWatchAdClicked(WatchAdClicked(missionName = it)) }
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val onActionClicked = firstArg as (OnDailyTasksClicked) -> Unit
                val task = secondArg as DailyTask
                onActionClicked(OnDailyTasksClicked(task = task))
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val onActionClick = firstArg as (OnNewUserTaskClicked) -> Unit
                val task = secondArg as NewUserTask
                onActionClick(OnNewUserTaskClicked(newUserTask = task))
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val globalMuteState = firstArg as MutableState<Boolean>
                @Suppress("UNCHECKED_CAST")
                val showSoundConfirm = secondArg as MutableState<Boolean>
                setFlagValue(globalMuteState, false)
                // The confirmation flag is set after the mute flag is updated, so both changes
                // land in the same click.
                showSoundConfirm.value = true
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigateBackToConfirmation = firstArg as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val titleIndex = secondArg as MutableState<Int>
                // The give-up event is logged only when the title index is not 0. Navigating back
                // happens in every case.
                if (stateIntValue(state = titleIndex) != 0) {
                    ScreenTracker.logEvent(AnalyticsEvents.deleteAccountGiveUpEvent)
                }
                onNavigateBackToConfirmation()
            }

            6 -> {
                val state = secondArg as DownloadsState
                @Suppress("UNCHECKED_CAST")
                val onAction = firstArg as (Any?) -> Unit
                // Whichever case holds, a single toggle event is sent to the callback with no
                // further arguments.
                if (state.isAllEpisodesSelected) {
                    onAction(ClearSelection)
                } else {
                    onAction(DetailState)
                }
            }

            7 -> {
                val onAction = firstArg as HomeAction
                val series = secondArg as Series
                onAction.invoke(series)
            }

            8 -> {
                val context = firstArg as Context
                @Suppress("UNCHECKED_CAST")
                val showSettingsDialog = secondArg as MutableState<Boolean>
                // The dialog flag is cleared before the settings screen opens, so it is already
                // false when the user comes back.
                showSettingsDialog.value = false
                startActivityWithLogging(
                    context,
                    Intent(
                        Settings.ACTION_INTERNAL_STORAGE_SETTINGS,
                    ),
                )
            }

            9 -> {
                @Suppress("UNCHECKED_CAST")
                val onUpdate = firstArg as (String) -> Unit
                val episode = secondArg as SeriesEpisode
                // Only the episode hash is passed on, not the episode object.
                onUpdate(episode.hash)
            }

            10 -> {
                val actions = firstArg as ForYouActions
                val pagerState = secondArg as PagerState
                // Passes the page now shown and the total page count, followed by two fixed true
                // flags.
                actions.onEpisodesClick(
                    pagerState.currentPage,
                    pagerState.pageCount,
                    true,
                    true,
                )
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                val buildFrame = firstArg as (AnimationState2, Int) -> Unit
                val anim = secondArg as AnimationState2
                // The frame index passed is always 0.
                buildFrame(anim, 0)
            }

            12 -> {
                val callbacks = firstArg as HomeCallbacks
                val series = secondArg as Series
                // Opens the player for the series by its slug, with null as the fourth argument
                // and homepage and continue_watching as the two fixed trailing strings.
                callbacks.navigateToPlayer.navigate(series, series.slug, null, "homepage", "continue_watching")
            }

            14 -> {
                @Suppress("UNCHECKED_CAST")
                val onLanguageSelected = firstArg as (String) -> Unit
                val language = secondArg as LanguageItem
                onLanguageSelected(language.code)
            }

            19 -> {
                val item = firstArg as Screen
                val navController = secondArg as NavController
                // Only the five bottom tabs map to a screen event. Any other screen logs none but
                // still posts the tab switch and navigates.
                val event = when (item) {
                    Screen.HomeDestination -> AnalyticsEvents.homeEvent
                    Screen.ForYouDestination -> AnalyticsEvents.forYouEvent
                    Screen.MyListDestination -> AnalyticsEvents.myListEvent
                    Screen.BonusDestination -> AnalyticsEvents.bonusEvent
                    Screen.ProfileDestination -> AnalyticsEvents.profileEvent
                    else -> null
                }
                event?.let {
                    ScreenTracker.logEvent(it)
                }

                // Posted on every call, whether or not a screen event was logged above.
                Analytics.post(EventMessage2(Analytics.tabSwitchEvent, null))

                // Pops back to the graph's start destination and saves the state of the screens
                // popped. launchSingleTop avoids a second copy when the tab is already on top, and
                // restoreState brings back the state saved for the tab being opened.
                navController.navigate(item.route) {
                    popUpTo(navController.graph.findStartDestination().id) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }

            20 -> {
                @Suppress("UNCHECKED_CAST")
                val onNavigateBack = firstArg as (MainActivity) -> Unit
                val activity = secondArg as MainActivity
                onNavigateBack(activity)
            }

            21 -> {
                // The value named pagerState here is the shared paywall view model. Its current
                // state is read once, at click time.
                val pagerState = secondArg as SharedPayWallViewModel
                @Suppress("UNCHECKED_CAST")
                val onSubscriptionSelected = firstArg as (ProductUIModel) -> Unit
                val paywallStateValue = pagerState.stateFlow.value
                // useWebPackages picks which list is searched: coin products when true,
                // memberships when false. The first product whose productCode equals
                // selectedProductId wins, so if the selected id is in neither list,
                // selectedProduct is null and the callback is not called.
                val selectedProduct = if (paywallStateValue.useWebPackages) {
                    paywallStateValue.getCoinProducts().find { it.productCode == paywallStateValue.selectedProductId }
                } else {
                    paywallStateValue.getAvailableMemberships().find { it.productCode == paywallStateValue.selectedProductId }
                }
                selectedProduct?.let(onSubscriptionSelected)
            }

            22 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = firstArg as (PaywallSheetViewModel) -> Unit
                val item = secondArg as PaywallSheetViewModel
                callback(item)
            }

            24 -> {
                @Suppress("UNCHECKED_CAST")
                val onSeasonClicked = firstArg as (Any?) -> Unit
                val season = secondArg as SeriesSeason
                // Wraps the season in the season-selected event before handing it to the callback.
                onSeasonClicked(SeasonClicked(season = season))
            }

            25 -> {
                val item = firstArg as Player2
                @Suppress("UNCHECKED_CAST")
                val expanded = secondArg as MutableState<Boolean>
                // The see-more event is logged only on expanding, while the value is still false.
                // It carries the player's source navigation as the previous page.
                if (!expanded.value) {
                    ScreenTracker.logEvent(
                        AnalyticsEvents.seeMoreEvent.copy(
                            property = Property(
                                name = "previous page",
                                value = item.sourceNavigation,
                            ),
                        ),
                    )
                }
                // The toggle runs after the logging check, which depends on reading the value
                // before it flips.
                expanded.value = !expanded.value
            }

            26 -> {
                @Suppress("UNCHECKED_CAST")
                val onVolumeChangeFinished = firstArg as (Float) -> Unit
                val volume = secondArg as MutableFloatState
                // Sends the volume held in the state when the change finishes, not each
                // intermediate value.
                onVolumeChangeFinished(volume.floatValue)
            }

            27 -> {
                val profileState = firstArg as ProfileState
                val context = secondArg as Context
                // A null subscription id selects the general subscriptions page. Otherwise the
                // product id and this app's package name are put into the query.
                val productId = profileState.subscriptionId
                // Opens the Play Store subscription page, for the current product when one is known
                val url = if (productId != null) {
                    "https://play.google.com/store/account/subscriptions?sku=$productId&package=${context.packageName}"
                } else {
                    "https://play.google.com/store/account/subscriptions"
                }
                startActivityWithLogging(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            28 -> {
                val coroutineScope = firstArg as CoroutineScope
                val context = secondArg as Context
                // Both events are logged right away, before the coroutine that performs the
                // navigation starts.
                ScreenTracker.logEvent(AnalyticsEvents.myWalletEvent)
                ScreenTracker.logEvent(AnalyticsEvents.coinStoreEvent)
                // The route change runs inside the given scope, so it happens only if that scope
                // is still active.
                coroutineScope.launch {
                    AppNavigator.navigate(Screen.CoinStoreDestination.route)
                }
            }

            else -> {
                val viewModel = firstArg as SearchViewModel
                @Suppress("UNCHECKED_CAST")
                val onBack = secondArg as () -> Unit
                // The search view model decides first, and onBack runs only when handleBackPress
                // returns true.
                if (viewModel.handleBackPress()) {
                    onBack()
                }
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLogging(context: Context, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Log.d("SafeDK-Special", "SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            // A null intent returns quietly without calling startActivity.
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
