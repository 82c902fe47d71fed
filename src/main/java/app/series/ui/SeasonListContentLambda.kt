/*
 * Holds one of three single-argument callbacks in a single function object, chosen by variant. One
 * fills a LazyListScope with season or episode items, one passes values from animation states to a
 * GraphicsLayerScope, and one sets two BooleanRefs before handing a back-stack entry to a
 * navigation controller. In every variant the Boolean flag changes the behaviour, and the four
 * captured slots are cast back to the types that variant expects.
 */
package app.series.ui

import C6.CheckInComparator
import C6.CollectFlowEighthContinuation
import C6.SearchScreenRenderer
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import app.model2.DownloadedSeries
import kotlin.collections.CollectionsKt
import kotlin.jvm.internal.Ref
import java.util.TreeMap

/**
 * The primary constructor is public, so any variant other than 0 or 1 runs the navigation branch.
 * A slot holding the wrong type fails with ClassCastException in invoke.
 */
class SeasonListContentLambda(
    @JvmField val flag: Boolean, @JvmField val captured1: Any?, @JvmField val captured2: Any?,
    @JvmField val captured3: Any?, @JvmField val captured4: Any?, @JvmField val variant: Int
) : (Any?) -> Any? {

    constructor(
        signInWithEmail: Ref.BooleanRef, showOtpInput: Ref.BooleanRef, navController: NavControllerImpl,
        flag: Boolean, defaultOptions: kotlin.collections.t
    ) : this(flag, signInWithEmail, showOtpInput, navController, defaultOptions, 2)

    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val seasons = captured1 as LinkedHashMap<Int, List<*>>
                val series = captured2 as DownloadedSeries
                val counterState = captured3 as CounterState
                val onOpenEpisode = captured4 as Function1<*, *>
                val scope = p1 as LazyListScope
                // These two items have no keys and come before every season or episode item: first
                // a renderer over series and counterState, then the shared header item.
                LazyListScope.c(scope, null, ComposableLambdaImpl(-762784514, SearchScreenRenderer(2, series, counterState), true), 3)
                LazyListScope.c(scope, null, SeasonListSingletons.staticHeaderItem, 3)
                if (flag) {
                    // Seasons in ascending key order, each with a header item and its episodes
                    for ((key, value) in TreeMap(seasons)) {
                        // Each season key is unique because the map holds each Int once; for
                        // example, season 3 gives season_3.
                        val seasonKey = "season_$key"
                        LazyListScope.c(scope, seasonKey, ComposableLambdaImpl(-2087770104, SearchScreenRenderer(3, counterState, key), true), 2)
                        // The key, content type and item content helpers all receive this same
                        // list, so their positions line up with count.
                        val episodes = CollectionsKt.o0(CheckInComparator(4), value)
                        val keySelector = CollectFlowEighthContinuation(4)
                        val count = episodes.size
                        val itemKey = EngineStrategyListener(2, keySelector, episodes)
                        val contentType = ItemContentTypeFunction(episodes, 2)
                        val itemContent = EpisodeItemContent(episodes, counterState, onOpenEpisode, 2)
                        scope.a(count, itemKey, contentType, ComposableLambdaImpl(802480018, itemContent, true))
                    }
                } else {
                    // Without the flag, the seasons map is ignored. Every episode of the series
                    // then goes into one run of items with no season headers.
                    val allEpisodes = CollectionsKt.o0(CheckInComparator(3), series.episodes)
                    val keySelector = CollectFlowEighthContinuation(5)
                    val count = allEpisodes.size
                    val itemKey = EngineStrategyListener(1, keySelector, allEpisodes)
                    val contentType = ItemContentTypeFunction(allEpisodes, 1)
                    val itemContent = EpisodeItemContent(allEpisodes, counterState, onOpenEpisode, 1)
                    scope.a(count, itemKey, contentType, ComposableLambdaImpl(802480018, itemContent, true))
                }
                return Unit
            }

            1 -> {
                val expandedState = (captured1 as MutableTransitionState<*>).c
                val transformOriginState: State<*> = captured2 as MutableState<*>
                val scaleState = captured3 as State<*>
                val alphaState = captured4 as State<*>
                val scope = p1 as GraphicsLayerScope
                // With flag set, a true state gives 1.0, 1.0 and alpha 1.0, and a false state
                // gives 0.8, 0.8 and 0.0. Without the flag, both scales come from scaleState and
                // alpha from alphaState, so those states must hold Numbers.
                var secondScale = 0.8f
                var alpha = 1.0f
                val firstScale = if (!flag) {
                    (scaleState.value as Number).toFloat()
                } else {
                    if ((expandedState as SnapshotMutableStateImpl<*>).value as Boolean) 1.0f else 0.8f
                }
                // The three values go to scope.z, scope.D and scope.b in that order, and then the
                // transform origin's field a goes to scope.n0.
                scope.z(firstScale)
                if (!flag) {
                    secondScale = (scaleState.value as Number).toFloat()
                } else if ((expandedState as SnapshotMutableStateImpl<*>).value as Boolean) {
                    secondScale = 1.0f
                }
                scope.D(secondScale)
                if (!flag) {
                    alpha = (alphaState.value as Number).toFloat()
                } else if (!((expandedState as SnapshotMutableStateImpl<*>).value as Boolean)) {
                    alpha = 0.0f
                }
                scope.b(alpha)
                scope.n0((transformOriginState.value as TransformOrigin).a)
            }

            else -> {
                val signInWithEmail = captured1 as Ref.BooleanRef
                val showOtpInput = captured2 as Ref.BooleanRef
                val navController = captured3 as NavControllerImpl
                val defaultOptions = captured4 as kotlin.collections.t
                val entry = p1 as NavBackStackEntry
                // Both refs are set to true before navController.q runs, so any reader during that
                // call already sees true.
                signInWithEmail.element = true
                showOtpInput.element = true
                navController.q(entry, flag, defaultOptions)
            }
        }
        return Unit
    }
}
