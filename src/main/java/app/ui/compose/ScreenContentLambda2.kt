/*
 * Builds screen content for three different consumers behind one function object. The constructor
 * chosen fixes the kind, and all three constructors pack their arguments into the same six generic
 * slots plus callback, which invoke reads back with casts that match that kind. Kinds 0 and 1 fill
 * a LazyListScope with items and return Unit. The remaining kind receives an
 * AnimatedContentTransitionScope over back-stack entries and returns the ContentTransform for that
 * navigation step, keeping per-entry z values in a map shared across calls.
 */
package app.ui.compose

import androidx.collection.MutableObjectFloatMap
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import androidx.paging.compose.LazyPagingItems
import app.actions.StateCallbackLambda
import app.ads.NativeAdViewModel
import search.PagedItemsContent
import search.SearchLocalization
import search.TextItemContent
import com.applovin.mediation.ads.MaxAdView

// kind 0: task screen list content, kind 1: search result list content,
// any other kind: navigation content transition.
class ScreenContentLambda2 private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val callback: (Any?) -> Any?,
    val fifth: Any?,
    val sixth: Any?
) : (Any?) -> Any? {
    /**
     * onAction becomes the shared callback, onTaskDone is stored in fifth and nativeAdViewModel in
     * sixth; invoke kind 0 casts them back from those slots, so the slot order here and there must
     * change together.
     */
    constructor(
        state: BonusUiState,
        adLoader: AdLoader,
        events: T9.j0_2<*>,
        adView: MaxAdView,
        onAction: (Any?) -> Any?,
        onTaskDone: () -> Any?,
        nativeAdViewModel: NativeAdViewModel
    ) : this(0, state, adLoader, events, adView, onAction, onTaskDone, nativeAdViewModel)

    /**
     * The slots are reordered: exitTransition goes to third, sizeTransform to fourth and
     * enterTransition to callback, which invoke applies as the enter transition; zIndices must
     * outlive each call, since z values are read and written there across transitions.
     */
    constructor(
        zIndices: MutableObjectFloatMap<String>,
        navigator: ComposeNavigator,
        enterTransition: (Any?) -> Any?,
        exitTransition: (Any?) -> Any?,
        sizeTransform: (Any?) -> Any?,
        visibleEntries: State<List<NavBackStackEntry>>,
        inPredictiveBack: MutableState<Boolean>
    ) : this(2, zIndices, navigator, exitTransition, sizeTransform, enterTransition, visibleEntries, inPredictiveBack)

    /**
     * onItemClick becomes callback and primaryText is stored in fourth, ahead of localization and
     * secondaryText.
     */
    constructor(
        items: List<Any?>,
        pagingItems: LazyPagingItems<*>,
        title: String,
        onItemClick: (Any?) -> Any?,
        primaryText: String,
        localization: SearchLocalization,
        secondaryText: String
    ) : this(1, items, pagingItems, title, primaryText, onItemClick, localization, secondaryText)

    /**
     * Each branch casts obj to the scope its kind expects, so passing a different receiver fails
     * with ClassCastException instead of being ignored.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                val state = first as BonusUiState
                val adLoader = second as AdLoader
                val events = third as T9.j0_2<*>
                val adView = fourth as MaxAdView
                val onTaskDone = fifth as () -> Any?
                val nativeAdViewModel = sixth as NativeAdViewModel
                val scope = obj as LazyListScope
                val dailyCheckIn = state.dailyCheckIn
                val newUserTasks = state.newUserTasks
                val dailyTasks = state.dailyTasks
                val isPremium = state.userIsPremium
                val dailyCheckInAd = state.dailyCheckInAd
                val totalCheckInDay = state.totalCheckInDay
                val currentCheckInDay = state.currentCheckInDay
                val balance = state.balance
                val adIsShowing = state.adIsShowing
                // Binds the state and the shared callback into the handler the banner receives for
                // check-in.
                val onCheckIn = StateCallbackLambda(1, state, callback)
                val banner = AdBannerItem(
                    adLoader, dailyCheckIn, isPremium, currentCheckInDay, dailyCheckInAd,
                    totalCheckInDay, adIsShowing, events, onCheckIn, adView, balance
                )
                // The banner is always the first item, whatever the lists hold.
                scope.item(
                    content = composableLambdaInstance(90061465, true, banner) as @Composable LazyItemScope.() -> Unit
                )
                val taskList = state.taskList
                // An empty task list adds neither the CounterState item nor any rows for it.
                if (!taskList.isEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(-1827926668, true, CounterState(state, 3))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val size = taskList.size
                    // Rows are keyed through ItemKeyFactory, so a row keeps its composition state
                    // when the list shifts instead of being tied to its index.
                    val keyFactory = ItemKeyFactory(state, 2)
                    val taskItem = TaskListItem(state, events, callback, 0)
                    scope.items(
                        size,
                        key = keyFactory,
                        itemContent = composableLambdaInstance(1861065547, true, taskItem)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // Non-premium users get the PromoItem built from the native ad view model right
                // after the task rows.
                if (!isPremium) {
                    scope.item(
                        content = composableLambdaInstance(717029043, true, PromoItem(nativeAdViewModel, 0))
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                // This block needs all three conditions: a non-premium user, a non-empty
                // premiumMembership and a non-null membershipProduct; failing any one skips both
                // items.
                if (!isPremium && !state.premiumMembership.isEmpty() && state.membershipProduct != null) {
                    scope.item(
                        content = composableLambdaInstance(-661846157, true, CounterState(state, 1))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val premiumTasks = AnimatedContentBody(0, state, callback)
                    // A fixed key keeps this item's identity stable when sections above it appear
                    // or vanish.
                    scope.item(
                        key = "premium_tasks",
                        content = composableLambdaInstance(-1635568982, true, premiumTasks)
                            as @Composable LazyItemScope.() -> Unit
                    )
                }
                if (!dailyTasks.isEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(191494384, true, CounterState(state, 2))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val size = dailyTasks.size
                    val keyFactory = ItemKeyFactory(state, 1)
                    // Unlike the other sections, daily task rows also receive onTaskDone.
                    val dailyTaskItem = DownloadsBottomBarKt(state, events, callback, onTaskDone)
                    scope.items(
                        size,
                        key = keyFactory,
                        itemContent = composableLambdaInstance(-1737851833, true, dailyTaskItem)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                if (!newUserTasks.isEmpty()) {
                    scope.item(
                        content = composableLambdaInstance(-1992909830, true, CounterState(state, 0))
                            as @Composable LazyItemScope.() -> Unit
                    )
                    val size = newUserTasks.size
                    val keyFactory = ItemKeyFactory(state, 0)
                    val newUserTaskItem = ForYouViewModel(0, state, callback)
                    scope.items(
                        size,
                        key = keyFactory,
                        itemContent = composableLambdaInstance(-1990921135, true, newUserTaskItem)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                // One row per rule plus one extra row.
                val footerCount = state.localization.rulesList.size + 1
                // Example: three rules give four footer rows, indices 0 to 3, each rendered by
                // FooterItem.
                val footer = FooterItem(state, 0)
                scope.items(
                    footerCount,
                    itemContent = composableLambdaInstance(-2076855736, true, footer)
                        as @Composable LazyItemScope.(Int) -> Unit
                )
                // ScreenContentSingletons.lastItem always closes the list, after the footer rows.
                scope.item(content = ScreenContentSingletons.lastItem)
                return Unit
            }
            1 -> {
                val items = first as List<Any?>
                val pagingItems = second as LazyPagingItems<*>
                val title = third as String
                val primaryText = fourth as String
                val localization = fifth as SearchLocalization
                val secondaryText = sixth as String
                val scope = obj as LazyListScope
                // The title item comes first in both branches.
                val header = TextItemContent(title, 0)
                scope.item(
                    content = composableLambdaInstance(-1390843580, true, header) as @Composable LazyItemScope.() -> Unit
                )
                // Without a local list the paged results are shown instead.
                if (items.isEmpty()) {
                    // The row count comes from the current paging snapshot, so it changes as
                    // paging updates that snapshot.
                    val size = pagingItems.itemSnapshotList.size
                    val itemContent = PagedItemsContent(pagingItems, callback, primaryText, localization, secondaryText, 2)
                    scope.items(
                        size,
                        itemContent = composableLambdaInstance(-1820512160, true, itemContent)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                } else {
                    val size = items.size
                    // The same content class is used with the local list and selector 0 instead of
                    // the paging items and selector 2.
                    val itemContent = PagedItemsContent(items, callback, primaryText, localization, secondaryText, 0)
                    scope.items(
                        size,
                        itemContent = composableLambdaInstance(1204297015, true, itemContent)
                            as @Composable LazyItemScope.(Int) -> Unit
                    )
                }
                return Unit
            }
            else -> {
                val zIndices = first as MutableObjectFloatMap<String>
                val navigator = second as ComposeNavigator
                val exitTransition = third as (Any?) -> Any?
                val sizeTransform = fourth as (Any?) -> Any?
                val visibleEntries = fifth as State<List<NavBackStackEntry>>
                val inPredictiveBack = sixth as MutableState<Boolean>
                val scope = obj as AnimatedContentTransitionScope<NavBackStackEntry>
                val transform: ContentTransform
                // An initial entry that is not among the visible entries gets no animation, and
                // the z-index map is left as it was.
                if (visibleEntries.value.contains(scope.initialState)) {
                    val initialId = scope.initialState.id
                    // A missing initial id is stored as 0f, so the first transition from an unseen
                    // entry starts from zero.
                    var zIndex = zIndices.getOrPut(initialId) { 0f }
                    // When both sides have the same id, the z value is copied unchanged to the
                    // target.
                    if (scope.targetState.id != scope.initialState.id) {
                        // Forward navigation goes on top, popping goes below.
                        if (!navigator.isPop.value && !inPredictiveBack.value) {
                            zIndex += 1f
                        } else {
                            zIndex -= 1f
                        }
                    }
                    // Example: with A at 0f, navigating forward to B stores B at 1f; popping from
                    // B, or a predictive back, stores A at 0f, so the entering screen sits one
                    // step above or below the leaving one.
                    zIndices[scope.targetState.id] = zIndex
                    // callback must yield an EnterTransition and third an ExitTransition, or the
                    // casts throw; sizeTransform may yield null.
                    transform = ContentTransform(
                        callback(scope) as EnterTransition,
                        exitTransition(scope) as ExitTransition,
                        zIndex,
                        sizeTransform(scope) as SizeTransform?
                    )
                } else {
                    transform = ContentTransform(EnterTransition.None, ExitTransition.None)
                }
                return transform
            }
        }
    }
}
