package app.episodes.download

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import kotlin.math.roundToLong

/**
 * Shared lambda carrier; [kind] selects the body:
 *  0 — draws a ring with a sweep gradient, rotated by the degrees held in [target]
 *      and stroked [value] dp wide;
 *  1 — frame callback advancing the [Transition] in [target], [value] being the
 *      duration scale (nothing creates it: moved aside to ProgressLambdaLeftOut.kt);
 *  2 — sets progress-bar semantics for [value] within the range in [target].
 */
class ProgressLambda(
    val target: Any?,
    val value: Float,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * Builds a kind-2 carrier: the range goes into target and the progress into value.
     */
    constructor(value: Float, range: ClosedFloatingPointRange<Float>) : this(range, value, 2)

    override fun invoke(arg: Any?) {
        // Any kind other than 0 or 1 takes the semantics branch. The casts throw
        // ClassCastException when target or arg has the wrong type.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val rotation = target as State<Float>
                val scope = arg as DrawScope
                scope.rotate(rotation.value) {
                    // The accent is opaque at the start of the sweep and fades to transparent by
                    // three quarters of the turn. The last quarter stays transparent, so rotation
                    // moves a fading tail around the ring.
                    val gradient = Brush.sweepGradient(
                        0f to AppColors.accent,
                        0.75f to AppColors.accent.copy(alpha = 0f),
                        1f to AppColors.accent.copy(alpha = 0f),
                    )
                    drawOval(
                        brush = gradient,
                        style = Stroke(width = value.dp.toPx(), cap = StrokeCap.Round),
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val range = target as ClosedFloatingPointRange<Float>
                val receiver = arg as SemanticsPropertyReceiver
                // An out-of-range value is clamped, e.g. 1.4 within 0..1 is reported as 1.0.
                receiver.progressBarRangeInfo = ProgressBarRangeInfo(value.coerceIn(range), range)
            }
        }
    }
}
