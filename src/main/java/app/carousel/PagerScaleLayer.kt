/*
 * Scales each pager page between 0.90 and 1 by its distance from the current scroll position. For
 * example, currentPage 3 with offset 0.2 and page 2 gives 1.2, which is clamped to 1, so the scale
 * is 0.90.
 */
package app.carousel

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

class PagerScaleLayer(
    private val pagerState: PagerState,
    private val page: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val pageOffset = pagerState.currentPage - page
        val offsetFraction = pagerState.currentPageOffsetFraction + pageOffset
        val scale = lerp(0.90f, 1f, 1f - abs(offsetFraction).coerceIn(0f, 1f))
        scope.scaleX = scale
        scope.scaleY = scale
    }
}
