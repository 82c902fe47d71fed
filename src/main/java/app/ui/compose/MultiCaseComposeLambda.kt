/*
 * Packs many unrelated composable calls, plus one coroutine launcher, into a single two-argument
 * function object. A constructor stores a selector, three untyped values and an Int, and invoke
 * casts them back and forwards them to the body that the selector names. For composable bodies p1
 * is the current Composer and the stored Int usually becomes part of the flags argument; case 4
 * instead receives a View and a SurfaceHolder. Each constructor must put its values in the slots,
 * and with the types, that its selector's branch casts them to.
 */
package app.ui.compose

import android.view.SurfaceHolder
import android.view.View
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.material3.SnackbarHostKt
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TabKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import app.callbacks.CallbackBase
import app.common.ItemCollection
import app.compose.ResolutionSheet
import app.episodes.download.ActionButtons
import app.episodes.download.EpisodeDownloadLocalization
import app.episodes.download.PlayerCoroutine
import favorites.ui.FavoritesScreen
import favorites.ui.FavoritesState
import app.flow.EffectFlow
import app.history.ui.HistoryScreen
import app.history.ui.HistoryState
import app.login.SignInScreen
import app.model2.DownloadedSeries
import app.model2.Suggestion
import app.obtabex.MultiContentLambda
import app.obtabex.TabSelectCallback
import app.navigation.NavDispatcher
import app.player.PlayerBottomSheets
import app.player.PlayerUiState
import app.player.VideoState
import app.player.overlay.SuggestionsOverlay
import app.cynoren.ReminderButton
import app.series.ui.SeriesScreen
import app.series.ui.SeriesScreenState
import app.suggestions.CategoryPager
import app.ui.snackbar.SnackbarContent
import home.HomeAction
import home.HomeSection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.presentation.mylist.MyListScreen
import ui.presentation.mylist.MyListState

/**
 * Shared implementation of several composable and callback lambdas; [selector] picks the body.
 */
@Suppress("UNCHECKED_CAST")
class MultiCaseComposeLambda : Function2<Any?, Any?, Unit> {
    /**
     * Fixed at construction, so one instance runs the same branch of invoke on every call.
     */
    val selector: Int
    /**
     * The three slots are typed Any?, so a wrong value is only caught by the cast in invoke, as a
     * ClassCastException at call time. Casts to generic types such as (Any?) -> Unit or
     * List<Suggestion> check only the erased class, not parameter or element types. intArg is
     * either data the body uses directly (an index or episode id) or flags that most composable
     * branches combine with 1.
     */
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val intArg: Int

    /**
     * Takes the selector explicitly. The leading Int is not stored, which is the only difference
     * from the next constructor.
     */
    constructor(ignored: Int, intArg: Int, selector: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?) {
        this.selector = selector
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.intArg = intArg
    }

    constructor(intArg: Int, selector: Int, firstArg: Any?, secondArg: Any?, thirdArg: Any?) {
        this.selector = selector
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.intArg = intArg
    }

    /**
     * Builds case 2. The episode id goes to intArg and reaches ActionButtons as its first
     * argument; the trailing Int is not stored.
     */
    constructor(episodeId: Int, downloadStrings: EpisodeDownloadLocalization, onDownload: () -> Unit, onSecondaryAction: () -> Unit, ignored: Int) {
        selector = 2
        intArg = episodeId
        firstArg = downloadStrings
        secondArg = onDownload
        thirdArg = onSecondaryAction
    }

    /**
     * Builds case 5. The index is kept in intArg, and the two HomeAction values are passed to
     * HomeSection in this same order.
     */
    constructor(items: ItemCollection, index: Int, firstAction: HomeAction, secondAction: HomeAction, ignored: Int) {
        selector = 5
        firstArg = items
        intArg = index
        secondArg = firstAction
        thirdArg = secondAction
    }

    /**
     * Builds case 4, the only branch whose invoke launches a coroutine instead of composing.
     */
    constructor(scope: CoroutineScope, videoState: VideoState, intArg: Int, onEvent: (Any?) -> Unit) {
        selector = 4
        firstArg = scope
        secondArg = videoState
        this.intArg = intArg
        thirdArg = onEvent
    }

    /**
     * Puts text in firstArg and the other value in secondArg. Branches 11, 12 and the fallback
     * read this layout and pass secondArg before firstArg, so the text still arrives as their
     * second argument.
     */
    constructor(secondArg: Any?, text: String, callback: CallbackBase, intArg: Int, selector: Int) {
        this.selector = selector
        this.secondArg = secondArg
        firstArg = text
        thirdArg = callback
        this.intArg = intArg
    }

    /**
     * Builds case 3. selectedIndex goes to intArg and marks which title's tab is drawn as
     * selected.
     */
    constructor(titles: List<*>, selectedIndex: Int, scope: CoroutineScope, pagerState: PagerState) {
        selector = 3
        firstArg = titles
        intArg = selectedIndex
        secondArg = scope
        thirdArg = pagerState
    }

    /**
     * p1 is the Composer in every branch except 4, where it is the View. p2 is read only by
     * branches 3 and 4, so the other composable branches ignore the flags they are called with and
     * build theirs from intArg.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (selector) {
            0 -> {
                // Cases 0, 2, 5 and 13 pass a constant 1 where other branches pass intArg or 1.
                // Cases 0 and 13 also hand intArg on as a separate last argument, so for them it
                // is never combined with 1.
                DetailSection(
                    firstArg as String,
                    secondArg as Array<String>,
                    thirdArg as PaddingValues,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(1),
                    intArg
                )
            }
            1 -> {
                // intArg or 1 sets the lowest bit and keeps the rest: intArg 4 gives 5, and an odd
                // intArg such as 7 is passed unchanged.
                SeriesScreen(
                    firstArg as SeriesScreenState,
                    secondArg as DownloadedSeries,
                    thirdArg as (Any?) -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            2 -> {
                ActionButtons(
                    intArg,
                    firstArg as EpisodeDownloadLocalization,
                    secondArg as () -> Unit,
                    thirdArg as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }
            3 -> {
                val titles = firstArg as List<*>
                val scope = secondArg as CoroutineScope
                val pagerState = thirdArg as PagerState

                val composer = p1 as Composer
                val changed = p2 as Int
                // (changed and 3) != 2 is false only when the low two bits are exactly 10. For
                // example, changed 2 or 6 gives false, while 0, 1 and 3 give true.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    for ((index, item) in titles.withIndex()) {
                        val title = item as String
                        val isSelected = intArg == index
                        // Boolean or does not short-circuit, so H, o and s are all called on every
                        // iteration, whatever the earlier results were.
                        val compositeKey = composer.H(scope) or composer.o(pagerState) or composer.s(index)
                        var onClick = composer.F()

                        // A new TabSelectCallback for this scope, pagerState and index replaces
                        // the value from F and is handed to composer.A. This happens when any of
                        // the three checks is true or F returned Composer.Companion.a; otherwise
                        // the earlier object is reused as onClick.
                        if (compositeKey || onClick == Composer.Companion.a) {
                            onClick = TabSelectCallback(scope, pagerState, index)
                            composer.A(onClick)
                        }

                        // One TabKt.b call per title, in list order. Its content lambda is a
                        // MultiContentLambda over the same pagerState, index and title.
                        TabKt.b(
                            isSelected,
                            onClick as () -> Unit,
                            null,
                            false,
                            ComposableLambdaKt.b(
                                1285711188,
                                MultiContentLambda(pagerState, index, title, 1),
                                composer
                            ),
                            0L,
                            0L,
                            composer,
                            24576
                        )
                    }
                } else {
                    // When the check fails, no tab is emitted in this pass and composer.k() is
                    // called instead.
                    composer.k()
                }
            }
            4 -> {
                val scope = firstArg as CoroutineScope
                val videoState = secondArg as VideoState
                val onEvent = thirdArg as (Any?) -> Unit
                val view = p1 as View
                val holder = p2 as SurfaceHolder
                // Only schedules PlayerCoroutine in scope with the stored VideoState, intArg,
                // view, holder and onEvent. invoke returns without waiting for it, and cancelling
                // scope cancels it.
                scope.launch(block = PlayerCoroutine(videoState, intArg, view, holder, onEvent, null))
            }
            5 -> {
                HomeSection(
                    firstArg as ItemCollection,
                    intArg,
                    secondArg as HomeAction,
                    thirdArg as HomeAction,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(1)
                )
            }
            6 -> {
                FavoritesScreen(
                    firstArg as FavoritesState,
                    secondArg as (Any?) -> Unit,
                    thirdArg as NavDispatcher,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            7 -> {
                HistoryScreen(
                    firstArg as HistoryState,
                    secondArg as (Any?) -> Unit,
                    thirdArg as NavDispatcher,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            8 -> {
                MyListScreen(
                    firstArg as MyListState,
                    secondArg as (Any?) -> Unit,
                    thirdArg as NavDispatcher,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            9 -> {
                PlayerBottomSheets(
                    firstArg as (Any?) -> Unit,
                    secondArg as PlayerUiState,
                    thirdArg as (Any?) -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            10 -> {
                // thirdArg as List<Suggestion> checks only that it is a List. A foreign element
                // would fail later, where SuggestionsOverlay uses it.
                SuggestionsOverlay(
                    firstArg as (Any?) -> Unit,
                    secondArg as PlayerUiState,
                    thirdArg as List<Suggestion>,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            11 -> {
                // secondArg is passed first and firstArg second, matching the constructor that
                // stores text in firstArg.
                SignInScreen(
                    secondArg as EffectFlow,
                    firstArg as String,
                    thirdArg as (Any?) -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            12 -> {
                // secondArg may be null here, since it is cast to Int?; firstArg must be a
                // non-null String or the cast throws.
                ResolutionSheet(
                    secondArg as Int?,
                    firstArg as String,
                    thirdArg as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            13 -> {
                ContextMenuUiKt.b(
                    firstArg as Modifier,
                    secondArg as ContextMenuColors,
                    thirdArg as Function1<*, *>,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(1),
                    intArg
                )
            }
            14 -> {
                ContextMenuUiKt.a(
                    firstArg as ContextMenuColors,
                    secondArg as Modifier,
                    thirdArg as ComposableLambdaImpl,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            15 -> {
                DefaultTextContextMenuDropdownProvider_androidKt.c(
                    firstArg as TextContextMenuSession,
                    secondArg as TextContextMenuDataProvider,
                    thirdArg as Function0<*>,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            16 -> {
                BasicTextContextMenuProviderKt.a(
                    firstArg as Modifier,
                    secondArg as ProvidableCompositionLocal<*>,
                    thirdArg as ComposableLambdaImpl,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            17 -> {
                AndroidSelectionHandles_androidKt.a(
                    firstArg as OffsetProvider,
                    secondArg as Alignment,
                    thirdArg as ComposableLambdaImpl,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            18 -> {
                SnackbarHostKt.b(
                    firstArg as SnackbarHostState,
                    secondArg as Modifier,
                    thirdArg as SnackbarContent,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            19 -> {
                val content = firstArg as ComposableLambdaImpl
                val composer = p1 as Composer
                // Forwards the stored secondArg and thirdArg as the two arguments of the stored
                // composable. Unlike other branches, 1 is ORed onto the result of
                // RecomposeScopeImplKt.a(intArg) rather than onto intArg.
                content.d(secondArg, thirdArg, composer, RecomposeScopeImplKt.a(intArg) or 1)
            }
            20 -> {
                LifecycleEffectKt.b(
                    firstArg as LifecycleOwner,
                    secondArg as LifecycleStartStopEffectScope,
                    thirdArg as Function1<*, *>,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            21 -> {
                CategoryPager(
                    firstArg as List<String>,
                    secondArg as PagerState,
                    thirdArg as (Any?) -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
            else -> {
                // Fallback for every selector outside 0..21, negatives included. A selector meant
                // for another shape of arguments ends here and fails on the first cast that does
                // not match.
                ReminderButton(
                    secondArg as Modifier,
                    firstArg as String,
                    thirdArg as () -> Unit,
                    p1 as Composer,
                    RecomposeScopeImplKt.a(intArg or 1)
                )
            }
        }
    }
}
