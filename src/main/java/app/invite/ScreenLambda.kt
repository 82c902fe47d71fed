/*
 * Packs seven unrelated callbacks into one single-argument function class, picked by kind, each
 * casting the four stored fields and the argument to the types its branch needs. Kind 0 fills the
 * invite screen's lazy list and kind 1 fills the picker grid. Kinds 2 and 3 run per-frame
 * animation steps, kind 4 applies one step of animated mouse-wheel scrolling, and kind 5 sets a
 * flag and forwards a navigation call. Any other kind updates recent items in preferences. Which
 * field holds which value changes with kind; kind 3, for example, keeps the InfiniteTransition in
 * onDone.
 */
package app.invite

import android.os.Bundle
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.SuspendAnimationKt
import androidx.compose.foundation.gestures.MouseWheelScrollableKt
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.platform.Clipboard
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavControllerImpl
import components.ComposableContent
import coroutines.ScopeProvider
import grid.ItemKeyFunction
import picker.PickerItemContent
import picker.PickerOptions
import picker.PickerState
import prefs.PreferencesExt
import app.season.ui.ComposeLambda2
import store.RecentStore
import java.util.HashSet
import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class ScreenLambda : Function1<Any?, Any?> {
    /**
     * No constructor checks that the stored values fit kind; a mismatch only shows up as a
     * ClassCastException inside invoke.
     */
    val kind: Int
    val state: Any?
    val scope: Any?
    val onDone: Any?
    val holder: Any?

    constructor(kind: Int, state: Any?, onDone: Any?, scope: Any?, holder: Any?) {
        // Untyped form, the only way to build kinds 0, 4, 5 and the preferences branch, since the
        // typed constructors fix kind at 1, 2 or 3.
        this.kind = kind
        this.state = state
        this.onDone = onDone
        this.scope = scope
        this.holder = holder
    }

    constructor(state: PickerState, scope: ScopeProvider, holder: SheetState, onDone: kotlin.jvm.functions.Function1<*, *>) {
        this.kind = 1
        this.state = state
        this.scope = scope
        this.holder = holder
        this.onDone = onDone
    }

    /**
     * holder is set to true by invoke when the frame value had to be replaced.
     */
    constructor(state: Animatable<*, *>, scope: AnimationState<*, *>, onDone: kotlin.jvm.functions.Function1<*, *>?, holder: Ref.BooleanRef) {
        this.kind = 2
        this.state = state
        this.scope = scope
        this.onDone = onDone
        this.holder = holder
    }

    /**
     * holder keeps the duration scale seen on the previous frame, and state may hold a State whose
     * value overrides the frame time.
     */
    constructor(state: MutableState<*>, onDone: InfiniteTransition, holder: Ref.FloatRef, scope: ScopeProvider) {
        this.kind = 3
        this.state = state
        this.onDone = onDone
        this.holder = holder
        this.scope = scope
    }

    /**
     * Only the preferences branch returns null; every other branch returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val uiState = state as ScreenUiState
                val onOpen = onDone as kotlin.jvm.functions.Function1<*, *>
                val coroutineScope = scope as ScopeProvider
                val clipboard = holder as Clipboard
                val list = arg as LazyListScope
                LazyListScope.c(list, null, ComposableLambdaImpl(54584961, ComposeLambda2(4, uiState, onOpen, coroutineScope, clipboard), true), 3)
                // Three LazyListScope.c calls run in fixed order, with the middle one skipped when
                // optionalContent is null, so the ContentSlot kind 2 bullets always come last.
                if (uiState.optionalContent != null) LazyListScope.c(list, null, ComposableLambdaImpl(1727256710, ComposableContent(6, uiState, onOpen), true), 3)
                LazyListScope.c(list, null, ComposableLambdaImpl(678145578, ContentSlot(2, uiState), true), 3)
                return Unit
            }

            1 -> {
                val pickerState = state as PickerState
                val coroutineScope = scope as ScopeProvider
                val sheetState = holder as SheetState
                val onSelect = onDone as kotlin.jvm.functions.Function1<*, *>
                val grid = arg as LazyGridScope
                val options = PickerOptions.all
                // Count, key function and item content all read the same PickerOptions.all list,
                // so their indices line up.
                grid.g(options.size, null, ItemKeyFunction(options, 4), ComposableLambdaImpl(1179065086, PickerItemContent(options, pickerState, coroutineScope, sheetState, onSelect, 0), true))
                return Unit
            }

            2 -> {
                val animatable = state as Animatable<Any?, AnimationVector>
                val state = scope as AnimationState<Any?, AnimationVector>
                val onFinished = onDone as kotlin.jvm.functions.Function1<Any?, Any?>?
                val handledCancellation = holder as Ref.BooleanRef
                val scope = arg as AnimationScope<Any?, AnimationVector>
                SuspendAnimationKt.j(scope, animatable.c)
                val value = animatable.c(scope.e.value)
                // When animatable.c returns a value different from the current frame value, that
                // value is written into both animatable.c.c and the AnimationState. Then
                // onFinished runs, scope.a() is called and the BooleanRef is set. Otherwise only
                // onFinished runs. A null onFinished is simply skipped on both paths.
                if (value != scope.e.value) {
                    animatable.c.c.value = value
                    state.c.value = value
                    onFinished?.invoke(animatable)
                    scope.a()
                    handledCancellation.element = true
                } else {
                    onFinished?.invoke(animatable)
                }
                return Unit
            }

            3 -> {
                // Frame callback of an infinite transition: advances each of its animations.
                val overrideState = state as MutableState<*>
                val transition = onDone as InfiniteTransition
                val durationScale = holder as Ref.FloatRef
                val coroutineScope = scope as ScopeProvider
                val playTimeNanos = arg as Long
                val overrideValue = overrideState.value as State<*>?
                val frameTime = if (overrideValue != null) (overrideValue.value as Number).toLong() else playTimeNanos
                val animations = transition.a
                // A restart happens when transition.c still equals Long.MIN_VALUE or the scale
                // read from the coroutine context differs from last frame's. The start time
                // becomes this frame, every animation gets i set so it re-bases itself below, and
                // the new scale is remembered.
                if (transition.c == Long.MIN_VALUE || durationScale.element != SuspendAnimationKt.i(coroutineScope.getCoroutineContext())) {
                    transition.c = playTimeNanos
                    for (index in 0 until animations.d) {
                        val animationState = animations.b[index] as InfiniteTransition.TransitionAnimationState<*, *>
                        animationState.i = true
                    }
                    durationScale.element = SuspendAnimationKt.i(coroutineScope.getCoroutineContext())
                }
                val dt = durationScale.element
                // A zero scale puts every animation straight at animationState.g.c and keeps i
                // set, so no division by dt happens.
                if (dt == 0.0f) {
                    for (index in 0 until animations.d) {
                        val animationState = animations.b[index] as InfiniteTransition.TransitionAnimationState<*, *>
                        val end = animationState.g.c
                        (animationState.e as MutableState<Any?>).value = end
                        animationState.i = true
                    }
                } else {
                    // Elapsed time is divided by the scale: 3,000,000 ns after transition.c with
                    // dt 2.0 gives 1,500,000, and with dt 0.5 it gives 6,000,000.
                    val playTime = ((frameTime - transition.c) / dt).toLong()
                    var allFinished = true
                    for (index in 0 until animations.d) {
                        val animationState = animations.b[index] as InfiniteTransition.TransitionAnimationState<*, *>
                        // Animations whose h is already true are left untouched but still count
                        // toward allFinished. For the rest, transition.b is set to false, then
                        // value and h are read from g at playTime minus j.
                        if (!animationState.h) {
                            (transition.b as MutableState<Boolean>).value = false
                            if (animationState.i) {
                                animationState.i = false
                                // A pending i re-bases the animation to this frame: restarted at
                                // playTime 500, it reads g at 0 now and at 200 when playTime
                                // reaches 700.
                                animationState.j = playTime
                            }
                            val value = animationState.g.e(playTime - animationState.j)
                            (animationState.e as MutableState<Any?>).value = value
                            animationState.h = animationState.g.b(playTime - animationState.j)
                        }
                        // transition.d ends up true while at least one animation has h false.
                        if (!animationState.h) allFinished = false
                    }
                    (transition.d as MutableState<Boolean>).value = !allFinished
                }
                return Unit
            }

            4 -> {
                val remaining = state as Ref.FloatRef
                val scrollingLogic = onDone as MouseWheelScrollingLogic
                val nestedScrollScope = scope as NestedScrollScope
                val consumePixels = holder as androidx.compose.foundation.gestures.i_2
                val animation = arg as AnimationScope<*, *>
                // remaining holds how much of the animated value has already been applied, so only
                // the increment is passed on: a value of 30 with remaining 18 gives a delta of 12.
                val delta = (animation.e.value as Number).toFloat() - remaining.element
                if (!MouseWheelScrollableKt.a(delta)) {
                    val consumed = scrollingLogic.c(nestedScrollScope, delta)
                    val rest = delta - consumed
                    // If MouseWheelScrollableKt.a rejects what scrollingLogic.c left unconsumed,
                    // remaining is not advanced and animation.a() is called at once.
                    if (!MouseWheelScrollableKt.a(rest)) {
                        animation.a()
                        return Unit
                    }
                    // remaining advances by the whole delta, not only the consumed part.
                    remaining.element += delta
                }
                // Also reached when the delta itself was skipped; consumePixels sees the running
                // total and its true result calls animation.a().
                if (consumePixels.invoke(remaining.element) as Boolean) animation.a()
                return Unit
            }

            5 -> {
                val isFinalDest = state as Ref.BooleanRef
                val navController = onDone as NavControllerImpl
                val finalDest = scope as NavDestination
                val originalArgs = holder as Bundle?
                val backstackEntry = arg as NavBackStackEntry
                // The flag is set before navController.a, so it reads true even if that call
                // throws.
                isFinalDest.element = true
                navController.a(finalDest, originalArgs, backstackEntry, emptyList())
                return Unit
            }

            else -> {
                // Stored data here: a string set under pageList, a count under countKey and the
                // last added item under lastItemKey.
                val store = state as RecentStore
                val item = onDone as String
                val page = scope as String?
                val pageList = holder as Preferences.Key<Set<String>>
                val preferences = arg as MutablePreferences
                // A repeat of the last item is not counted again. If store.findKey locates it
                // under a key whose name differs from page, it is removed there and added to
                // pageList's set. If findKey returns null or the key is page itself, nothing
                // changes.
                if (PreferencesExt.getOrDefault(preferences, RecentStore.lastItemKey, "") as String == item) {
                    val itemKey = store.findKey(preferences, item)
                    if (itemKey != null && itemKey.name != page) {
                        synchronized(store) {
                            store.removeItem(preferences, item)
                            // The stored set is copied into a new HashSet before adding, and that
                            // copy is what gets written back.
                            val existing = HashSet(PreferencesExt.getOrDefault(preferences, pageList, HashSet<String>()) as Collection<String>)
                            existing.add(item)
                            preferences.f(pageList, existing)
                        }
                    }
                } else {
                    // Eviction runs only when the count is exactly 29, since the test is equality;
                    // a count already past 29 skips it.
                    var c1 = PreferencesExt.getOrDefault(preferences, RecentStore.countKey, 0L) as Long
                    // When the count is about to reach 30, evict the lowest-ordered value among all stored sets.
                    if (c1 + 1 == 30L) {
                        synchronized(store) {
                            // The count is read again inside the lock, and c1 becomes that value
                            // minus one. With 29 it is saved as 28 here and becomes 29 again after
                            // the write at the end, so the count stays put.
                            val c2 = PreferencesExt.getOrDefault(preferences, RecentStore.countKey, 0L) as Long
                            var foundKey = ""
                            var foundSet: Set<String> = HashSet<String>()
                            var oldest: String? = null
                            for (pageEntry in preferences.a().entries) {
                                if (pageEntry.value is Set<*>) {
                                    val pages = pageEntry.value as Set<String>
                                    for (timestamp in pages) {
                                        // Every Set-valued preference is scanned, pageList's own
                                        // set included. Order is String.compareTo, so "10" sorts
                                        // before "9", and on a tie the first value found is kept.
                                        if (oldest == null || oldest.compareTo(timestamp) > 0) {
                                            foundKey = (pageEntry.key as Preferences.Key<*>).name
                                            oldest = timestamp
                                            foundSet = pages
                                        }
                                    }
                                }
                            }
                            // If no set held any value, oldest stays null, nothing is removed, and
                            // an empty set is written under the key built from foundKey's initial
                            // value.
                            val oldestSet = HashSet<String>(foundSet)
                            if (oldest != null) oldestSet.remove(oldest)
                            preferences.f(PreferencesKeys.g(foundKey), oldestSet)
                            c1 = c2 - 1
                            preferences.e(RecentStore.countKey, c1)
                        }
                    }
                    // Reached after eviction too. Because the target is a set, re-adding an
                    // existing item changes nothing, yet the count still rises by one and item
                    // becomes the last item.
                    val existing = HashSet(PreferencesExt.getOrDefault(preferences, pageList, HashSet<String>()) as Collection<String>)
                    existing.add(item)
                    preferences.f(pageList, existing)
                    preferences.e(RecentStore.countKey, c1 + 1)
                    preferences.e(RecentStore.lastItemKey, item)
                }
                return null
            }
        }
    }
}
