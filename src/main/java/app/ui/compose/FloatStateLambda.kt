/*
 * Stores a float into state from a callback. Selector 0 derives it from layout coordinates, and
 * every other selector treats p1 as the float itself.
 */
package app.ui.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class FloatStateLambda(
    val state: MutableFloatState,
    val selector: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (selector) {
            0 -> {
                val coordinates = p1 as LayoutCoordinates
                // Root x position minus half of the (integer) width.
                val x = coordinates.localToRoot(Offset.Zero).x - coordinates.size.width / 2
                // Example: root x 300 and width 201 give 300 - 100 = 200, because width / 2 is
                // integer division. The state is written only when this result differs from the
                // current value.
                if (state.floatValue != x) {
                    state.floatValue = x
                }
            }
            1 -> {
                val value = p1 as Float
                state.floatValue = value
            }
            else -> {
                val value = p1 as Float
                state.floatValue = value
            }
        }
    }
}
