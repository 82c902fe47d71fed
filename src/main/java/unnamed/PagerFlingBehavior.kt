/*
 * Builds a pager fling that moves at most maxPages pages (10 by default) per fling, using
 * exponential decay with a friction multiplier of 0.6.
 */
package unnamed

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberPagerFlingBehavior(pagerState: PagerState, maxPages: Int = 10): TargetedFlingBehavior {
    // The key is a constant, so the decay spec is created only once while the composable stays in
    // composition.
    val flingSpec = remember(0.6f) { exponentialDecay<Float>(frictionMultiplier = 0.6f) }
    return PagerDefaults.flingBehavior(
        pagerState,
        PagerSnapDistance.atMost(maxPages),
        flingSpec
    )
}
