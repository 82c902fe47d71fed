/*
 * Packs many small UI bodies and callbacks into one two-argument function object. The integer
 * kind, fixed at construction, picks a branch of invoke, and the captured arg1 to arg3 are cast
 * back to the types that branch expects. Most branches cast p1 to a Composer and forward to a
 * screen, dialog or app-bar composable. Others handle a lifecycle event, a nested-scroll step,
 * staggered-grid column sizing or a completed purchase. Each constructor decides which argument
 * lands in which slot, so an instance only works for a kind whose casts match that slot order.
 */
package app.paywall.sheet

import android.content.Context
import android.os.Build
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TabKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.lifecycle.Lifecycle
import app.ui.compose.BonusState
import app.ui.compose.NotificationPermissionAccepted
import app.carousel.SlideState
import app.carousel.SlideUiKt
import app.series.ui.DownloadsContentSlot
import app.series.ui.DownloadsScreenKt
import app.series.ui.DownloadsState
import app.episodes.download.EpisodeDownloadLocalization
import app.episodes.download.GoToSettingsDialogKt
import home.HomeAction
import home.HomeSectionContent
import homesection.HomeSectionKt
import app.paywall.SharedPayWallViewModel
import app.paywall.PayWallLocalization
import app.paywall.PayWallState
import app.paywall.StartPaymentProcessEffect
import app.paywall.OnPurchaseCompleted
import app.paywall2.PayWallComposables
import app.paywall2.PayWallScreens
import app.paywall2.LinkClickHandler
import app.paywall3.PaywallSession
import app.lambda.UiEventHandler
import app.paywall.ui.AppUtils
import app.ui.components2.ComposeComponents
import app.profile.PaywallComposableLambda
import app.profile.IconClickLambda
import app.profile.ComposeLambda
import app.profile.ComposeLambdaPlaceholder
import app.obtabex.MultiContentLambda
import app.obtabex.TabSelectCallback
import app.invite.InviteState
import app.invite.InviteTopBarContent
import app.localization.FlowLambda
import app.localization.LanguageScreenKt
import app.model3.LanguageItem
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import comingsoon.ComingSoonScreenKt
import dev.shorten.ui.presentation.activity.main.MainActivity
import kotlin.jvm.internal.Ref
import Q9.B_2

/** Composable and callback bodies, selected by [kind]. */
class LambdaDispatcher : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch that invoke runs. Values 0 to 15 have their own branch, and every other
     * value falls through to the coming-soon section.
     */
    @JvmField
    val kind: Int

    /**
     * The slots have no fixed meaning; each branch casts them differently, so a value of the wrong
     * type for the chosen kind fails at the cast inside invoke, not at construction.
     */
    @JvmField
    val arg1: Any?

    @JvmField
    val arg2: Any?

    @JvmField
    val arg3: Any?

    constructor(unused: Int, kind: Int, arg1: Any?, arg2: Any?, arg3: Any?) {
        // The first parameter is not stored; kind and the three slots are taken exactly as given.
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * Fixes kind 4 and stores onBack in arg3 and onAction in arg2, which is the slot order branch
     * 4 reads them back in.
     */
    constructor(state: DownloadsState, onBack: Function0<*>, onAction: Function1<*, *>) {
        kind = 4
        arg1 = state
        arg3 = onBack
        arg2 = onAction
    }

    /**
     * Fixes kind 5 with onConfirm in arg3 and onDismiss in arg2. Branch 5 passes arg3 before arg2,
     * so confirm precedes dismiss in the dialog call. The trailing Int is not stored.
     */
    constructor(
        localization: EpisodeDownloadLocalization,
        onConfirm: Function0<*>,
        onDismiss: Function0<*>,
        unused: Int,
    ) {
        kind = 5
        arg1 = localization
        arg3 = onConfirm
        arg2 = onDismiss
    }

    /**
     * Same as the first constructor but with kind last and no ignored parameter.
     */
    constructor(arg1: Any?, arg2: Any?, arg3: Any?, kind: Int) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
        this.arg3 = arg3
    }

    /**
     * The text goes to arg1 and the callback to arg3, matching branches 7 and 10, which cast arg1
     * to String and arg3 to a one-argument function.
     */
    constructor(arg2: Any?, text: String, onSelect: Function1<*, *>, unused: Int, kind: Int) {
        this.kind = kind
        this.arg2 = arg2
        arg1 = text
        arg3 = onSelect
    }

    /**
     * Fixes kind 3. Branch 3 passes arg3, arg1, arg2 in that order, which restores this
     * constructor's parameter order in the DownloadsScreen call.
     */
    constructor(onBack: Function0<*>, handler: UiEventHandler, onClose: Function0<*>, unused: Int) {
        kind = 3
        arg3 = onBack
        arg1 = handler
        arg2 = onClose
    }

    /**
     * Every branch returns Unit except kind 12, which returns the computed LazyStaggeredGridSlots.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // The bar is built only when composer.z returns true for the low bits of changed;
            // otherwise composer.k is called. Kinds 4, 6, 8 and 9 use the same check.
            if (composer.z(changed and 1, changed and 3 != 2))
                // The title lambda captures arg1 and arg2, and the navigation icon wraps the arg3
                // callback; the actions slot is left null.
                AppBarKt.d(
                    ComposableLambdaKt.b(2056951340,
                        PaywallComposableLambda(2, arg1 as String, arg2 as AppSettingsState), composer),
                    null,
                    ComposableLambdaKt.b(1184540778,
                        IconClickLambda(1, arg3 as () -> Unit), composer),
                    null, 0.0f, null, null, null, null, composer, 390, 506)
            else composer.k()
            Unit
        }
        1 -> {
            val event = p2 as Lifecycle.Event
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    // Only ON_RESUME is handled, and below API 33 nothing is sent. On API 33 and
                    // later the event is sent on every resume while the permission is held, not
                    // just once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        AppUtils.hasNotificationPermission(arg1 as MainActivity)) {
                        (arg2 as (Any?) -> Unit).invoke(
                            NotificationPermissionAccepted((arg3 as BonusState).notificationPermissionTaskName))
                    }
                }
                else -> {}
            }
            Unit
        }
        2 -> {
            val composer = p1 as Composer
            // Both pager states come from the slots; arg2 precedes arg3 in the call.
            SlideUiKt.SlideContent(
                arg1 as SlideState, arg2 as PagerState, arg3 as PagerState, composer,
                RecomposeScopeImplKt.a(3073))
            Unit
        }
        3 -> {
            val composer = p1 as Composer
            DownloadsScreenKt.DownloadsScreen(
                arg3 as () -> Unit, arg1 as UiEventHandler, arg2 as () -> Unit, composer,
                RecomposeScopeImplKt.a(1))
            Unit
        }
        4 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Unlike kind 0, this bar also fills the actions slot with DownloadsContentSlot, which
            // captures the state and the arg2 action callback.
            if (composer.z(changed and 1, changed and 3 != 2))
                AppBarKt.d(
                    ComposableLambdaKt.b(-437036768, ComposeLambda(arg1 as DownloadsState, 2), composer),
                    null,
                    ComposableLambdaKt.b(1890125602,
                        IconClickLambda(4, arg3 as () -> Unit), composer),
                    ComposableLambdaKt.b(-1790037557,
                        DownloadsContentSlot(arg1, arg2 as (Any?) -> Unit, 1), composer),
                    0.0f, null, null, null, null, composer, 3462, 498)
            else composer.k()
            Unit
        }
        5 -> {
            val composer = p1 as Composer
            GoToSettingsDialogKt.GoToSettingsDialog(
                arg1 as EpisodeDownloadLocalization, arg3 as () -> Unit, arg2 as () -> Unit, composer,
                RecomposeScopeImplKt.a(49))
            Unit
        }
        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.z(changed and 1, changed and 3 != 2)) {
                val defaultPadding = TopAppBarDefaults.a
                val colors = TopAppBarDefaults.d(Color.h, composer)
                // The colors and the arg1 scroll behavior are the extra arguments that set this
                // bar apart from kinds 0 and 4.
                AppBarKt.d(
                    ComposableLambdaKt.b(-593514986,
                        InviteTopBarContent(arg2 as InviteState, 2, 0.toByte()), composer),
                    null,
                    ComposableLambdaKt.b(1733647384,
                        IconClickLambda(9, arg3 as () -> Unit), composer),
                    null, 0.0f, null, colors, arg1 as TopAppBarScrollBehavior, null, composer, 390, 314)
            } else composer.k()
            Unit
        }
        7 -> {
            val composer = p1 as Composer
            LanguageScreenKt.LanguageItem(
                arg2 as LanguageItem, arg1 as String, arg3 as (Any?) -> Unit, composer,
                RecomposeScopeImplKt.a(1))
            Unit
        }
        8 -> {
            // One tab is emitted per title; a tab is selected when its index equals
            // pagerState.l().
            val titles = arg1 as List<String>
            val pagerState = arg2 as PagerState
            val scope = arg3 as B_2
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.z(changed and 1, changed and 3 != 2))
                titles.forEachIndexed { i, _ ->
                    val isSelected = pagerState.l() == i
                    // The click callback is reused from composer.F(). A new TabSelectCallback is
                    // created and passed to composer.A only when scope, index or pagerState is
                    // reported changed, or when the stored value is Composer.Companion.a.
                    val invalid = composer.H(scope) or composer.s(i) or composer.o(pagerState)
                    var onClick = composer.F()
                    if (invalid || onClick == Composer.Companion.a) {
                        onClick = TabSelectCallback(scope, i, pagerState)
                        composer.A(onClick)
                    }
                    TabKt.b(
                        isSelected, onClick as () -> Unit, null, false,
                        ComposableLambdaKt.b(151068319,
                            MultiContentLambda(titles, i, pagerState, 4), composer),
                        0L, 0L, composer, 24576)
                }
            else composer.k()
            Unit
        }
        9 -> {
            val viewModel = arg1 as SharedPayWallViewModel
            val state = arg2 as PayWallState
            val onDismiss = arg3 as () -> Unit
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.z(changed and 1, changed and 3 != 2)) {
                val context = composer.x(AndroidCompositionLocals_androidKt.b) as Context
                // All five callbacks below follow the caching pattern of kind 8. Dismiss is
                // rebuilt on a change to onDismiss, purchase on a change to state, viewModel or
                // context, and the three link handlers only on a change to viewModel.
                val dismissChanged = composer.o(onDismiss)
                var dismissAction = composer.F()
                if (dismissChanged || dismissAction == Composer.Companion.a) {
                    dismissAction = ComposeLambdaPlaceholder(24, onDismiss)
                    composer.A(dismissAction)
                }
                val purchaseChanged = composer.o(state) or composer.H(viewModel) or composer.H(context)
                var purchaseAction = composer.F()
                if (purchaseChanged || purchaseAction == Composer.Companion.a) {
                    purchaseAction = FlowLambda(state, viewModel, context, 5)
                    composer.A(purchaseAction)
                }
                val privacyChanged = composer.H(viewModel)
                var privacyAction = composer.F()
                if (privacyChanged || privacyAction == Composer.Companion.a) {
                    // The integer passed to LinkClickHandler is the only difference between the
                    // three link callbacks, so each value must stay paired with the PayWallContent
                    // parameter it is passed to.
                    privacyAction = LinkClickHandler(viewModel, 0)
                    composer.A(privacyAction)
                }
                val termsChanged = composer.H(viewModel)
                var termsAction = composer.F()
                if (termsChanged || termsAction == Composer.Companion.a) {
                    termsAction = LinkClickHandler(viewModel, 1)
                    composer.A(termsAction)
                }
                val restoreChanged = composer.H(viewModel)
                var restoreAction = composer.F()
                if (restoreChanged || restoreAction == Composer.Companion.a) {
                    restoreAction = LinkClickHandler(viewModel, 2)
                    composer.A(restoreAction)
                }
                PayWallComposables.PayWallContent(
                    viewModel,
                    state,
                    viewModel,
                    dismissAction as () -> Unit,
                    purchaseAction as (Any?) -> Unit,
                    privacyAction as () -> Unit,
                    termsAction as () -> Unit,
                    restoreAction as () -> Unit,
                    composer,
                    0)
            } else composer.k()
            Unit
        }
        10 -> {
            val composer = p1 as Composer
            PayWallScreens.OptionList(
                arg2 as List<*>, arg1 as String, arg3 as (Any?) -> Unit, composer,
                RecomposeScopeImplKt.a(1))
            Unit
        }
        11 -> {
            // p1 is treated as the total offset so far, and consumedSoFar holds what was already
            // consumed, so each call scrolls only the difference.
            val consumedSoFar = arg1 as Ref.FloatRef
            val logic = arg2 as ScrollingLogic
            val scope = arg3 as NestedScrollScope
            val offset = p1 as Float
            // Scrolls by the part of the offset not consumed yet and adds what was consumed
            val consumed = logic.f(logic.i(scope.b(logic.j(logic.f(offset - consumedSoFar.element)))))
            // The Ref is captured, so the running total persists across calls on the same
            // instance. With 10 already consumed and an offset of 30, 20 is requested, and
            // whatever comes back is added to the 10.
            consumedSoFar.element += consumed
            Unit
        }
        12 -> {
            val contentPadding = arg1 as PaddingValues
            val cells = arg2 as StaggeredGridCells.Adaptive
            val arrangement = arg3 as Arrangement.Horizontal
            val density = p1 as Density
            val constraints = p2 as Constraints
            // When Constraints.i(constraints.a) equals Int.MAX_VALUE, InlineClassHelperKt.a is
            // called with a width message; the column math below relies on that width being
            // finite.
            if (Constraints.i(constraints.a) == Int.MAX_VALUE) {
                InlineClassHelperKt.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
            }
            // Padding is read with a fixed left-to-right direction, and the same direction is
            // passed to the arrangement.
            val direction = LayoutDirection.Ltr
            val totalPadding = PaddingKt.d(contentPadding, direction) + PaddingKt.c(contentPadding, direction)
            val crossAxisSize = Constraints.i(constraints.a) - density.z1(totalPadding)
            val mainAxisSpacing = density.z1(arrangement.a())
            // band is the column count: the width plus one spacing, divided by the minimum cell
            // plus one spacing, and never below 1. With crossAxisSize 1000, mainAxisSpacing 10 and
            // density.z1(cells.a) 200, that gives 1010 / 210 = 4 columns.
            val band = maxOf(
                (crossAxisSize + mainAxisSpacing) / (density.z1(cells.a) + mainAxisSpacing), 1)
            // Equal column widths; the remainder goes one pixel each to the first columns
            val available = crossAxisSize - (band - 1) * mainAxisSpacing
            // Continuing the example: available is 1000 - 3 * 10 = 970, slotSize is 242 and
            // remainder is 2, so spans are 243, 243, 242, 242.
            val slotSize = available / band
            val remainder = available % band
            val spans = IntArray(band) { col ->
                if (slotSize < 0) 0 else (if (col < remainder) 1 else 0) + slotSize
            }
            val startIndices = IntArray(spans.size)
            // startIndices starts as zeros and is passed to arrangement.b with spans. The same
            // array is then returned with spans in the slots object.
            arrangement.b(density, crossAxisSize, spans, direction, startIndices)
            LazyStaggeredGridSlots(startIndices, spans)
        }
        13 -> {
            val composer = p1 as Composer
            HomeSectionKt.HomeSection(arg1 as HomeSectionContent, arg2 as HomeSectionContent,
                arg3 as HomeAction, composer, RecomposeScopeImplKt.a(1))
            Unit
        }
        14 -> {
            val composer = p1 as Composer
            ComposeComponents.PayWallItems(
                arg1 as PayWallLocalization, arg2 as ArrayList<*>, arg3 as (Any?) -> Unit, composer,
                RecomposeScopeImplKt.a(1))
            Unit
        }
        15 -> {
            // p1 and p2 are the store transaction and customer info of a completed purchase. They
            // are forwarded as one OnPurchaseCompleted event, together with the entry point and
            // product from the effect.
            val viewModel = arg1 as SharedPayWallViewModel
            val effect = arg2 as StartPaymentProcessEffect
            val session = arg3 as Ref.ObjectRef<PaywallSession?>
            val storeTransaction = p1 as StoreTransaction
            val customerInfo = p2 as CustomerInfo
            // The three tracking fields are read from the session's extra map when the callback
            // runs. A null session, an absent key or a non-String value yields null instead of an
            // exception, because of the safe calls and as? casts.
            viewModel.onEvent(OnPurchaseCompleted(
                payWallEntryPoint = effect.payWallEntryPoint,
                transaction = storeTransaction,
                customerInfo = customerInfo,
                seriesName = session.element?.extra?.get("seriesName") as? String,
                pageNo = session.element?.extra?.get("pageNo") as? String,
                category = session.element?.extra?.get("category") as? String,
                storeProduct = effect.storeProduct))
            Unit
        }
        else -> {
            // Any kind outside 0 to 15 lands here and expects arg1 to be a String, arg2 a List and
            // arg3 a two-argument function.
            val composer = p1 as Composer
            ComingSoonScreenKt.ComingSoonSection(
                arg1 as String, arg2 as List<*>, arg3 as (Any?, Any?) -> Unit, composer,
                RecomposeScopeImplKt.a(1))
            Unit
        }
    }
}
