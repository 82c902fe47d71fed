package app.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import app.foryou.ForYouRoute
import app.navigation.NavDispatcher

/**
 * Dispatches on kind. captured and captured2 are cast per branch, so a kind paired with values of
 * other types throws ClassCastException.
 */
class ComposableBlock(
    val kind: Int,
    val captured: Any?,
    val captured2: Any?
) : @Composable (Any?, Any?) -> Unit {

    @Composable
    override fun invoke(a: Any?, b: Any?) {
        // Kinds 0 and 2 (a Bonus task row, the paywall settings screen) stand in ComposableBlockLeftOut.kt.
        when (kind) {
            1 -> {
                val insets = captured as PaddingValues
                val graph = captured2 as NavDispatcher
                val scope = a as AnimatedContentScope
                val entry = b as NavBackStackEntry
                // ForYouRoute runs inside a Box padded by the insets.
                Box(Modifier.padding(insets)) {
                    ForYouRoute(graph)
                }
            }
        }
    }
}
