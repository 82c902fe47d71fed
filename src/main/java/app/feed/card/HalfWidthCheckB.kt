package app.feed.card

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import kotlin.Unit
import kotlin.jvm.internal.Ref

class HalfWidthCheckB(val widthRef: Ref.FloatRef, val narrowState: MutableState<Boolean>) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coords: LayoutCoordinates) {
        // Sets narrowState true when the root x position is under widthRef / 2; 500 against width
        // 800 gives false.
        this.narrowState.value = coords.positionInRoot().x < widthRef.element / 2
    }
}
