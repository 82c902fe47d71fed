/*
 * Routes one composable call through a single two-argument function object. An integer tag fixed
 * at construction picks one of eleven branches, and up to five captured values are cast to the
 * parameter types of that branch. The first invocation argument is taken as the Composer and the
 * second as the changed-bits Int, though only tags 3 and 6 read the second. Most branches forward
 * to a named composable with a fixed flag value. Tags 3 and 6 run their own skip check and emit
 * their content inline. The captured order must therefore match the branch that reads it.
 */
package app.ui.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.internal.j
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import app.checkin.CheckInButtonState
import app.checkin.CountdownCheckInButton
import app.episodes.download.EpisodeList
import app.events.EventBusListener
import app.mainscreen.MainScreenBar
import app.mainscreen.MainState
import app.paywall.PayWallState
import app.paywall.SharedPayWallViewModel
import app.paywall.ui.AppUtils
import app.paywall3.PaywallNavigation
import app.player.PlayerViewModel
import app.player.VideoState
import search.SearchScreens
import app.shop.coins.ShopComposables
import app.util.ContextExtensions
import com.facebook.appevents.AppEventsLogger
import dev.shorten.ui.navigation.Screen
import dev.shorten.ui.paywal.Action
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Composable content lambdas, chosen by [type].
@Suppress("UNCHECKED_CAST")
class ContentLambda private constructor(
    private val type: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?
) : Function2<Any?, Any?, Any> {
    /**
     * Every branch ends in Unit because the Function2 contract needs a non-null Any result. A tag
     * outside 0 to 9 falls into the PaywallNavigation branch rather than failing. Each cast throws
     * ClassCastException when the captured value has another type, and the non-null function casts
     * also throw on null.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (type) {
            0 -> {
                // Tag 0 is reached only through the constructor that takes its tag from the
                // caller. Its values must be two single-argument callbacks followed by three
                // no-argument callbacks, in that order.
                NavigationHost(
                    first as Function1<Any?, Unit>,
                    second as Function1<Any?, Unit>,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    fifth as Function0<Unit>,
                    p1 as Composer?,
                    updateChangedFlags(7)
                )
                Unit
            }
            1 -> {
                // Tag 1 comes from the constructor taking the episode list first, so the two sets
                // and the map keep the positions given there.
                EpisodeList(
                    first as ArrayList<Any?>?,
                    second as Set<String?>?,
                    third as Set<String?>?,
                    fourth as Map<String?, Any?>?,
                    fifth as Function1<Any?, Unit>,
                    p1 as Composer?,
                    updateChangedFlags(24577)
                )
                Unit
            }
            2 -> {
                // Like tag 0, tag 2 has no constructor of its own that fixes it.
                CountdownCheckInButton(
                    first as Modifier?,
                    second as String?,
                    third as String?,
                    fourth as CheckInButtonState?,
                    fifth as CheckInButtonState?,
                    p1 as Composer?,
                    updateChangedFlags(7)
                )
                Unit
            }
            3 -> {
                val route = first as String?
                val context = second as Context?
                val onNavigate = third as Function1<Any?, Unit>
                val state = fourth as MainState?
                val content = fifth as Function3<Any?, Any?, Any?, Unit>
                // Unlike the forwarding branches, p1 must be a non-null Composer and p2 a boxed
                // Int here, so a null or another type throws before anything is drawn.
                val composer = p1 as Composer
                val changed = p2 as Int
                // The check receives the lowest bit of changed and whether its two low bits differ
                // from 2. For example, changed = 2 gives 0 and false, while changed = 3 gives 1
                // and true. When it fails, only the k() call in the else branch runs.
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // The bar is only shown outside the home destination
                    if (route != Screen.HomeDestination.route) {
                        composer.p(1185797462)
                        // The Activity is looked up from the captured Context each time this line
                        // runs, and the route is handed on unchanged.
                        MainScreenBar(ContextExtensions.findActivity(context), onNavigate, state, route, content, composer, 0)
                    } else {
                        // The home branch still makes a keyed call, so both branches reach the
                        // shared m() call below.
                        composer.p(1174723456)
                    }
                    composer.m()
                } else {
                    composer.k()
                }
                Unit
            }
            4 -> {
                AppUtils.showPayWallPages(
                    first as SharedPayWallViewModel?,
                    second as VideoState?,
                    third as PlayerViewModel?,
                    fourth as Function1<Any?, Unit>,
                    fifth as PagerState?,
                    p1 as Composer?,
                    updateChangedFlags(1)
                )
                Unit
            }
            5 -> {
                SearchScreens.SearchScreen(
                    first as String?,
                    second as String?,
                    third as String?,
                    fourth as Function1<Any?, Unit>,
                    fifth as Function0<Unit>,
                    p1 as Composer?,
                    updateChangedFlags(1)
                )
                Unit
            }
            6 -> {
                // All five captured values and both arguments are cast to non-null types here, so
                // a null in any of them throws before the box is emitted.
                val modifier = first as Modifier
                val coordinatesState = second as MutableState<Any?>
                val content = third as ComposableLambdaImpl
                val menuProvider = fourth as BasicTextContextMenuProvider
                val onDismiss = fifth as Function0<Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.z(changed and 1, (changed and 3) != 2)) {
                    // The position callback is built from coordinatesState only when the read
                    // returns Composer.Empty. Later passes reuse the stored instance, so the
                    // modifier chain does not get a new callback on each recomposition.
                    var onPositioned = composer.F()
                    if (onPositioned === Composer.Empty) {
                        onPositioned = j(coordinatesState, 1)
                        composer.A(onPositioned)
                    }
                    // Box layout emitted inline
                    val boxModifier = modifier.onGloballyPositioned(onPositioned as Function1<LayoutCoordinates, Unit>)
                    val measurePolicy = BoxKt.d(Alignment.TopStart, true)
                    val keyHash = composer.d().hashCode()
                    val localMap = composer.e()
                    val materialized = ComposedModifierKt.c(composer, boxModifier)
                    val factory = ComposeUiNode.Companion.b
                    if (composer.w() == null) {
                        invalidApplier()
                    }
                    composer.j()
                    if (composer.u()) {
                        composer.J(factory)
                    } else {
                        composer.f()
                    }
                    // The measure policy, local map, key hash and materialized modifier computed
                    // above are written only after the node step, so they target the node just
                    // opened.
                    Updater.d(composer, measurePolicy, ComposeUiNode.Companion.f)
                    Updater.d(composer, localMap, ComposeUiNode.Companion.e)
                    Updater.a(composer, keyHash, ComposeUiNode.Companion.g)
                    Updater.c(composer, ComposeUiNode.Companion.h)
                    Updater.d(composer, materialized, ComposeUiNode.Companion.d)
                    // The caller's content is emitted first and the menu provider second, both
                    // before g(), so the menu follows the content inside the same box. The content
                    // gets 0 and the provider 6 as flag values.
                    content.invoke(composer, 0)
                    menuProvider.b(onDismiss, composer, 6)
                    composer.g()
                } else {
                    composer.k()
                }
                Unit
            }
            7 -> {
                // Tag 7 comes from the constructor taking an Action, view model, logger, close
                // callback and state, in that order.
                ShopComposables.AddToCartScreen(
                    first as Action?,
                    second as SharedPayWallViewModel?,
                    third as AppEventsLogger?,
                    fourth as Function0<Unit>,
                    fifth as PayWallState?,
                    p1 as Composer?,
                    updateChangedFlags(1)
                )
                Unit
            }
            8 -> {
                ShopComposables.CoinItem(
                    first as Modifier?,
                    second as PayWallState.ProductUIModel?,
                    third as String?,
                    fourth as Map<String?, Any?>?,
                    fifth as Function0<Unit>,
                    p1 as Composer?,
                    updateChangedFlags(7)
                )
                Unit
            }
            9 -> {
                // Tag 9 pairs the Activity with its lifecycle scope and two event callbacks, so
                // both callbacks must accept a single argument.
                EventBusListener.Observe(
                    first as Activity?,
                    second as LifecycleCoroutineScopeImpl?,
                    third as SharedPayWallViewModel?,
                    fourth as Function1<Any?, Unit>,
                    fifth as Function1<Any?, Unit>,
                    p1 as Composer?,
                    updateChangedFlags(1)
                )
                Unit
            }
            else -> {
                // Reached for tag 10 or any value not handled above. Here the fifth value must be
                // a two-argument function.
                PaywallNavigation(
                    first as Action?,
                    second as SharedPayWallViewModel?,
                    third as Function0<Unit>,
                    fourth as Function0<Unit>,
                    fifth as Function2<Any?, Any?, Unit>,
                    p1 as Composer?,
                    updateChangedFlags(1)
                )
                Unit
            }
        }
    }

    /**
     * Fixes tag 4, storing the five values in the order that showPayWallPages reads them.
     */
    constructor(viewModel: SharedPayWallViewModel?, videoState: VideoState?, playerViewModel: PlayerViewModel?, onAction: Function1<*, *>?, pagerState: PagerState?, changed: Int) : this(4, viewModel, videoState, playerViewModel, onAction, pagerState) {
    }

    constructor(activity: Activity?, lifecycleScope: LifecycleCoroutineScopeImpl?, viewModel: SharedPayWallViewModel?, onFirstEvent: Function1<*, *>?, onSecondEvent: Function1<*, *>?, changed: Int) : this(9, activity, lifecycleScope, viewModel, onFirstEvent, onSecondEvent) {
    }

    constructor(modifier: Modifier?, product: PayWallState.ProductUIModel?, label: String?, details: Map<*, *>?, onClick: Function0<*>?, changed: Int) : this(8, modifier, product, label, details, onClick) {
    }

    /**
     * Fixes tag 6 and takes no changed argument, because tag 6 reads the changed bits from the
     * second argument of invoke.
     */
    constructor(modifier: Modifier?, coordinatesState: MutableState<*>?, content: ComposableLambdaImpl?, menuProvider: BasicTextContextMenuProvider?, onDismiss: Function0<*>?) : this(6, modifier, coordinatesState, content, menuProvider, onDismiss) {
    }

    constructor(action: Action?, viewModel: SharedPayWallViewModel?, events: AppEventsLogger?, onClose: Function0<*>?, state: PayWallState?, changed: Int) : this(7, action, viewModel, events, onClose, state) {
    }

    /**
     * This is the only constructor that takes its tag from the caller instead of fixing it.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Function0<*>?, fifth: Function<*>?, changed: Int, type: Int) : this(type, first, second, third, fourth, fifth) {
    }

    /**
     * Fixes tag 3. Like the tag 6 constructor, it leaves the changed bits to the second argument
     * of invoke.
     */
    constructor(route: String?, context: Context?, onNavigate: Function1<*, *>?, state: MainState?, content: Function3<*, *, *, *>?) : this(3, route, context, onNavigate, state, content) {
    }

    constructor(query: String?, firstText: String?, secondText: String?, onSelect: Function1<*, *>?, onBack: Function0<*>?, changed: Int) : this(5, query, firstText, secondText, onSelect, onBack) {
    }

    constructor(episodes: ArrayList<*>?, firstSet: Set<*>?, secondSet: Set<*>?, images: Map<*, *>?, onSelect: Function1<*, *>?, changed: Int) : this(1, episodes, firstSet, secondSet, images, onSelect) {
    }
}
