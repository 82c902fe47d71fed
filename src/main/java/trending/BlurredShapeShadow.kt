/*
 * Produces a drop shadow for a Compose draw scope. An outline of the rounded shape is built at a
 * larger size, painted in one solid color with an optional blur, and drawn shifted on the
 * underlying canvas.
 */
package trending

import android.graphics.BlurMaskFilter

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp

// Draws the shape, grown by radius, blurred and moved by the offsets, as a shadow behind the content.
class BlurredShapeShadow(
    private val radius: Dp,
    private val shape: RoundedCornerShape,
    private val color: Color,
    private val blurRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp
) : Function1<DrawScope, Unit> {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            // The radius is added once to each dimension, not once per side, and the outline
            // starts at the origin. So a 100×40 px area with an 8 px radius gives a 108×48 outline
            // that extends past the content only on the right and bottom.
            val width = size.width + radius.toPx()
            val height = size.height + radius.toPx()
            val outline = shape.createOutline(Size(width, height), layoutDirection, this)

            val paint = Paint()
            paint.color = color
            // The mask filter is attached only for a positive blur; a zero blur leaves a
            // sharp-edged shape.
            if (blurRadius.toPx() > 0f) {
                // The framework paint is needed because the blur mask filter is an
                // android.graphics type.
                paint.asFrameworkPaint().maskFilter =
                    BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
            }
            val canvas = drawContext.canvas
            // Saving and restoring around the translation keeps the offset from shifting anything
            // drawn later in the same scope.
            canvas.save()
            canvas.translate(offsetX.toPx(), offsetY.toPx())
            canvas.drawOutline(outline, paint)
            canvas.restore()
        }
    }
}
