package offer.special

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RadialGradient
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * Draws a solid background color and then two radial gradients over it.
 */
class OfferBackgroundDrawer(
    val color: Color,
    val innerGradient: RadialGradient,
    val outerGradient: RadialGradient,
) : (DrawScope) -> Unit {
    /**
     * Order matters: the solid color goes down first, then the inner gradient, and the outer
     * gradient is drawn last, on top.
     */
    override fun invoke(scope: DrawScope) = with(scope) {
        drawRect(color = color)
        drawRect(brush = innerGradient)
        drawRect(brush = outerGradient)
    }
}
