/*
 * Applies one float to a Compose hook chosen by kind. It draws a progress bar, sets layer alpha or
 * scale, or fills inspector info for a padding modifier; kind 4 instead returns whether the value
 * lies strictly inside 0 to 1.
 */
package app.ui.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp

class StyleLambda(val value: Float, val kind: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        return when (kind) {
            0 -> {
                val scope = obj as DrawScope
                // A light gray rounded track covers the whole draw area before the filled part is
                // drawn over it.
                scope.drawRoundRect(
                    color = Color.LightGray,
                    topLeft = Offset.Zero,
                    size = scope.size,
                    cornerRadius = CornerRadius(50f, 50f),
                    style = Fill
                )
                // The infinite end offset lets the gradient stretch to the far corner of the area
                // it is applied to; value is used as a width in pixels, not a fraction, so a value
                // wider than the track draws past it.
                val gradient = Brush.linearGradient(
                    listOf(Color(0xFFFF3939), Color(0xFFFF9600)),
                    start = Offset(0f, 0f),
                    end = Offset(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
                )
                // Filled part: full height, width given by the value.
                scope.drawRoundRect(
                    brush = gradient,
                    size = Size(value, scope.size.height),
                    cornerRadius = CornerRadius(50f, 50f)
                )
                Unit
            }
            1 -> {
                val scope = obj as GraphicsLayerScope
                scope.alpha = value
                Unit
            }
            2 -> {
                val scope = obj as GraphicsLayerScope
                scope.alpha = value
                Unit
            }
            3 -> {
                val info = obj as InspectorInfo
                info.name = "padding"
                info.value = Dp(value)
                Unit
            }
            4 -> {
                // NaN fails every comparison, so it yields false.
                val amount = value.toDouble()
                // Strictly between the bounds, excluding exactly 0 and 1.
                0.0 <= amount && amount <= 1.0 && value !in arrayOf(0f, 1f)
            }
            else -> {
                val scope = obj as GraphicsLayerScope
                // Example: value 0 gives scale 1, 0.5 gives 0.925 and 1 or more gives 0.85;
                // negative values clamp to 0 and keep full size.
                val scale = lerp(0.85f, 1f, 1f - value.coerceIn(0f, 1f))
                scope.scaleX = scale
                scope.scaleY = scale
                Unit
            }
        }
    }
}
