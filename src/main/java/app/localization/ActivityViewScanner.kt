/*
 * Packs many unrelated one-argument callbacks into one class: an integer kind picks the branch of
 * invoke, and the three captured slots plus the call argument are cast to the types that branch
 * expects. The two general constructors take the kind explicitly, while three others fix it at 12,
 * 9 or 13 and put their arguments into the slots those branches read. Branches build lazy list or
 * grid content, record paywall and sign-in analytics, start preload jobs, stop scroll animations
 * and register lifecycle observers. A slot or argument of the wrong type for the chosen kind makes
 * its cast throw ClassCastException.
 */
package app.localization

import Q9.B_2
import Q9.D_2
import Q9.H_2
import Q9.i0_2
import Q9.y0_2
import android.content.Context
import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DefaultFlingBehavior
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.`LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import app.analytics.events.ScreenTracker as Analytics
import app.analytics.events.PaymentInitiatedEvent
import app.common.ValueSelector
import app.content.ContentItem
import app.episodes.EpisodesState
import app.mainscreen.PreloadTask
import app.model.Series
import app.model2.AnalyticsEvents
import app.paywall.PayWallState
import app.paywall.PayWallViewModel
import app.paywall.ProductClicked
import app.paywall.ProductUIModel
import app.player.EpisodeSelected
import app.player.PlayerController
import app.player.PlayerScreenState
import app.player.StateDisposer
import app.seasons.SeasonsState
import app.series.detail.EpisodeItemContent
import app.series.ui.DelegatingCallback
import app.series.ui.IndexedGetter
import app.signin.email.ActionState
import app.signin.email.OnContinueClicked
import app.ui.compose.ScreenContentLambda
import app.ui.model.ItemConfig
import app.util.BrowserLauncher
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hc
import com.inmobi.media.be
import com.inmobi.media.ya
import com.teldetro.aresx.splash.AppUpdateType
import com.teldetro.aresx.splash.AresXSplashManager
import g3.a_2
import g3.g_2
import kotlin.jvm.internal.Ref

/**
 * Shared callback whose behaviour is chosen by [kind]; [first], [second] and [third]
 * hold the values captured for that behaviour.
 */
class ActivityViewScanner : Function1<Any?, Any?> {
    /**
     * Selects the invoke branch; any value outside 0 to 16 falls through to the else branch, which
     * reads first as a no-argument function.
     */
    @JvmField val kind: Int
    @JvmField val third: Any?
    @JvmField val first: Any?
    @JvmField val second: Any?

    constructor(kind: Int, first: Any?, second: Any?, third: Function1<*, *>) {
        this.kind = kind
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * Fixes kind 12 and stores the job in second and the scope in third, the slots branch 12 casts
     * them from.
     */
    constructor(node: ContentInViewNode, animationState: UpdatableAnimationState, job: i0_2, scope: NestedScrollScope) {
        kind = 12
        first = node
        second = job
        third = scope
    }

    /**
     * Fixes kind 9; branch 9 passes the states on in second, first, third order, so the slot each
     * argument lands in decides its position in the StateDisposer.
     */
    constructor(second: MutableState<*>, first: MutableState<*>, third: MutableState<*>) {
        kind = 9
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Works like the first constructor but takes the kind last and accepts any value for third, so
     * branches whose third slot holds a state, a Context or a back stack entry can be built.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Fixes kind 13; branch 13 writes both float refs on every frame, so the caller holding them
     * can read the last animated value and velocity afterwards.
     */
    constructor(lastValue: Ref.FloatRef, scope: ScrollScope, velocity: Ref.FloatRef, behavior: DefaultFlingBehavior) {
        kind = 13
        first = lastValue
        second = scope
        third = velocity
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch returns Unit unless it forwards a delegate's result or returns a newly built
        // object, as kinds 1, 2, 9, 14 and 16 do.
        when (kind) {
            0 -> {
                val listState = first as SelectionListState
                val state = second as MutableState<*>
                val function = third as (Any?) -> Any?
                val scope = o as LazyListScope
                // The item count and the item content are built from the same list, so the content
                // lambda is only asked about positions below size.
                val items = listState.items
                val size = items.size
                val contentType = IndexedGetter(items, 5)
                val itemContent = ListItemContent(items, listState, state, function, 0)
                // No key factory is passed here, unlike branches 6 and 7, which supply a
                // DelegatingCallback as the key.
                scope.a(size, null, contentType, ComposableLambdaImpl(802480018, itemContent, true))
                return Unit
            }
            // Forwards the captured slots and the argument to Hc.a and returns its result
            // unchanged.
            1 -> return Hc.a(first as Hc, second as be, third as AdMetaInfo, o as InMobiNative)
            2 -> return ya.a(first as ya, second as String, third as y0_2, o as Throwable)
            3 -> {
                val episodesState = first as EpisodesState
                val config = second as ItemConfig
                val function = third as (Any?) -> Any?
                val scope = o as LazyListScope
                val size = episodesState.items.size
                val content = ScreenContentLambda(episodesState, config, function, 2)
                // Adds one lazy item per episode; branch 4 does the same for seasons, differing
                // only in the ScreenContentLambda variant (2 here, 3 there).
                LazyListScope.h(scope, size, null, ComposableLambdaImpl(-955032658, content, true), 6)
                return Unit
            }
            4 -> {
                val seasonsState = first as SeasonsState
                val config = second as ItemConfig
                val function = third as (Any?) -> Any?
                val scope = o as LazyListScope
                val size = seasonsState.items.size
                val content = ScreenContentLambda(seasonsState, config, function, 3)
                LazyListScope.h(scope, size, null, ComposableLambdaImpl(-1114273975, content, true), 6)
                return Unit
            }
            5 -> {
                val payWallState = first as PayWallState
                val viewModel = second as PayWallViewModel
                val context = third as Context
                val product = o as ProductUIModel
                println("Purchase clicked")
                val sourceId = payWallState.sourceId
                // A missing source id becomes an empty string, so the event always gets a non-null
                // source.
                val source = sourceId ?: ""
                val referrer = viewModel.referrer
                // The same referrer fills two event fields, each defaulting to an empty string
                // when the view model has none.
                val referrer1 = referrer ?: ""
                val referrer2 = referrer ?: ""
                // Each product is turned into text by ValueSelector(16), and the results are
                // joined with joinToString's default separator, a comma and a space.
                val productNames = payWallState.products.joinToString(transform = ValueSelector(16) as (Any?) -> CharSequence)
                val variant = payWallState.variant
                val isExternalPurchase = payWallState.isExternalPurchase
                // The event is tracked before the purchase path is chosen, so both external and
                // in-app purchases record it.
                Analytics.track(PaymentInitiatedEvent(source, "", "", referrer1, "", isExternalPurchase, null, referrer2, productNames, variant, 192))
                if (payWallState.isExternalPurchase) {
                    // External purchases open the product's purchase URL in a browser; a null URL
                    // is passed on as an empty string.
                    BrowserLauncher.open(context, product.purchaseUrl ?: "")
                } else {
                    // In-app purchases go to the view model as a ProductClicked action instead of
                    // opening a browser.
                    viewModel.onAction(ProductClicked(product))
                }
                return Unit
            }
            6 -> {
                val state = first as State<*>
                val payWallState = second as PayWallState
                val function = third as (Any?) -> Any?
                val scope = o as LazyListScope
                // The list is read from the state once, when this block runs, and the key, content
                // type and item content all capture that same list.
                val value = state.value as List<*>
                val selector = ValueSelector(15)
                val size = value.size
                val key = DelegatingCallback(4, selector, value)
                val contentType = IndexedGetter(value, 6)
                val itemContent = EpisodeItemContent(value, payWallState, function, 1)
                scope.a(size, key, contentType, ComposableLambdaImpl(802480018, itemContent, true))
                return Unit
            }
            7 -> {
                val list = first as List<*>
                val text = second as String
                val function = third as (Any?) -> Any?
                val scope = o as LazyGridScope
                val selector = ValueSelector(17)
                val size = list.size
                val key = DelegatingCallback(5, selector, list)
                val contentType = IndexedGetter(list, 7)
                val itemContent = EpisodeItemContent(list, text, function, 2)
                // Grid counterpart of branch 6 that passes the captured text to each item's
                // content instead of a paywall state.
                scope.g(size, key, contentType, ComposableLambdaImpl(-1117249557, itemContent, true))
                return Unit
            }
            8 -> {
                val function = third as (Any?) -> Any?
                val series = first as Series
                val screenState = second as PlayerScreenState
                val item = o as ContentItem
                // The playback source is read from the screen state at the moment of selection,
                // not when this callback was built.
                function.invoke(EpisodeSelected(item, series, screenState.playbackSource))
                return Unit
            }
            9 -> {
                val state = second as MutableState<*>
                val state1 = first as MutableState<*>
                val state2 = third as MutableState<*>
                // Returns a StateDisposer instead of Unit; the three states go in as second,
                // first, third.
                return StateDisposer(state, state1, state2, 1)
            }
            10 -> {
                val controller = first as PlayerController
                val scope = second as B_2
                val task = third as H_2
                val key = o as String
                // Jobs are keyed by the string argument, so a second call with the same key finds
                // the stored entry and starts nothing new.
                val jobs = controller.preloadJobs
                // Start the work for a key only once
                if (jobs[key] == null) {
                    jobs[key] = D_2.g(scope, null, PreloadTask(task, key, null, 23), 3)
                }
                jobs[key]
                return Unit
            }
            11 -> {
                val function = third as (Any?) -> Any?
                val actionState = first as ActionState
                val controller = second as SoftwareKeyboardController?
                Analytics.track(AnalyticsEvents.continueClicked)
                function.invoke(OnContinueClicked(actionState.email))
                // The keyboard controller may be null, in which case only the analytics event and
                // the action run.
                controller?.a()
                return Unit
            }
            12 -> {
                val node = first as ContentInViewNode
                val job = second as i0_2
                val scope = third as NestedScrollScope
                val floatValue = o as Float
                // The delta is multiplied by direction on the way in and the result by direction
                // on the way out, so consumed and floatValue are compared with the same sign
                // convention.
                val direction = if (node.r_2) 1.0f else -1.0f
                val adjusted = direction * floatValue
                val q = node.q
                val consumed = q.i(q.g(scope.b(q.g(q.j(adjusted))))) * direction
                // Cancel the animation when the scroll was only partly consumed
                if (Math.abs(consumed) < Math.abs(floatValue)) {
                    // Example: a request of 10 with only 4 consumed gives 4 < 10, so the job
                    // receives a cancellation message naming both values.
                    D_2.l(job, "Scroll animation cancelled because scroll was not consumed (" + consumed + " < " + floatValue + ")")
                }
                return Unit
            }
            13 -> {
                val lastValue = first as Ref.FloatRef
                val scope = second as ScrollScope
                val velocity = third as Ref.FloatRef
                val animationScope = o as AnimationScope<*, *>
                // The delta is the change in the animated value since the previous frame, measured
                // against lastValue.
                val delta = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat() - lastValue.element
                val consumed = scope.f(delta)
                // lastValue is updated after scrolling, so the next frame's delta counts only new
                // movement.
                lastValue.element = ((animationScope.e as SnapshotMutableStateImpl<*>).value as Number).toFloat()
                velocity.element = (animationScope.b() as Number).toFloat()
                // Stop the fling once the scroll consumes noticeably less than requested
                if (Math.abs(delta - consumed) > 0.5f) {
                    animationScope.a()
                }
                return Unit
            }
            14 -> {
                val owner = first as LifecycleOwner
                val scope = second as LifecycleStartStopEffectScope
                val function = third as (Any?) -> Any?
                val ref = Ref.ObjectRef<Any?>()
                // The same Ref goes to both the observer and the returned object, so they share
                // whatever it holds.
                val observer = androidx.core.view.b(scope, ref, function, 1)
                owner.lifecycle.a(observer)
                // Returns an object built from the owner, the observer and the ref instead of
                // Unit, for the caller to keep.
                return `LifecycleEffectKt$LifecycleStartEffectImpl$lambda$0$0$$inlined$onDispose$1`(owner, observer, ref)
            }
            15 -> {
                val navigator = first as FragmentNavigator
                val fragment = second as Fragment
                val entry = third as NavBackStackEntry
                val owner = o as LifecycleOwner?
                val pending = navigator.g
                // A fragment whose tag matches the first value of a pending pair is skipped.
                val isPending = pending.any { (it as Pair<*, *>).first == fragment.tag }
                // Nothing is attached when the owner argument is null or the fragment's tag
                // matches the first value of a pending pair.
                if (owner != null && !isPending) {
                    val lifecycle = fragment.viewLifecycleOwner.lifecycle
                    if (lifecycle.b().a(Lifecycle.State.CREATED)) {
                        // The observer comes from navigator.i for this back stack entry and is
                        // added only when the check against Lifecycle.State.CREATED passes.
                        lifecycle.a(navigator.i.invoke(entry) as LifecycleObserver)
                    }
                }
                return Unit
            }
            // Forwards the captured slots and the argument to AresXSplashManager.k and returns its
            // result.
            16 -> return AresXSplashManager.k(first as AresXSplashManager, second as AppUpdateType, third as g_2, o as a_2)
            else -> {
                // Every kind outside 0 to 16 ends here, and the argument o is ignored.
                val function = first as () -> Any?
                val controller = second as SoftwareKeyboardController?
                val manager = third as FocusManager
                // The captured function runs first, then the keyboard controller call if a
                // controller exists, then the focus manager call with true.
                function.invoke()
                controller?.a()
                manager.y(true)
                return Unit
            }
        }
    }
}
