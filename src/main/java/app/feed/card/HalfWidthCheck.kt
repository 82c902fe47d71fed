/*
 * Serves as a layout callback that stores in a Boolean state whether the element's root x position
 * lies left of half the page width.
 */
package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

class HalfWidthCheck(
    val pageWidth: Float,
    val state: MutableState<Boolean>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val positionX = coordinates.positionInRoot().x
        val isNearHalf = positionX < (pageWidth / 2)
        this.state.value = isNearHalf
    }
}
