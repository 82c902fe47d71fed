/*
 * One-argument function object whose behaviour is chosen by b. When b is 0 it builds a navigation
 * controller from c, cast to a Context, and restores that controller from the argument Bundle. For
 * any other b it computes a size transform for an animated navigation change by passing the
 * transition scope to c.
 */
package androidx.navigation.compose

import android.content.Context
import android.os.Bundle
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.SizeTransform
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy

class e_2(
    val c: Any?,
    val b: Int,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (b) {
            0 -> {
                val context = c as Context
                val bundle = p1 as Bundle?
                val controller = createNavController(context)
                // State is restored before the controller is returned, so the caller only ever
                // receives it after restoration; the cast allows the bundle to be null.
                controller.restoreState(bundle)
                return controller
            }
            else -> {
                val function = c as Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any?>?
                val scope = p1 as AnimatedContentTransitionScope<NavBackStackEntry>
                // A target destination that is not a ComposeNavigator.Destination throws
                // ClassCastException here.
                val destination = scope.targetState.destination as ComposeNavigator.Destination
                // Walks the destination hierarchy without using its entries
                for (parent in destination.hierarchy) {
                }
                // A null c yields null; any non-null result of c that is not a SizeTransform
                // throws ClassCastException.
                return if (function != null) function.invoke(scope) as SizeTransform? else null
            }
        }
    }
}
