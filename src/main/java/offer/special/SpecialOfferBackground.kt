/*
 * Paints the special offer backdrop with a Box whose drawWithCache block builds one
 * OfferBackgroundDrawer. The drawer fills a dark color and then layers two radial gradients over
 * it.
 */
package offer.special

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RadialGradient

@Composable
fun offerBackground(modifier: Modifier) {
    // The cache builder captures nothing, so it is remembered once without keys.
    val buildDrawCache = remember<CacheDrawScope.() -> DrawResult> {
        {
            val purpleStartColor = PurpleStart
            val pinkEndColor = PinkEnd
            val pinkColor = Pink
            val tealColor = Teal

            // Building the drawer and both brushes inside the cache block means they are recreated
            // only when the draw size or state read there changes, not on every frame.
            onDrawBehind(
                OfferBackgroundDrawer(
                    color = DarkBackground,
                    innerGradient = Brush.radialGradient(listOf(purpleStartColor, pinkEndColor)) as RadialGradient,
                    outerGradient = Brush.radialGradient(listOf(pinkColor, tealColor)) as RadialGradient,
                )
            )
        }
    }

    Box(modifier = modifier.drawWithCache(buildDrawCache))
}
