package app.carousel

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.LinearGradient
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Functor de DrawScope que dibuja el contenido y encima un gradient overlay.
 *
 * Con kind 0 o 1 el gradient se mezcla con [BlendMode.Multiply]; con cualquier
 * otro valor se usa el modo de mezcla por defecto.
 */
class GradientOverlayDraw(
    private val gradient: LinearGradient,
    private val kind: Int,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        // Content is drawn first so the gradient rect paints over it; with Multiply it darkens the
        // content beneath.
        scope.drawContent()
        when (kind) {
            0, 1 -> scope.drawRect(brush = gradient, blendMode = BlendMode.Multiply)
            else -> scope.drawRect(brush = gradient)
        }
    }
}
