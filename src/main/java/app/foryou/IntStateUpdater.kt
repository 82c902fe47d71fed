/*
 * Writes a measurement into a Compose MutableIntState, with type picking the source: a plain Int,
 * a text layout's line count clamped to 1..2 (five lines store 2), or a layout's width in pixels.
 */
package app.foryou

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

class IntStateUpdater(
    private val measuredState: MutableIntState,
    private val type: Int
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when(type){
            0 ->{
                measuredState.intValue = value as Int
            }
            1 -> {
                measuredState.intValue =
                    (value as TextLayoutResult).multiParagraph.lineCount.coerceIn(
                        1,
                        2
                    )
            }
            else -> {
                measuredState.intValue = (value as LayoutCoordinates).size.width
            }
        }
    }
}
