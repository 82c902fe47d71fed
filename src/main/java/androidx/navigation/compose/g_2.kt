/*
 * One-argument function object that picks an enter transition (b of 0) or an exit transition (any
 * other b) for an animated navigation change. Both branches choose between the two supplied
 * functions the same way. e is used while the navigator's isPop and the flag f are both false; d
 * is used as soon as either one is true. The chosen function receives the scope, and its result is
 * cast to the transition type the branch returns.
 */
package androidx.navigation.compose

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

class g_2(
    val c: ComposeNavigator,
    val d: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?>,
    val e: Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?>,
    val f: MutableState<Boolean>,
    val b: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
        when (b) {
            0 -> {
                // The enter branch inspects the destination being navigated to; a target that is
                // not a ComposeNavigator.Destination throws ClassCastException.
                val destination = scope.targetState.destination as ComposeNavigator.Destination
                val transition: EnterTransition
                // e applies unless a pop is in progress or the state flag is set, then d applies
                if (!c.isPop.value && !f.value) {
                    for (parent in destination.hierarchy) {
                    }
                    // A result of e that is not an EnterTransition throws ClassCastException
                    // rather than falling back to d.
                    transition = e.invoke(scope) as EnterTransition
                } else {
                    for (parent in destination.hierarchy) {
                    }
                    transition = d.invoke(scope) as EnterTransition
                }
                return transition
            }
            else -> {
                // The exit branch looks at the scope's initial state, the destination being left,
                // rather than the target.
                val destination = scope.initialState.destination as ComposeNavigator.Destination
                val transition: ExitTransition
                // Example: isPop false with f true selects d; only isPop false with f false
                // selects e.
                if (!c.isPop.value && !f.value) {
                    for (parent in destination.hierarchy) {
                    }
                    transition = e.invoke(scope) as ExitTransition
                } else {
                    for (parent in destination.hierarchy) {
                    }
                    transition = d.invoke(scope) as ExitTransition
                }
                return transition
            }
        }
    }
}
